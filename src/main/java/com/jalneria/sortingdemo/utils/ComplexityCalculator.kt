package com.jalneria.sortingdemo.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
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

    /** The time and space an algorithm takes in one case. */
    class Case(val time: String, val space: String)

    /** An algorithm's best, average and worst case. */
    class Complexities(val best: Case?, val average: Case?, val worst: Case?)

    fun getComplexity(algorithm: Algorithm) = AverageComplexity(getTimeComplexity(algorithm)?.let { Complexity(it) })

    fun getComplexities(algorithm: Algorithm?): Complexities {
        val times = TIMES[algorithm] ?: return Complexities(null, null, null)
        val space = SPACE.getValue(algorithm!!)
        return Complexities(Case(times[0], space), Case(times[1], space), Case(times[2], space))
    }

    fun getTimeComplexity(algorithm: Algorithm): String? = TIMES[algorithm]?.get(1)

    fun isGraphAlgorithm(algorithm: Algorithm) = algorithm == GRAPH_BFS || algorithm == GRAPH_DFS

    fun isTreeAlgorithm(algorithm: Algorithm) =
        algorithm == TREE_IN_ORDER || algorithm == TREE_PRE_ORDER || algorithm == TREE_POST_ORDER

    fun getAlgorithmName(algorithm: Algorithm?): String = algorithm?.let { context!!.getString(NAMES.getValue(it)) } ?: ""

    /** The type key ("sort_type", "algorithm1"...) the old screens name a sort or search by; null for the others. */
    fun toKey(algorithm: Algorithm?): String? = TYPE_KEYS[algorithm]?.let { context!!.getString(it) }

    fun isSearch(algorithm: Algorithm) = algorithm == LINEAR_SEARCH || algorithm == BINARY_SEARCH || algorithm == JUMP_SEARCH

    /** What the algorithm does, for its info sheet. */
    fun getAlgorithmInfo(algorithm: Algorithm?): CharSequence = algorithm?.let { context!!.getString(INFO.getValue(it)) } ?: ""

    /** The tip a stepwise screen shows first. */
    fun tipFor(algorithm: Algorithm?): String = context!!.getString(
        if (algorithm != null && isSearch(algorithm)) R.string.tip_search_steps else R.string.tip_sort_steps)

    fun showTip(view: View, tip: String) {
        // a toast, so that a snackbar the screen shows (the sorted notice) is not replaced
        Toast.makeText(view.context, tip, Toast.LENGTH_LONG).show()
    }

    /** The numbers of a space-separated input such as "3 1 2 ". */
    fun parseInput(text: String): IntArray =
        text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.map { it.toInt() }.toIntArray()

    /** The input as the screens pass it on: each number followed by a space. */
    fun buildInputString(input: IntArray): StringBuilder {
        val text = StringBuilder()
        for (value in input) text.append(value).append(' ')
        return text
    }

    /**
     * Whether a search can start: an input of at most limit values and a whole number to look
     * for; otherwise says what is missing.
     */
    fun validateInput(input: IntArray?, limit: Int, target: TextInputEditText?): Boolean {
        val message = when {
            input == null || input.isEmpty() -> R.string.error_no_input
            input.size > limit -> R.string.error_input_size
            target?.text.toString().trim().toIntOrNull() == null -> R.string.error_no_target
            else -> return true
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return false
    }

    /** Whether a sort can start: an input of at most limit values and an order chosen; otherwise says what is missing. */
    fun validateInput(input: IntArray?, limit: Int, checkedOrderId: Int): Boolean {
        val message = when {
            input == null || input.isEmpty() -> R.string.error_no_input
            input.size > limit -> R.string.error_input_size
            checkedOrderId == View.NO_ID -> R.string.error_no_order
            else -> return true
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return false
    }

    /** The colour that marks an algorithm's screens. */
    fun getAlgorithmColor(algorithm: Algorithm?): Int =
        ContextCompat.getColor(context!!, ALGORITHM_COLORS[(algorithm?.ordinal ?: 0) % ALGORITHM_COLORS.size])

    /** Paints the toolbar inside view with the algorithm's colour. */
    fun applyAccentColor(view: View, color: Int) {
        view.findViewById<View>(R.id.toolbar)?.setBackgroundColor(color)
    }

    /** Fills a colour legend: a coloured mark and its meaning for each (colour resource, text). */
    fun showColorLabels(legend: View, labels: List<Pair<Int, String>>) {
        val group = legend as ViewGroup
        group.removeAllViews()
        for ((color, text) in labels) {
            group.addView(TextView(legend.context).apply {
                this.text = SpannableString("\u25A0 $text").apply {
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(legend.context, color)), 0, 1, 0)
                }
                setPadding(8, 4, 8, 4)
            })
        }
    }

    /** Fills a row with a chip for each visited vertex. */
    fun renderVisitedNodes(layout: FlexboxLayout, visited: List<Int>, vertexCount: Int) = renderNodes(layout, visited, R.color.green_500)

    /** Fills a row with a chip for each vertex of the queue (BFS) or of the path of parents (DFS). */
    fun renderParentNodes(layout: FlexboxLayout, parents: List<Int>, vertexCount: Int) = renderNodes(layout, parents, R.color.colorAccent)

    private fun renderNodes(layout: FlexboxLayout, vertices: List<Int>, color: Int) {
        layout.removeAllViews()
        for (v in vertices) {
            layout.addView(TextView(layout.context).apply {
                text = v.toString()
                setPadding(24, 8, 24, 8)
                setBackgroundColor(ContextCompat.getColor(layout.context, color))
            })
        }
    }

    /** The "isDescending" of a notification: "true" (any case) or "1". */
    fun parseDescending(value: String?) = value.equals("true", ignoreCase = true) || value == "1"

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
        private const val ROOT_N = "O(&#8730;n)"

        /** Best, average and worst time of each algorithm. */
        private val TIMES = mapOf(
            BUBBLE_SORT to listOf(N_SQUARED, N_SQUARED, N_SQUARED),
            IMPROVED_BUBBLE_SORT to listOf("O(n)", N_SQUARED, N_SQUARED),
            INSERTION_SORT to listOf("O(n)", N_SQUARED, N_SQUARED),
            SELECTION_SORT to listOf(N_SQUARED, N_SQUARED, N_SQUARED),
            QUICK_SORT to listOf(N_LOG_N, N_LOG_N, N_SQUARED),
            HEAP_SORT to listOf(N_LOG_N, N_LOG_N, N_LOG_N),
            MERGE_SORT to listOf(N_LOG_N, N_LOG_N, N_LOG_N),
            LINEAR_SEARCH to listOf("O(1)", "O(n)", "O(n)"),
            BINARY_SEARCH to listOf("O(1)", "O(log(n))", "O(log(n))"),
            JUMP_SEARCH to listOf("O(1)", ROOT_N, ROOT_N),
            TREE_IN_ORDER to listOf("O(n)", "O(n)", "O(n)"),
            TREE_PRE_ORDER to listOf("O(n)", "O(n)", "O(n)"),
            TREE_POST_ORDER to listOf("O(n)", "O(n)", "O(n)"),
            GRAPH_BFS to listOf("O(V + E)", "O(V + E)", "O(V + E)"),
            GRAPH_DFS to listOf("O(V + E)", "O(V + E)", "O(V + E)")
        )

        /** The extra space each algorithm takes. */
        private val SPACE = Algorithm.values().associateWith {
            when (it) {
                QUICK_SORT -> "O(log(n))"
                MERGE_SORT -> "O(n)"
                TREE_IN_ORDER, TREE_PRE_ORDER, TREE_POST_ORDER -> "O(h)"
                GRAPH_BFS, GRAPH_DFS -> "O(V)"
                else -> "O(1)"
            }
        }

        private val INFO = Algorithm.values().associateWith {
            when (it) {
                BUBBLE_SORT -> R.string.info_bubble_sort
                IMPROVED_BUBBLE_SORT -> R.string.info_improved_bubble_sort
                INSERTION_SORT -> R.string.info_insertion_sort
                SELECTION_SORT -> R.string.info_selection_sort
                QUICK_SORT -> R.string.info_quick_sort
                HEAP_SORT -> R.string.info_heap_sort
                MERGE_SORT -> R.string.info_merge_sort
                LINEAR_SEARCH -> R.string.info_linear_search
                BINARY_SEARCH -> R.string.info_binary_search
                JUMP_SEARCH -> R.string.info_jump_search
                TREE_IN_ORDER, TREE_PRE_ORDER, TREE_POST_ORDER -> R.string.info_tree_traversal
                GRAPH_BFS, GRAPH_DFS -> R.string.info_graph_traversal
            }
        }

        private val ALGORITHM_COLORS = listOf(R.color.colorPrimary, R.color.algorithm_teal, R.color.algorithm_green,
            R.color.algorithm_orange, R.color.algorithm_purple, R.color.algorithm_red, R.color.algorithm_brown)

        @JvmStatic
        fun visibilityFor(visible: Boolean) = if (visible) View.VISIBLE else View.GONE

        /** Whether to point out a feature: remote config turns it on and the user has not opened it yet. */
        @JvmStatic
        fun shouldShowFeature(config: FirebaseRemoteConfig, key: String, prefs: SharedPreferences?): Boolean =
            RemoteConfigManager.flag(config, key) && prefs?.getBoolean(key, false) != true

        /** Enables or disables every chip of group. */
        @JvmStatic
        fun setChipsEnabled(group: ChipGroup, enabled: Boolean) {
            for (i in 0 until group.childCount) group.getChildAt(i).isEnabled = enabled
        }

        /** Renders the small HTML the complexity texts use (sup, small, br, b). */
        @JvmStatic
        fun formatText(text: String?): CharSequence =
            HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
