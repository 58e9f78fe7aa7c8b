/*
 * Plain JVM tests of the tree helpers. Trees are built from a pre-order string where "null" marks
 * a missing child, then traversed step by step, written back to strings and described. The last
 * step of a traversal carries the whole visiting order, and most checks compare that order.
 */
package com.jalneria.sortingdemo.Trees

import com.jalneria.sortingdemo.Trees.model.TraversalType
import com.jalneria.sortingdemo.Trees.model.TreeNode
import org.junit.Assert.assertEquals
import org.junit.Test

class TreeRulesTest {

    /**
     * Takes the visited list of the last step, so one call gives the full order for that traversal
     * type.
     */
    private fun order(tree: String, type: TraversalType) =
        TreeUtils.createTree(tree, 0.5, 0.1).traverse(type).last().visited!!.map { it.value }

    @Test
    fun eachOrderOnOneNodeAndOnALeftOnlyTree() {
        for (type in TraversalType.values()) assertEquals(listOf(7), order("7,null,null", type))
        // Pre-order string for 3 with left child 2, which has left child 1. With no right
        // children, in-order and post-order both go 1, 2, 3.
        val leftOnly = "3,2,1,null,null,null,null"
        assertEquals(listOf(1, 2, 3), order(leftOnly, TraversalType.INORDER))
        assertEquals(listOf(3, 2, 1), order(leftOnly, TraversalType.PREORDER))
        assertEquals(listOf(1, 2, 3), order(leftOnly, TraversalType.POSTORDER))
        val full = "2,1,null,null,3,null,null"
        assertEquals(listOf(1, 3, 2), order(full, TraversalType.POSTORDER))
        assertEquals(listOf(2, 1, 3), order(full, TraversalType.PREORDER))
    }

    @Test
    fun stepsCarryThePseudocodeLinesOfTheirOrder() {
        val tree = TreeUtils.createTree("2,1,null,null,null", 0.5, 0.1)
        assertEquals(listOf(4, 5, 5, -1), tree.traverse(TraversalType.INORDER).map { it.pseudoCodeLine })
        assertEquals(listOf(4, 5, 4, -1), tree.traverse(TraversalType.PREORDER).map { it.pseudoCodeLine })
        assertEquals(listOf(4, 6, 6, -1), tree.traverse(TraversalType.POSTORDER).map { it.pseudoCodeLine })
    }

    @Test
    fun writingAndReadingATreeGivesTheSameTree() {
        for (tree in listOf("5,3,null,4,null,null,8,null,9,null,null", "1,null,null", "+,null,null")) {
            assertEquals(tree, TreeUtils.serialize(TreeUtils.createTree(tree, 0.5, 0.1), keepEmpty = true))
        }
        // With keepEmpty at its default, children valued "+" are left out, so only the root
        // remains.
        assertEquals("5,null,null", TreeUtils.serialize(TreeUtils.createTree("5,+,null,null,+,null,null", 0.5, 0.1)))
        // A stored entry matches on the part after "#".
        assertEquals(true, TreeUtils.containsTree(setOf("3#5,null,null"), "5,null,null"))
        // With no saved trees, the first built tree has root 40 with children 30 and 60.
        assertEquals(listOf(40, 30, 60), TreeUtils.createTrees(emptySet(), 100f, 100)[0]
            .let { listOf(it.value, it.left!!.value, it.right!!.value) })
        assertEquals(TreeNode.describe(TraversalType.INORDER), "In-order: LEFT -> ROOT -> RIGHT")
    }
}
