package com.jalneria.sortingdemo.Trees.model

/** The three depth-first orders of a binary tree. */
enum class TraversalType { INORDER, PREORDER, POSTORDER }
