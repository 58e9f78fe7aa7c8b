package com.jalneria.sortingdemo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.R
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

    fun getAlgorithmName(algorithm: Algorithm?): String = algorithm?.let { context!!.getString(NAMES.getValue(it)) } ?: ""

    /** The type key ("sort_type", "algorithm1"...) the old screens name a sort or search by; null for the others. */
    fun toKey(algorithm: Algorithm?): String? = TYPE_KEYS[algorithm]?.let { context!!.getString(it) }

    /** Paints a cell's background with a colour resource. */
    fun setCellColor(view: TextView, color: Int) {
        view.setBackgroundColor(ContextCompat.getColor(view.context, color))
    }

    /** Asks the user to rate the app; RATE NOW opens the store page and logs where it was asked. */
    fun showRatingPrompt(activity: Activity, message: String, origin: String) {
        AlertDialog.Builder(activity)
            .setTitle(message)
            .setView(R.layout.thankyou_for_rating)
            .setPositiveButton("RATE NOW") { _, _ ->
                (activity.applicationContext as AlgoPrep).logAnalytics.logEvent("Rate_app_on_Playstore", origin)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL)))
            }
            .setNegativeButton("LATER", null)
            .show()
    }

    companion object {
        const val STORE_URL = "https://play.google.com/store/apps/details?id=com.example.sortingdemo"

        private val NAMES = mapOf(
            BUBBLE_SORT to R.string.bubble_sort, IMPROVED_BUBBLE_SORT to R.string.improved_bubble_sort,
            INSERTION_SORT to R.string.insertion_sort, SELECTION_SORT to R.string.selection_sort,
            QUICK_SORT to R.string.quick_sort, HEAP_SORT to R.string.heap_sort, MERGE_SORT to R.string.merge_sort,
            LINEAR_SEARCH to R.string.linear_search, BINARY_SEARCH to R.string.binary_search,
            JUMP_SEARCH to R.string.jump_search, TREE_IN_ORDER to R.string.tree_in_order,
            TREE_PRE_ORDER to R.string.tree_pre_order, TREE_POST_ORDER to R.string.tree_post_order,
            GRAPH_BFS to R.string.graph_bfs, GRAPH_DFS to R.string.graph_dfs
        )

        private val TYPE_KEYS = mapOf(
            BUBBLE_SORT to R.string.type_bubble_sort, IMPROVED_BUBBLE_SORT to R.string.type_improved_bubble_sort,
            INSERTION_SORT to R.string.type_insertion_sort, SELECTION_SORT to R.string.type_selection_sort,
            QUICK_SORT to R.string.type_quick_sort, HEAP_SORT to R.string.type_heap_sort,
            MERGE_SORT to R.string.type_merge_sort, LINEAR_SEARCH to R.string.type_linear_search,
            BINARY_SEARCH to R.string.type_binary_search, JUMP_SEARCH to R.string.type_jump_search
        )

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
