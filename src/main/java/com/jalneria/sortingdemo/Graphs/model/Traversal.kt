package com.jalneria.sortingdemo.Graphs.model

/** Breadth-first or depth-first traversal of a graph. */
enum class Traversal { BFS, DFS }
