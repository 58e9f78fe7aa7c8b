/*
 * Robolectric tests of SelectAlgorithm in its two modes. With "view_type" set to "Pseudocodes",
 * each row opens PseudoCodeViewer; with no arguments, each row opens ComplexityCases. In both
 * modes the intent's "algorithm" extra carries the row's Algorithm ordinal. rows maps the ten
 * sorting and search rows that both modes share.
 */
package com.jalneria.sortingdemo.Fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.jalneria.sortingdemo.ComplexityCases
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.model.enums.Algorithm.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectAlgorithmTest {

    private val rows = mapOf(
        R.id.bubble_sort to BUBBLE_SORT, R.id.improved_bubble_sort to IMPROVED_BUBBLE_SORT,
        R.id.insertion_sort to INSERTION_SORT, R.id.selection_sort to SELECTION_SORT, R.id.quick_sort to QUICK_SORT,
        R.id.heap_sort to HEAP_SORT, R.id.merge_sort to MERGE_SORT, R.id.linear_search to LINEAR_SEARCH,
        R.id.binary_search to BINARY_SEARCH, R.id.jump_search to JUMP_SEARCH
    )

    /** Hosts the fragment in a plain activity, as ExtraFragmentHolder and the tabs do. */
    private fun host(arguments: Bundle?): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Null arguments select the complexity mode.
        val fragment = SelectAlgorithm().apply { this.arguments = arguments }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * Clicks a row and returns the started activity's class and its algorithm extra, or null and
     * -1 when nothing was started.
     */
    private fun opened(activity: AppCompatActivity, row: Int): Pair<String?, Int> {
        activity.findViewById<View>(row).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        return Pair(intent?.component?.className, intent?.getIntExtra("algorithm", -1) ?: -1)
    }

    @Test
    fun pseudocodeModeOpensTheViewerForEveryRow() {
        val activity = host(bundleOf("view_type" to "Pseudocodes"))
        assertEquals("Pseudocodes", activity.title.toString())
        // Pseudocode mode adds the tree in-order and graph DFS rows to the shared ten.
        for ((row, algorithm) in rows + mapOf(R.id.tree_in_order to TREE_IN_ORDER, R.id.graph_dfs to GRAPH_DFS)) {
            assertEquals(Pair(PseudoCodeViewer::class.java.name, algorithm.ordinal), opened(activity, row))
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.data_structures).visibility)
    }

    @Test
    fun complexityModeOpensTheCasesAndHidesTreesAndGraphs() {
        val activity = host(null)
        assertEquals("Time complexities", activity.title.toString())
        for ((row, algorithm) in rows) {
            assertEquals(Pair(ComplexityCases::class.java.name, algorithm.ordinal), opened(activity, row))
        }
        // Complexity mode hides the data structures section, so the graph DFS row starts nothing.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.data_structures).visibility)
        assertNull(opened(activity, R.id.graph_dfs).first)
        // The rows here show the same average complexity text as the Sorting tab.
        assertEquals("Avg. time complexity: O(n2)", activity.findViewById<TextView>(R.id.BS_Complexity).text.toString())
        assertEquals("Avg. time complexity: O(\u221an)", activity.findViewById<TextView>(R.id.jump_search_complexity).text.toString())
    }
}
