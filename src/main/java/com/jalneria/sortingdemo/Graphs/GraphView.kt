/*
 * Draws every edge as a grey line, then each vertex as a circle labelled with its id. The start
 * vertex's colour wins over visited. Outside a run, a touch on a vertex makes it the start. The
 * setters only store state and do not redraw, so the caller must invalidate after them. A tap
 * redraws by itself.
 */
package com.jalneria.sortingdemo.Graphs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Graphs.model.Graph

/**
 * Draws a graph: the start vertex in the accent colour, visited vertices green, the others grey.
 * Before a run, tapping a vertex makes it the start.
 */
@SuppressLint("ViewConstructor")
class GraphView(context: Context, private val graph: Graph) : View(context) {
    private var startVertex = 0
    private var visited: List<Int> = emptyList()
    private var visualizing = false
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 4f }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }
    /**
     * 6% of the shorter side, with a floor of 200 px for that side. For example, 1080×600 gives
     * 36, and a view not yet laid out (0×0) gives 12.
     */
    private val radius get() = minOf(width, height).coerceAtLeast(200) * 0.06f

    fun getStartVertex() = startVertex

    fun setStartVertex(vertex: Int) {
        startVertex = vertex
    }

    fun setVisited(vertices: List<Int>) {
        visited = vertices
    }

    fun setVisualizing(visualizing: Boolean) {
        this.visualizing = visualizing
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        text.textSize = radius
        for ((a, b) in graph.edges) {
            canvas.drawLine(graph.vertices[a].x, graph.vertices[a].y, graph.vertices[b].x, graph.vertices[b].y, line)
        }
        for (v in graph.vertices) {
            fill.color = ContextCompat.getColor(context, when {
                v.id == startVertex -> R.color.colorAccent
                v.id in visited -> R.color.green_500
                else -> R.color.cell_out
            })
            canvas.drawCircle(v.x, v.y, radius, fill)
            // The text size equals the radius, and the baseline drops by radius/3 to bring the
            // label near the circle's centre.
            canvas.drawText(v.id.toString(), v.x, v.y + radius / 3, text)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While a run is shown, returning false passes every touch on to the parent.
        if (visualizing) return false
        // only a touch on a vertex is taken, so a swipe elsewhere reaches the container's listener
        val vertex = graph.vertices.firstOrNull { (it.x - event.x) * (it.x - event.x) + (it.y - event.y) * (it.y - event.y) <= radius * radius * 4 }
            ?: return false
        // Returning true from ACTION_DOWN is what brings the later ACTION_UP here. The start
        // changes only when the finger lifts over a vertex.
        if (event.action == MotionEvent.ACTION_UP) {
            startVertex = vertex.id
            invalidate()
        }
        return true
    }
}
