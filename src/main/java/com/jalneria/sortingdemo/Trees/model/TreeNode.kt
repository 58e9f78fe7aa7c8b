package com.jalneria.sortingdemo.Trees.model

/**
 * A node of a binary tree as the tree screens draw it: its value (null for an empty place the
 * user may fill), its children and its position on the canvas.
 */
class TreeNode(var value: Int?, var x: Float = 0f, var y: Float = 0f) {
    var left: TreeNode? = null
    var right: TreeNode? = null
    /** Whether the last traversal has visited this node. */
    var isVisited = false
        private set

    /** One step of a traversal: what happens, the nodes visited so far, where it stands, its pseudocode line. */
    class Step(val description: String, val visited: List<TreeNode>?, val current: TreeNode?, val pseudoCodeLine: Int)

    /** Every step of walking this tree in the given order (lines of PseudoCodeHighlighter's code). */
    fun traverse(type: TraversalType): List<Step> {
        reset()
        val steps = ArrayList<Step>()
        val visited = ArrayList<TreeNode>()
        // where visiting, going left and going right stand in each order's pseudocode
        val (visitLine, leftLine, rightLine) = when (type) {
            TraversalType.INORDER -> Triple(5, 4, 6)
            TraversalType.PREORDER -> Triple(4, 5, 6)
            TraversalType.POSTORDER -> Triple(6, 4, 5)
        }
        fun visit(node: TreeNode) {
            node.isVisited = true
            visited += node
            steps += Step("Visit ${node.value}", ArrayList(visited), node, visitLine)
        }
        fun walk(node: TreeNode) {
            if (type == TraversalType.PREORDER) visit(node)
            node.left?.let {
                steps += Step("Go to the left child of ${node.value}", ArrayList(visited), node, leftLine)
                walk(it)
            }
            if (type == TraversalType.INORDER) visit(node)
            node.right?.let {
                steps += Step("Go to the right child of ${node.value}", ArrayList(visited), node, rightLine)
                walk(it)
            }
            if (type == TraversalType.POSTORDER) visit(node)
        }
        walk(this)
        steps += Step("Done: " + visited.joinToString(", ") { it.value.toString() }, visited, null, -1)
        return steps
    }

    /** Clears what the last traversal left on the nodes. */
    fun reset() {
        isVisited = false
        left?.reset()
        right?.reset()
    }

    companion object {
        fun describe(type: TraversalType) = when (type) {
            TraversalType.INORDER -> "In-order: LEFT -> ROOT -> RIGHT"
            TraversalType.PREORDER -> "Pre-order: ROOT -> LEFT -> RIGHT"
            TraversalType.POSTORDER -> "Post-order: LEFT -> RIGHT -> ROOT"
        }
    }
}
