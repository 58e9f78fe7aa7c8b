/*
 * Robolectric tests of the Sorting tab and the RealtimeVisualization screen it starts. The tab is
 * hosted in a plain activity. The visualisation is built from an intent with the input string, the
 * algorithm ordinal and the descending flag. It is driven by the pause button and by advancing the
 * main looper clock. Step checks compare the cells and the status line against the view model's
 * own steps, so they hold whatever values those steps carry, across recreation too.
 */
package com.jalneria.sortingdemo.Visualization

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.jalneria.sortingdemo.Fragments.SortingFragment
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.CELL_IDS
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The Sorting tab and the real-time visualisation it opens. */
@RunWith(RobolectricTestRunner::class)
class RealtimeVisualizationTest {

    private fun sortingTab(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow makes the fragment's views findable as soon as this returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SortingFragment()).commitNow()
        return activity
    }

    /**
     * Returns the controller rather than the activity so tests can recreate it. The input string
     * lists values with a trailing space, as the tab sends it.
     */
    private fun visualization(algorithm: Algorithm, input: String, descending: Boolean = false) =
        Robolectric.buildActivity(RealtimeVisualization::class.java,
            Intent(RuntimeEnvironment.getApplication(), RealtimeVisualization::class.java)
                .putExtra("inputStr", input).putExtra("algorithm", algorithm.ordinal).putExtra("isDescending", descending))
            .setup()

    private fun shown(activity: AppCompatActivity) = CELL_IDS.map { activity.findViewById<TextView>(it).text.toString() }

    /**
     * The pause button starts or resumes the run. Advancing the clock by time then runs every step
     * whose delay falls within it.
     */
    private fun play(screen: RealtimeVisualization, time: Duration) {
        screen.findViewById<View>(R.id.button_pause).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    @Test
    fun theSortingTabOpensTheVisualisationOfItsInput() {
        val tab = sortingTab()
        assertEquals("Avg. time complexity: O(n2)", tab.findViewById<TextView>(R.id.BS_Complexity).text.toString())
        // The tab fills every cell with a value before any input is typed.
        val input = shown(tab)
        assertTrue(input.all { it.isNotEmpty() })

        tab.findViewById<View>(R.id.merge_sort).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picking the first dialog item starts the visualisation with the tab's values.
        dialog.listView.performItemClick(null, 0, 0)
        val intent = shadowOf(tab).nextStartedActivity
        assertEquals(RealtimeVisualization::class.java.name, intent.component!!.className)
        assertEquals(Algorithm.MERGE_SORT.ordinal, intent.getIntExtra("algorithm", -1))
        // The same values go out twice: as a space-joined string with a trailing space, and as an
        // int array.
        assertEquals(input.joinToString(" ") + " ", intent.getStringExtra("inputStr"))
        assertEquals(input, intent.getIntArrayExtra("input")!!.map { it.toString() })
        assertEquals(false, intent.getBooleanExtra("isDescending", true))
    }

    @Test
    fun anEmptyInputOpensNothing() {
        val tab = sortingTab()
        // After the reset the cells are empty, so tapping a row shows a toast and no dialog.
        tab.findViewById<View>(R.id.resetInput).performClick()
        tab.findViewById<View>(R.id.bubble_sort).performClick()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals("Please provide the input first", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bubbleSortPlaysToTheSortedArrayAndShowsTheCounts() {
        // Nine values in falling order, then 10. Bubble sort compares 9+8+...+1 = 45 pairs. It
        // swaps once per inverted pair among 9..1, which is 9*8/2 = 36, and 10 adds no swaps.
        val screen = visualization(Algorithm.BUBBLE_SORT, "9 8 7 6 5 4 3 2 1 10 ").get()
        assertEquals("Bubble sort", screen.title.toString())
        play(screen, Duration.ofMinutes(5))
        assertEquals((1..10).map { it.toString() }, shown(screen))
        assertEquals("45", screen.findViewById<TextView>(R.id.text_comparisons).text.toString())
        assertEquals("36", screen.findViewById<TextView>(R.id.text_swaps).text.toString())
        // At the end the button offers a restart and a dialog is shown.
        assertEquals("Restart", screen.findViewById<TextView>(R.id.button_pause).text.toString())
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog)
    }

    /** The cells and the status line, as the step of that index shows them. */
    private fun shows(screen: RealtimeVisualization, index: Int): List<String> {
        // A step comes from steps when present and from insertionSteps otherwise. Its text goes
        // through ComplexityCalculator.formatText before being compared with the status line.
        val step = screen.viewModel.steps?.get(index)
        val insertion = screen.viewModel.insertionSteps?.get(index)
        val values = step?.colors?.map { it.value } ?: insertion!!.colors.map { it.value }
        return values.map { it.toString() } + ComplexityCalculator.formatText(step?.description ?: insertion!!.label).toString()
    }

    private fun showing(screen: RealtimeVisualization) =
        shown(screen) + screen.findViewById<TextView>(R.id.text_status).text.toString()

    @Test
    fun aRecreatedRunGoesOnFromThePausedStepToTheSortedEndAndRestarts() {
        val made = "42 7 19 88 3 56 23 71 5 34 "
        val insertion = visualization(Algorithm.INSERTION_SORT, made, descending = true)
        // At the default 600 ms per step, 3 * 600 + 100 ms runs three steps with a margin, so the
        // recreated screen shows step 3.
        play(insertion.get(), Duration.ofMillis(3 * 600 + 100))
        var screen = insertion.recreate().get()
        // Recreation leaves the run paused, and ten idle seconds do not move it on.
        assertEquals("Resume", screen.findViewById<TextView>(R.id.button_pause).text.toString())
        assertEquals(shows(screen, 3), showing(screen))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(shows(screen, 3), showing(screen))
        // One resumed delay moves exactly one step.
        play(screen, Duration.ofMillis(600 + 100))
        assertEquals(shows(screen, 4), showing(screen))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals(listOf(88, 71, 56, 42, 34, 23, 19, 7, 5, 3).map { it.toString() }, shown(screen))

        // Clicking at the end restarts from the input, whose first value is 42. The run then sorts
        // again into descending order.
        screen.findViewById<View>(R.id.button_pause).performClick()
        assertEquals("42", screen.findViewById<TextView>(R.id.text1).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals("88", screen.findViewById<TextView>(R.id.text1).text.toString())

        val bubble = visualization(Algorithm.BUBBLE_SORT, made)
        play(bubble.get(), Duration.ofMillis(6 * 600 + 100))
        bubble.get().findViewById<View>(R.id.button_pause).performClick()
        // Bubble sort, paused by an explicit click, stays on step 6 through two recreations.
        screen = bubble.recreate().recreate().get()
        assertEquals(shows(screen, 6), showing(screen))
        play(screen, Duration.ofMillis(600 + 100))
        assertEquals(shows(screen, 7), showing(screen))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals(listOf(3, 5, 7, 19, 23, 34, 42, 56, 71, 88).map { it.toString() }, shown(screen))
        // Ten values give 9+8+...+1 = 45 comparisons.
        assertEquals("45", screen.findViewById<TextView>(R.id.text_comparisons).text.toString())
    }

    @Test
    fun mergeSortEndsWithItsCountsToo() {
        val screen = visualization(Algorithm.MERGE_SORT, "4 2 3 1 ").get()
        play(screen, Duration.ofMinutes(1))
        // Merge sort also ends with the stats layout shown.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layout_stats).visibility)
        assertEquals("8", screen.findViewById<TextView>(R.id.text_swaps).text.toString())
    }
}
