/*
 * Drives GraphTraversalActivity through Robolectric and also checks the Graph model's traversals
 * directly. The activity tests pick a traversal chip, press next until it is disabled, and read
 * the visited and parent chip rows, the step description, the pseudocode link and the "n/3" graph
 * counter. The model test builds small graphs from vertices and edge pairs, then compares the
 * visited order and highlighted lines of the steps that traverse returns.
 */
package com.jalneria.sortingdemo.Graphs

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Graphs.model.Graph
import com.jalneria.sortingdemo.Graphs.model.Traversal
import com.jalneria.sortingdemo.model.enums.Algorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GraphTraversalTest {

    /**
     * Reads the text of each child of the row with the given id, in order.
     */
    private fun chips(screen: GraphTraversalActivity, id: Int) =
        screen.findViewById<ViewGroup>(id).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }

    /**
     * Idling the main looper runs the work posted during setup; the screen opens on the first of
     * three graphs, and checking a chip chooses the traversal.
     */
    private fun run(traversal: Int): GraphTraversalActivity {
        val screen = Robolectric.buildActivity(GraphTraversalActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1/3", screen.findViewById<TextView>(R.id.count_text).text.toString())
        screen.findViewById<ChipGroup>(R.id.radioGroupGraphs).check(traversal)
        return screen
    }

    @Test
    fun bfsFromVertexZeroVisitsLevelByLevelAndEmptiesTheQueue() {
        val screen = run(R.id.chip_bfs)
        val next = screen.findViewById<View>(R.id.next_step_btn)
        next.performClick()
        val link = screen.findViewById<View>(R.id.view_step_in_code)
        assertEquals(View.VISIBLE, link.visibility)
        link.performClick()
        val pseudo = shadowOf(screen).nextStartedActivity
        assertEquals(PseudoCodeViewer::class.java.name, pseudo.component!!.className)
        assertEquals(Algorithm.GRAPH_BFS.ordinal, pseudo.getIntExtra("algorithm", -1))
        assertEquals(2, pseudo.getIntExtra("line_to_highlight", -1))
        next.performClick()
        val second = screen.findViewById<TextView>(R.id.step_description).text.toString()
        next.performClick()
        // Going one step past and then back must restore the same description.
        screen.findViewById<View>(R.id.previous_step_btn).performClick()
        assertEquals(second, screen.findViewById<TextView>(R.id.step_description).text.toString())
        // The loop ends when next is disabled; by then BFS from 0 has visited all six vertices in
        // order, the empty-parents view shows and the code link is hidden.
        while (next.isEnabled) next.performClick()
        assertEquals(listOf("0", "1", "2", "3", "4", "5"), chips(screen, R.id.visited_nodes))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.parent_nodes_empty).visibility)
        assertEquals(View.GONE, link.visibility)

        // Closing returns to graph selection, where next_view moves the counter from 1/3 to 2/3.
        screen.findViewById<View>(R.id.close_visualization).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.selection_layout).visibility)
        screen.findViewById<View>(R.id.next_view).performClick()
        assertEquals("2/3", screen.findViewById<TextView>(R.id.count_text).text.toString())

        // a swipe to the left, away from the vertices, through the container and the graph view in it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val container = screen.findViewById<ViewGroup>(R.id.graphContainer)
        // Idling a second gives layout time to size the graph view, and the x positions below
        // depend on that width.
        assertTrue(container.getChildAt(0).width > 0)
        // The finger moves from 95% to 10% of the width at 60% of the height, with events 50 ms
        // apart, and the counter then reads 3/3.
        val y = container.height * 0.6f
        listOf(MotionEvent.ACTION_DOWN to 0.95f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.1f)
            .forEachIndexed { i, (action, x) -> container.dispatchTouchEvent(MotionEvent.obtain(0, i * 50L, action, x * container.width, y, 0)) }
        assertEquals("3/3", screen.findViewById<TextView>(R.id.count_text).text.toString())
    }

    @Test
    fun dfsGoesDeepFirstAndShowsThePathOfParents() {
        val screen = run(R.id.chip_dfs)
        val next = screen.findViewById<View>(R.id.next_step_btn)
        // Five DFS steps write exactly one log under "[A] Graph_traversal", and the parent row
        // holds the path 0, 1, 3 under the label "Path of parents".
        repeat(5) { next.performClick() }
        assertEquals(1, ShadowLog.getLogsForTag("[A] Graph_traversal").size)
        assertEquals(listOf("0", "1", "3"), chips(screen, R.id.parent_nodes))
        assertEquals("Path of parents", screen.findViewById<TextView>(R.id.parent_nodes_text).text.toString())
        while (next.isEnabled) next.performClick()
        // A finished DFS has visited 0, 1, 3, 4, 5, 2.
        assertEquals(listOf("0", "1", "3", "4", "5", "2"), chips(screen, R.id.visited_nodes))
    }

    @Test
    fun bothTraversalsStayInTheStartsPartOfTheGraph() {
        // Edges 0-1, 1-2 and 3-4 split five vertices into two parts: each traversal from 0 reaches
        // only 0, 1, 2, from 3 only 3, 4, and a lone vertex with a null start gives just 0.
        val apart = Graph(List(5) { Graph.Vertex(it, 0f, 0f) }, listOf(0 to 1, 1 to 2, 3 to 4))
        for (traversal in Traversal.values()) {
            assertEquals(listOf(0, 1, 2), apart.traverse(traversal, 0).last().visited)
            assertEquals(listOf(3, 4), apart.traverse(traversal, 3).last().visited)
            assertEquals(listOf(0), Graph(listOf(Graph.Vertex(0, 0f, 0f)), emptyList()).traverse(traversal, null).last().visited)
        }
        // Here 2 hangs off 1 and 3 hangs off 0, so BFS reaches 3 before 2, while DFS follows 1
        // down to 2 first.
        val star = Graph(List(4) { Graph.Vertex(it, 0f, 0f) }, listOf(0 to 1, 1 to 2, 0 to 3))
        assertEquals(listOf(0, 1, 3, 2), star.traverse(Traversal.BFS, 0).last().visited)
        assertEquals(listOf(0, 1, 2, 3), star.traverse(Traversal.DFS, 0).last().visited)
        // The nine BFS steps highlight these pseudocode lines, and the last step carries -1.
        assertEquals(listOf(2, 4, 8, 8, 4, 8, 4, 4, -1), star.traverse(Traversal.BFS, 0).map { it.line })
    }
}
