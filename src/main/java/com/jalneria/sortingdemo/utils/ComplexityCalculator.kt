package com.jalneria.sortingdemo.utils

import android.content.Context
import androidx.core.text.HtmlCompat
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.model.enums.Algorithm.*

/**
 * What the screens need to know about an algorithm: its complexities, its kind, and the small
 * text helpers that show them.
 */
class ComplexityCalculator(private val context: Context?) {

    /** A complexity in the HTML form that formatText renders, e.g. "O(n<sup>2</sup>)". */
    class Complexity(val value: String)

    /** The average time complexity of an algorithm. */
    class AverageComplexity(val complexity: Complexity?)

    fun getComplexity(algorithm: Algorithm) = AverageComplexity(AVERAGE_TIME[algorithm]?.let { Complexity(it) })

    fun getTimeComplexity(algorithm: Algorithm): String? = AVERAGE_TIME[algorithm]

    fun isGraphAlgorithm(algorithm: Algorithm) = algorithm == GRAPH_BFS || algorithm == GRAPH_DFS

    fun isTreeAlgorithm(algorithm: Algorithm) =
        algorithm == TREE_IN_ORDER || algorithm == TREE_PRE_ORDER || algorithm == TREE_POST_ORDER

    companion object {
        private const val N_SQUARED = "O(n<sup><small>2</small></sup>)"
        private const val N_LOG_N = "O(n log(n))"

        private val AVERAGE_TIME = mapOf(
            BUBBLE_SORT to N_SQUARED, IMPROVED_BUBBLE_SORT to N_SQUARED, INSERTION_SORT to N_SQUARED,
            SELECTION_SORT to N_SQUARED, QUICK_SORT to N_LOG_N, HEAP_SORT to N_LOG_N, MERGE_SORT to N_LOG_N,
            LINEAR_SEARCH to "O(n)", BINARY_SEARCH to "O(log(n))", JUMP_SEARCH to "O(&#8730;n)",
            TREE_IN_ORDER to "O(n)", TREE_PRE_ORDER to "O(n)", TREE_POST_ORDER to "O(n)",
            GRAPH_BFS to "O(V + E)", GRAPH_DFS to "O(V + E)"
        )

        /** Renders the small HTML the complexity texts use (sup, small, br, b). */
        @JvmStatic
        fun formatText(text: String?): CharSequence =
            HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
