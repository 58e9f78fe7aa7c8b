package com.jalneria.sortingdemo.Graphs

import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Graphs.model.Graph

/** The sample graphs, laid out on a canvas of the given size. */
object GraphLayoutFactory {

    /** Vertex positions (parts of the canvas) and edges of each sample graph. */
    private val SAMPLES = listOf(
        listOf(0.5f to 0.1f, 0.2f to 0.4f, 0.8f to 0.4f, 0.1f to 0.8f, 0.4f to 0.8f, 0.7f to 0.8f) to
            listOf(0 to 1, 0 to 2, 1 to 3, 1 to 4, 2 to 5, 4 to 5),
        listOf(0.15f to 0.2f, 0.5f to 0.15f, 0.85f to 0.2f, 0.3f to 0.7f, 0.7f to 0.7f) to
            listOf(0 to 1, 1 to 2, 0 to 3, 1 to 3, 1 to 4, 2 to 4, 3 to 4),
        listOf(0.2f to 0.2f, 0.8f to 0.2f, 0.5f to 0.5f, 0.2f to 0.85f, 0.8f to 0.85f) to
            listOf(0 to 2, 1 to 2, 2 to 3, 2 to 4)
    )

    fun createLayout(width: Float, height: Int): List<Graph> {
        val w = if (width > 0) width else 1000f
        val h = if (height > 0) height.toFloat() else 1000f
        return SAMPLES.map { (points, edges) ->
            Graph(points.mapIndexed { i, (x, y) -> Graph.Vertex(i, x * w, y * h) }, edges)
        }
    }

    /** The legend of the graph screen: (colour, meaning). */
    fun colorLabels() = listOf(R.color.colorAccent to "Start vertex", R.color.green_500 to "Visited",
        R.color.cell_out to "Not visited yet")
}
