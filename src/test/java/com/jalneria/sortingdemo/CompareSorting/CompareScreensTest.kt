/*
 * Drives the compare-sorting flow under Robolectric. It covers the selection page hosted by
 * ExtraFragmentHolder, the small comparison that animates two sorts cell by cell, the large one
 * that measures them, and the older screens in the root package. Screens start from intents built
 * by comparison. runToEnd alternates short real sleeps with main looper idling, so background sort
 * threads and posted animation frames both advance before the assertions read views.
 */
package com.jalneria.sortingdemo.CompareSorting

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.UserInput
import com.jalneria.sortingdemo.Home.ExtraFragmentHolder
import com.jalneria.sortingdemo.CELL_IDS
import com.jalneria.sortingdemo.texts
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Random

/** Compare sorting: the page of ExtraFragmentHolder, and the small and large comparisons it opens. */
@RunWith(RobolectricTestRunner::class)
class CompareScreensTest {

    /**
     * Holds 1 to 10 out of order, so any correct ascending sort must yield exactly 1..10 in the
     * cells.
     */
    private val ten = intArrayOf(5, 3, 9, 1, 7, 2, 8, 4, 6, 10)

    /**
     * Points the intent at the activity class and runs it through setup, so the screen is resumed
     * and visible before the test touches it.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * Carries the extras the comparison screens read: the input array, the two sort keys and the
     * order flag, which defaults to ascending.
     */
    private fun comparison(algorithm1: String, algorithm2: String, input: IntArray, descending: Boolean = false) =
        Intent().putExtra("input", input).putExtra("algorithm1", algorithm1).putExtra("algorithm2", algorithm2)
            .putExtra("isDescending", descending)

    /** Lets the sorts finish on their threads and the animation run to its end. */
    private fun runToEnd(done: () -> Boolean) {
        // Runs at most 500 rounds of 20 ms of real time, about ten seconds, and stops as soon as
        // done reports true.
        for (i in 0 until 500) {
            if (done()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Advancing the looper clock ten minutes afterwards flushes delayed animation steps even
        // if done never became true. A timeout therefore shows up as failed assertions rather than
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
    }

    /**
     * Reads one panel's cell texts in CELL_IDS order, so the list compares directly with an
     * expected sequence.
     */
    private fun cells(activity: Activity, panel: Int): List<String> {
        val cards = activity.findViewById<View>(panel)
        return CELL_IDS.map { cards.findViewById<TextView>(it).text.toString() }
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun twoSortsAndTenValuesOpenTheSmallComparison() {
        // The fragment extra carries the ordinal of COMPARE_SORTING, which selects this page.
        val page = start(ExtraFragmentHolder::class.java, Intent().putExtra("fragment", ExtraFragmentHolder.ExtraFragmentType.COMPARE_SORTING.ordinal))
        assertEquals("Compare sorting", page.title.toString())
        page.findViewById<CheckBox>(R.id.BS).performClick()
        page.findViewById<CheckBox>(R.id.IS).performClick()
        page.findViewById<View>(R.id.descending).performClick()
        // With two boxes ticked, HS is disabled.
        assertFalse(page.findViewById<CheckBox>(R.id.HS).isEnabled)

        page.findViewById<View>(R.id.input_manual).performClick()
        // The first manual-input click starts UserInput for a result instead of opening anything
        // on this page.
        val askInput = shadowOf(page).nextStartedActivityForResult
        assertEquals(UserInput::class.java.name, askInput.intent.component!!.className)
        // Feeding ten back as input_array fills the page, and text3 then shows 9, the third value
        // of ten.
        shadowOf(page).receiveResult(askInput.intent, Activity.RESULT_OK, Intent().putExtra("input_array", ten))
        assertEquals("9", text(page, R.id.text3))
        // MS stays disabled after the input arrives, so the two-box limit survives new input.
        assertFalse(page.findViewById<CheckBox>(R.id.MS).isEnabled)
        // Once input exists, the same button opens a sheet instead, and its cancel button must
        // dismiss it.
        page.findViewById<View>(R.id.input_manual).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.cancel).performClick()
        assertTrue(shadowOf(sheet).hasBeenDismissed())

        // Compare opens CompareSmallInput with the ten values, the descending flag and the keys of
        // the two ticked boxes.
        page.findViewById<View>(R.id.compare).performClick()
        val compare = shadowOf(page).nextStartedActivity
        assertEquals(CompareSmallInput::class.java.name, compare.component!!.className)
        assertArrayEquals(ten, compare.getIntArrayExtra("input"))
        assertTrue(compare.getBooleanExtra("isDescending", false))
        assertEquals("bubble_sort", compare.getStringExtra("algorithm1"))
        assertEquals("insertion_sort", compare.getStringExtra("algorithm2"))
    }

    @Test
    fun oneSortTickedShowsTheErrorAndARandomInputOpensTheLargeComparison() {
        // There is no fragment extra here, yet the same compare page loads.
        val page = start(ExtraFragmentHolder::class.java, Intent())
        page.findViewById<View>(R.id.ascending).performClick()
        // Randomizing fills a large input, which shows as showLargeArray turning visible once the
        // looper runs.
        page.findViewById<View>(R.id.input_randomize).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.showLargeArray).visibility)
        page.findViewById<CheckBox>(R.id.QS).performClick()
        page.findViewById<View>(R.id.compare).performClick()
        // With only QS ticked, compare starts no activity and instead shows the two-algorithm
        // message in the window.
        assertNull(shadowOf(page).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(page.window.decorView).contains("Please select 2 Algorithms"))

        page.findViewById<CheckBox>(R.id.MS).performClick()
        page.findViewById<View>(R.id.compare).performClick()
        val compare = shadowOf(page).nextStartedActivity
        assertEquals(CompareLargeInput::class.java.name, compare.component!!.className)
        // A random input of 25000 values sends the pair to CompareLargeInput rather than the small
        // screen.
        assertEquals(25000, compare.getIntArrayExtra("input")!!.size)
    }

    @Test
    fun theSmallComparisonAnimatesBothSortsToTheEnd() {
        // The clone keeps ten unchanged even if the screen sorts the array it is handed.
        val screen = start(CompareSmallInput::class.java, comparison("bubble_sort", "insertion_sort", ten.clone()))
        assertEquals("Bubble sort", text(screen, R.id.algo_name1))
        // Waits until the view model has published a result for each side.
        runToEnd { screen.viewModel.getFirstResult().value != null && screen.viewModel.getSecondResult().value != null }

        val sorted = (1..10).map { it.toString() }
        assertEquals(sorted, cells(screen, R.id.array_cards_1))
        assertEquals(sorted, cells(screen, R.id.array_cards_2))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.result_layout1).visibility)
        // 45 is 10·9/2, the number of pairs a bubble sort without an early exit compares on ten
        // values.
        assertEquals("45", text(screen, R.id.left_value1))
        assertEquals("Sorted!", text(screen, R.id.status2))
        assertEquals("Both algorithms have sorted the input", text(screen, R.id.comparison_title))

        // a second comparison changes its title only when both of its sides end
        val again = start(CompareSmallInput::class.java, comparison("merge_sort", "heap_sort", ten.clone(), descending = true))
        runToEnd { again.viewModel.getFirstResult().value != null && again.viewModel.getSecondResult().value != null }
        // In descending order, both panels end as 10 down to 1.
        assertEquals(sorted.reversed(), cells(again, R.id.array_cards_1))
        assertEquals(sorted.reversed(), cells(again, R.id.array_cards_2))
        // Every cell of the first panel must end with the green_bg colour, read as the
        // ColorDrawable background.
        assertTrue(CELL_IDS.all { (again.findViewById<View>(R.id.array_cards_1).findViewById<View>(it).background as ColorDrawable).color == again.getColor(R.color.green_bg) })
        assertEquals("Both algorithms have sorted the input", text(again, R.id.comparison_title))
    }

    @Test
    fun aComparisonWithoutStepsShowsTheError() {
        // A single value gives the sorts no steps, so the screen hides its content and shows the
        // error layout.
        val screen = start(CompareSmallInput::class.java, comparison("quick_sort", "selection_sort", intArrayOf(7)))
        // The wait checks only the first result before the layouts are read.
        runToEnd { screen.viewModel.getFirstResult().value != null }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.error_layout).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.content_layout).visibility)
    }

    @Test
    fun theLargeComparisonMeasuresBothSortsAndShowsTheirOutput() {
        // A seeded generator gives the same 25000 values from 1 to 999 on each run, since the
        // bound of ints is exclusive.
        val input = Random(3).ints(25000, 1, 1000).toArray()
        val screen = start(CompareLargeInput::class.java, comparison("quick_sort", "merge_sort", input))
        runToEnd { screen.findViewById<View>(R.id.result_layout1).visibility == View.VISIBLE &&
            screen.findViewById<View>(R.id.result_layout2).visibility == View.VISIBLE }
        // The message argument prints the actual result text when it does not start as expected.
        assertTrue(text(screen, R.id.result_text), text(screen, R.id.result_text).startsWith("For given input"))
        assertTrue(text(screen, R.id.comparison1).toInt() > 0)
        assertTrue(text(screen, R.id.swap2).toInt() > 0)

        // Each detail button opens ShowLargeInput with its side's output, which must equal the
        // input sorted ascending.
        for (button in listOf(R.id.detail_button1, R.id.detail_button2)) {
            screen.findViewById<View>(button).performClick()
            val shown = shadowOf(screen).nextStartedActivity
            assertEquals(ShowLargeInput::class.java.name, shown.component!!.className)
            val output = shown.getIntArrayExtra("input")!!
            assertArrayEquals(input.sortedArray(), output)
        }
        // The note button opens an alert whose message must be the comparison_time_note string.
        screen.findViewById<View>(R.id.note_button).performClick()
        assertEquals(screen.getString(R.string.comparison_time_note),
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun theOldComparisonScreensDoTheSameJobs() {
        // The same intent also drives the older CompareSmallInput in the root package.
        val small = start(com.jalneria.sortingdemo.CompareSmallInput::class.java, comparison("quick_sort", "selection_sort", ten.clone()))
        // Here the wait watches the title text rather than a view model.
        runToEnd { text(small, R.id.comparison_title) == "Both algorithms have sorted the input" }
        assertEquals((1..10).map { it.toString() }, cells(small, R.id.array_cards_2))
        // a second comparison waits for both of its own sorts
        val again = start(com.jalneria.sortingdemo.CompareSmallInput::class.java, comparison("bubble_sort", "quick_sort", ten.clone()))
        // Runs up to 300 rounds, each sleeping 5 ms and advancing the looper one second, and stops
        // once the second side's results show.
        for (i in 0 until 300) {
            if (again.findViewById<View>(R.id.result_layout2).visibility == View.VISIBLE) break
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.result_layout2).visibility)
        // The quick sort side has shown its results, but the title must not yet read the
        // completion text while the bubble sort side runs.
        assertFalse(text(again, R.id.comparison_title) == "Both algorithms have sorted the input")

        // Sends 2000 seeded values to the older CompareLargeInput with bubble and quick sort.
        val large = start(com.jalneria.sortingdemo.CompareLargeInput::class.java,
            comparison("bubble_sort", "quick_sort", Random(4).ints(2000, 1, 1000).toArray()))
        // Either the summary or NA ends the wait, and the asserts below then require the summary
        // form.
        runToEnd { text(large, R.id.result_text).startsWith("For given input") || text(large, R.id.result_text) == "NA" }
        assertTrue(text(large, R.id.comparison1).toInt() > 0)
        assertTrue(text(large, R.id.result_text).endsWith("microseconds"))
        // The result text ends in microseconds, so time1 above 100 is read in that unit.
        assertTrue(text(large, R.id.time1).toInt() > 100)
    }
}
