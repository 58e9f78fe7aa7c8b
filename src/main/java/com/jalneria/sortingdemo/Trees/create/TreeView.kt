/*
 * Lets the user build a tree by tapping empty nodes. A tap finds an empty node near it, and a
 * dialog reads an integer. The node then gets that value and two new empty children, and the whole
 * tree is laid out again and redrawn. The layout goes through TreeUtils, whose canvas size is
 * shared, so it is set to this view's size before each layout. serializedTree leaves out empty
 * places, so only filled nodes are saved.
 */
package com.jalneria.sortingdemo.Trees.create

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.TreeUtils
import com.jalneria.sortingdemo.Trees.model.TreeNode

/**
 * The tree being built: tapping an empty place ("+") asks for its value and gives the new node
 * two empty children. In preview the empty places are hidden.
 */
@SuppressLint("ViewConstructor")
class TreeView(context: Context, private val root: TreeNode, private val canvasWidth: Float, private val canvasHeight: Float) :
    View(context) {
    /**
     * When true, taps are ignored and children with no value are not drawn.
     */
    var isPreview = false
    /** The tree as it is saved: pre-order, without the empty places. */
    val serializedTree: String get() = TreeUtils.serialize(root)
    private val line = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY; strokeWidth = 4f }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textAlign = Paint.Align.CENTER }
    /**
     * Uses the canvas size given at construction, not the view's measured size: 1080×600 gives 600
     * × 0.05 = 30.
     */
    private val radius get() = minOf(canvasWidth, canvasHeight).coerceAtLeast(200f) * 0.05f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        text.textSize = radius
        drawNode(canvas, root)
    }

    private fun drawNode(canvas: Canvas, node: TreeNode) {
        for (child in listOfNotNull(node.left, node.right)) {
            // Skipping an empty child also skips everything below it.
            if (isPreview && child.value == null) continue
            canvas.drawLine(node.x, node.y, child.x, child.y, line)
            drawNode(canvas, child)
        }
        fill.color = ContextCompat.getColor(context, if (node.value == null) R.color.cell_out else R.color.colorPrimary)
        canvas.drawCircle(node.x, node.y, radius, fill)
        // Empty nodes show "+" on the grey cell colour.
        canvas.drawText(node.value?.toString() ?: "+", node.x, node.y + radius / 3, text)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only the lift of the finger acts. Returning true for every event, the down included,
        // keeps the rest of the gesture coming to this view.
        if (event.action != MotionEvent.ACTION_UP || isPreview) return true
        emptyNodeAt(root, event.x, event.y)?.let { askValue(it) }
        return true
    }

    private fun emptyNodeAt(node: TreeNode?, x: Float, y: Float): TreeNode? {
        node ?: return null
        // Counts a tap within twice the radius: the squared distance is compared with (2r)² = 4r²,
        // so with r = 30 a tap up to 60 px away hits. Filled nodes never match. A node is checked
        // before its left subtree, then its right.
        if (node.value == null && (node.x - x) * (node.x - x) + (node.y - y) * (node.y - y) <= radius * radius * 4) return node
        return emptyNodeAt(node.left, x, y) ?: emptyNodeAt(node.right, x, y)
    }

    private fun askValue(node: TreeNode) {
        // Input that still does not parse as an Int, such as empty text or a number too long,
        // closes the dialog and changes nothing.
        val input = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED }
        AlertDialog.Builder(context)
            .setTitle(R.string.node_value)
            .setView(input)
            .setPositiveButton("OK") { _, _ ->
                val value = input.text.toString().toIntOrNull() ?: return@setPositiveButton
                node.value = value
                node.left = TreeNode(null)
                node.right = TreeNode(null)
                // TreeUtils keeps one shared canvas size, so it is set to this view's size before
                // layout reads it.
                TreeUtils.setCanvasSize(canvasWidth, canvasHeight)
                // Laying out again from the root places the two new children, with the horizontal
                // gap halved at each level.
                TreeUtils.layout(root, 0.5, 0.1)
                invalidate()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
