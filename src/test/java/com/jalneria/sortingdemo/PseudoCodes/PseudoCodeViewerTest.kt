/*
 * Robolectric tests for PseudoCodeViewer, a screen opened with an algorithm ordinal, an
 * isDescending flag and a line_to_highlight index. They check the shown code, its marked line and
 * the order switch. They also check the text size and spacing buttons, their upper bound and how
 * these settings carry over to a new instance. The copy and theme menu items, the traversal chips
 * and the font toggle are covered as well. open returns the set-up ActivityController, so tests
 * can also pause, stop and destroy the screen.
 */
package com.jalneria.sortingdemo.PseudoCodes

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.chip.ChipGroup
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PseudoCodeViewerTest {

    /**
     * A line of -1 is passed when no line should be marked.
     */
    private fun open(algorithm: Algorithm, descending: Boolean = false, line: Int = -1): ActivityController<PseudoCodeViewer> =
        Robolectric.buildActivity(PseudoCodeViewer::class.java,
            Intent(RuntimeEnvironment.getApplication(), PseudoCodeViewer::class.java)
                .putExtra("algorithm", algorithm.ordinal)
                .putExtra("isDescending", descending)
                .putExtra("line_to_highlight", line)).setup()

    private fun code(viewer: PseudoCodeViewer) = viewer.findViewById<TextView>(R.id.algoText).text

    /** The text of the lines that carry the highlight. */
    private fun highlighted(text: CharSequence): List<String> {
        // Each span's start and end cut its marked text out, which shows whether the whole line,
        // indentation included, was covered.
        val spanned = text as Spanned
        return spanned.getSpans(0, text.length, BackgroundColorSpan::class.java)
            .map { text.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() }
    }

    @Test
    fun showsTheDescendingCodeWithTheLineHighlightedAndSwitchesOrder() {
        val viewer = open(Algorithm.BUBBLE_SORT, descending = true, line = 3).get()
        assertEquals("Bubble sort", viewer.findViewById<TextView>(R.id.algoName).text.toString())
        assertEquals("Descending order", viewer.findViewById<TextView>(R.id.sortOrderText).text.toString())
        assertTrue(code(viewer).toString().contains("if A[j] < A[j + 1]"))
        assertEquals(listOf("      if A[j] < A[j + 1]"), highlighted(code(viewer)))

        // showAsc must swap in the ascending comparison and the matching order label.
        viewer.findViewById<android.view.View>(R.id.showAsc).performClick()
        assertTrue(code(viewer).toString().contains("if A[j] > A[j + 1]"))
        assertEquals("Ascending order", viewer.findViewById<TextView>(R.id.sortOrderText).text.toString())
    }

    @Test
    fun textSizeAndSpacingSurviveARestart() {
        val first = open(Algorithm.HEAP_SORT)
        val viewer = first.get()
        val size = viewer.findViewById<TextView>(R.id.algoText).textSize
        viewer.findViewById<android.view.View>(R.id.increaseTextSize).performClick()
        viewer.findViewById<android.view.View>(R.id.increaseSpacing).performClick()
        val biggerSize = viewer.findViewById<TextView>(R.id.algoText).textSize
        val spacing = viewer.findViewById<TextView>(R.id.algoText).lineSpacingExtra
        assertTrue(biggerSize > size)
        // The first screen is fully torn down before a second one opens for another algorithm, so
        // the size and spacing it shows can only come from state kept outside that instance.
        first.pause().stop().destroy()

        val again = open(Algorithm.LINEAR_SEARCH).get().findViewById<TextView>(R.id.algoText)
        assertEquals(biggerSize, again.textSize, 0.01f)
        assertEquals(spacing, again.lineSpacingExtra, 0.01f)
    }

    @Test
    fun textSizeStopsAtItsBounds() {
        val controller = open(Algorithm.QUICK_SORT)
        val viewer = controller.get()
        val increase = viewer.findViewById<android.view.View>(R.id.increaseTextSize)
        // Ten presses are taken as enough to reach the limit. The clicks stop once the button is
        // disabled.
        repeat(10) { if (increase.isEnabled) increase.performClick() }
        assertFalse(increase.isEnabled)
        val decrease = viewer.findViewById<android.view.View>(R.id.decreaseTextSize)
        // One step down must enable increase again, and pressing it returns the text to the
        // largest size.
        decrease.performClick()
        assertTrue(increase.isEnabled)
        increase.performClick()
        val largest = viewer.findViewById<TextView>(R.id.algoText).textSize
        controller.pause().stop().destroy()

        // the bound stays where it was when the screen opens again at the largest size
        val again = open(Algorithm.QUICK_SORT).get()
        val more = again.findViewById<android.view.View>(R.id.increaseTextSize)
        // Up to ten more presses on the reopened screen must not grow the text past largest.
        repeat(10) { if (more.isEnabled) more.performClick() }
        assertEquals(largest, again.findViewById<TextView>(R.id.algoText).textSize, 0.01f)
    }

    @Test
    fun copyPutsTheCodeOnTheClipboardAndThemeFlipsTheNightMode() {
        val viewer = open(Algorithm.MERGE_SORT).get()
        // clickMenuItem fires the options item directly, and the clipboard must then hold exactly
        // the shown code text.
        shadowOf(viewer).clickMenuItem(R.id.copy_code)
        val clipboard = viewer.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(code(viewer).toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        shadowOf(viewer).clickMenuItem(R.id.theme_switcher)
        // Draining the main looper lets any work posted by the theme click finish before
        // localNightMode is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, viewer.delegate.localNightMode)
    }

    @Test
    fun theChipsSwitchBetweenTraversalsAndTheFontButtonBetweenFonts() {
        val graph = open(Algorithm.GRAPH_BFS).get()
        assertTrue(code(graph).toString().contains("queue"))
        // Checking the DFS chip must replace the BFS code, whose text mentions a queue, with code
        // that starts procedure DFS.
        graph.findViewById<ChipGroup>(R.id.cgSelectTraversalType).check(R.id.chip_dfs)
        assertTrue(code(graph).toString().startsWith("procedure DFS"))

        val tree = open(Algorithm.TREE_IN_ORDER).get()
        // The postorder chip must switch the tree code in the same way.
        tree.findViewById<ChipGroup>(R.id.cgSelectTraversalTreeType).check(R.id.postorder)
        assertTrue(code(tree).toString().startsWith("procedure postOrder"))

        val before = tree.findViewById<TextView>(R.id.algoText).typeface
        // The font button must change the typeface of the code text.
        tree.findViewById<android.view.View>(R.id.toggle_font).performClick()
        assertNotEquals(before, tree.findViewById<TextView>(R.id.algoText).typeface)
    }
}
