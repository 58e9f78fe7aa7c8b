/*
 * Draws a tree from root at the positions already stored in its nodes. The colour of each circle
 * comes from the current node and the visited list that the caller sets. The setters do not
 * redraw, so the caller has to invalidate the view to show a change.
 */
package com.jalneria.sortingdemo.Trees

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.model.TreeNode

/** Draws a binary tree: the current node in the accent colour, visited nodes green, the others grey. */
class TreeView(context: Context, private val root: TreeNode) : View(context) {
    private var visited: List<TreeNode> = emptyList()
    private var current: TreeNode? = null
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 4f }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }

    fun setVisited(nodes: List<TreeNode>) {
        visited = nodes
    }

    fun setCurrent(node: TreeNode?) {
        current = node
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius is 5% of the smaller side, counting that side as at least 200: a 100×400 view
        // gives 200 × 0.05 = 10.
        val radius = minOf(width, height).coerceAtLeast(200) * 0.05f
        // The text size equals the radius, and the text is drawn radius / 3 below the centre.
        text.textSize = radius
        drawNode(canvas, root, radius)
    }

    private fun drawNode(canvas: Canvas, node: TreeNode, radius: Float) {
        // The line to each child is drawn before this node's circle, so the circle covers the
        // line's end.
        for (child in listOfNotNull(node.left, node.right)) {
            canvas.drawLine(node.x, node.y, child.x, child.y, line)
            drawNode(canvas, child, radius)
        }
        fill.color = ContextCompat.getColor(context, when {
            // Nodes are matched by identity (===), and current is checked before visited.
            node === current -> R.color.colorAccent
            visited.any { it === node } -> R.color.green_500
            else -> R.color.cell_out
        })
        canvas.drawCircle(node.x, node.y, radius, fill)
        canvas.drawText(node.value.toString(), node.x, node.y + radius / 3, text)
    }
}
