package com.jalneria.sortingdemo.Trees

import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.model.TreeNode

/**
 * Builds the trees the screens draw. A tree is written in pre-order, "null" for a missing child
 * and "+" for an empty place the user may fill: "40,30,null,null,60,null,null". Saved trees are
 * "<n>#<tree>".
 */
object TreeUtils {
    private var canvasWidth = 1000f
    private var canvasHeight = 1000f

    /** The built-in trees, as the values inserted one by one into a binary search tree. */
    private val SAMPLES = listOf(
        listOf(40, 30, 60, 14, 33, 54, 67, 4),
        listOf(8, 3, 10, 1, 6, 14, 4, 7, 13),
        listOf(50, 25, 75, 12, 37, 62, 87)
    )

    fun setCanvasSize(width: Float, height: Float) {
        canvasWidth = if (width > 0) width else 1000f
        canvasHeight = if (height > 0) height else 1000f
    }

    /** The user's trees, newest first, then the built-in ones, laid out on a canvas of that size. */
    fun createTrees(userTrees: Set<String?>, width: Float, height: Int): List<TreeNode> {
        setCanvasSize(width, height.toFloat())
        val saved = userTrees.filterNotNull().filter { it.substringAfter('#') != "null" }.sortedByDescending { it.substringBefore('#').toIntOrNull() ?: 0 }
            .map { createTree(it.substringAfter('#'), 0.5, 0.1) }
        val samples = SAMPLES.map { values ->
            val root = TreeNode(values[0])
            values.drop(1).forEach { insert(root, it) }
            layout(root, 0.5, 0.1)
        }
        return saved + samples
    }

    /** Reads a tree written in pre-order and places its root at (x, y), parts of the canvas. */
    fun createTree(serialized: String, x: Double, y: Double): TreeNode {
        val tokens = serialized.split(',').iterator()
        fun read(): TreeNode? = when (val token = tokens.next().trim()) {
            "null" -> null
            "+" -> TreeNode(null).also { it.left = read(); it.right = read() }
            else -> TreeNode(token.toInt()).also { it.left = read(); it.right = read() }
        }
        return layout(read()!!, x, y)
    }

    /** Places every node below root: each level lower, each child halfway out to its side. */
    fun layout(root: TreeNode, x: Double, y: Double): TreeNode {
        fun place(node: TreeNode?, x: Float, y: Float, dx: Float) {
            node ?: return
            node.x = x
            node.y = y
            place(node.left, x - dx, y + canvasHeight * LEVEL, dx / 2)
            place(node.right, x + dx, y + canvasHeight * LEVEL, dx / 2)
        }
        place(root, (x * canvasWidth).toFloat(), (y * canvasHeight).toFloat(), canvasWidth / 4)
        return root
    }

    /** The tree in pre-order, "null" for missing children; empty places are left out unless keepEmpty. */
    fun serialize(node: TreeNode?, keepEmpty: Boolean = false): String = when {
        node == null || (node.value == null && !keepEmpty) -> "null"
        else -> "${node.value ?: "+"},${serialize(node.left, keepEmpty)},${serialize(node.right, keepEmpty)}"
    }

    fun containsTree(trees: Set<String>, tree: String) = trees.any { it.substringAfter('#') == tree }

    /** The legend of the trees screen: (colour, meaning). */
    fun colors() = listOf(R.color.colorAccent to "Current node", R.color.green_500 to "Visited",
        R.color.cell_out to "Not visited yet")

    private fun insert(node: TreeNode, value: Int) {
        if (value < node.value!!) node.left?.let { insert(it, value) } ?: run { node.left = TreeNode(value) }
        else node.right?.let { insert(it, value) } ?: run { node.right = TreeNode(value) }
    }

    const val LEVEL = 0.18f
}
