package com.jalneria.sortingdemo.model.enums

/**
 * Every algorithm the app teaches. Screens pass an algorithm to each other by its ordinal, so the
 * order of the constants is fixed.
 */
enum class Algorithm {
    BUBBLE_SORT,
    IMPROVED_BUBBLE_SORT,
    INSERTION_SORT,
    SELECTION_SORT,
    QUICK_SORT,
    HEAP_SORT,
    MERGE_SORT,
    LINEAR_SEARCH,
    BINARY_SEARCH,
    JUMP_SEARCH,
    TREE_IN_ORDER,
    TREE_PRE_ORDER,
    TREE_POST_ORDER,
    GRAPH_BFS,
    GRAPH_DFS
}
