/*
 * Robolectric tests for the Searching tab fragments and for ShowStepwise, the screen these tabs
 * and the sorting intents open. A test hosts a tab through tab and feeds it a manual array through
 * enter, which answers the UserInput request. It then presses an algorithm button and replays the
 * started intent through stepwise. stepwise waits until the screen has either a list adapter or a
 * visible error, and row lays the list out so one step's views can be read. Further tests cover an
 * empty target, the error for unusable input, and the info, compare and pseudocode menu entries.
 */
package com.jalneria.sortingdemo.Stepwise

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalneria.sortingdemo.CompareSorting.CompareSmallInput
import com.jalneria.sortingdemo.Fragments.SearchingFragment
import com.jalneria.sortingdemo.Fragments.SearchingFragmentNew
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.UserInput
import com.jalneria.sortingdemo.model.enums.Algorithm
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

/** The Searching tab and the stepwise screen it and the Sorting tab open. */
@RunWith(RobolectricTestRunner::class)
class StepwiseScreensTest {

    /**
     * The values 1 to 10 in mixed order. 9 sits at index 2 and 10 at index 9, as the search tests
     * expect.
     */
    private val input = intArrayOf(7, 3, 9, 1, 5, 8, 2, 6, 4, 10)

    /** Hosts a tab fragment in a plain activity, as the home screen does. */
    private fun tab(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Gives the tab a manual input through UserInput and the number to search. */
    private fun enter(activity: AppCompatActivity, target: String) {
        // The manual chip must ask UserInput for a result with forSearchingAlgo set. receiveResult
        // then delivers a copy of input as input_array, so the test's own array stays as it is.
        activity.findViewById<View>(R.id.chip_input_manual).performClick()
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UserInput::class.java.name, ask.intent.component!!.className)
        assertTrue(ask.intent.getBooleanExtra("forSearchingAlgo", false))
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, Intent().putExtra("input_array", input.clone()))
        // Takes the UserInput start off the plain started-activity queue, so the next
        // nextStartedActivity in a test returns what the algorithm button opens.
        shadowOf(activity).nextStartedActivity
        activity.findViewById<TextView>(R.id.targetEt).text = target
    }

    private fun stepwise(intent: Intent): ShowStepwise {
        val screen = Robolectric.buildActivity(ShowStepwise::class.java,
            intent.setClass(RuntimeEnvironment.getApplication(), ShowStepwise::class.java)).setup().get()
        // The loop idles the looper and sleeps 10 ms in turns, for at most 200 rounds, until the
        // list has an adapter or the error text shows. This lets steps produced off the main
        // thread arrive.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter != null ||
                screen.findViewById<View>(R.id.errorText).visibility == View.VISIBLE) break
            Thread.sleep(10)
        }
        return screen
    }

    /** The texts of the row at position of the screen's list. */
    private fun row(screen: Activity, position: Int, id: Int): String {
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // An exact 720 by 1280 measure and layout binds the rows around position. Without a layout
        // pass, findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    /**
     * Reads the final step, the row at itemCount - 1.
     */
    private fun lastRow(screen: Activity, id: Int) =
        row(screen, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount - 1, id)

    @Test
    fun linearSearchFromTheTabFindsTheTarget() {
        val activity = tab(SearchingFragmentNew())
        enter(activity, "9")
        activity.findViewById<View>(R.id.linear_search).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Algorithm.LINEAR_SEARCH.ordinal, intent.getIntExtra("algorithm", -1))
        assertEquals(9, intent.getIntExtra("search_target", -1))
        // The array travels as space-joined text with a trailing space, and the target travels as
        // an int.
        assertEquals("7 3 9 1 5 8 2 6 4 10 ", intent.getStringExtra("inputStr"))

        val screen = stepwise(intent)
        assertEquals("Linear search", screen.title.toString())
        // The last step must report the index of 9 in the unsorted input.
        assertEquals("9 found at index 2", lastRow(screen, R.id.step_description))
    }

    @Test
    fun binarySearchSortsTheInputAndTellsWhatIsMissing() {
        val activity = tab(SearchingFragmentNew())
        enter(activity, "11")
        activity.findViewById<View>(R.id.binary_search).performClick()
        // Binary search must sort the entered array first, so the tab's first cell then reads 1.
        assertEquals("1", activity.findViewById<TextView>(R.id.text1).text.toString())
        val screen = stepwise(shadowOf(activity).nextStartedActivity)
        assertEquals("11 is not in the array", lastRow(screen, R.id.step_description))
        // A second of looper time lets the snackbar about the sorted input appear before its text
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Input array was sorted as required by the algorithm",
            screen.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
    }

    @Test
    fun anEmptyTargetStartsNothing() {
        // With an empty target, jump search must start nothing and show a toast asking for the
        // number.
        val activity = tab(SearchingFragmentNew())
        enter(activity, "")
        activity.findViewById<View>(R.id.jump_search).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please enter the number to search", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOtherSearchingFragmentDoesTheSameJob() {
        // The older SearchingFragment must run the same flow. 10 sits at index 9 both in the input
        // and after sorting, so the expected text holds either way.
        val activity = tab(SearchingFragment())
        enter(activity, "10")
        activity.findViewById<View>(R.id.jump_search).performClick()
        val screen = stepwise(shadowOf(activity).nextStartedActivity)
        assertEquals("Jump search", screen.title.toString())
        assertEquals("10 found at index 9", lastRow(screen, R.id.step_description))
    }

    @Test
    fun aSortsStepsEndOnTheSortedArrayAndTheMenuOpensItsPages() {
        // Descending insertion sort on the same values must end with 10 in the first cell and 1 in
        // the tenth.
        val screen = stepwise(Intent().putExtra("inputStr", "7 3 9 1 5 8 2 6 4 10 ")
            .putExtra("algorithm", Algorithm.INSERTION_SORT.ordinal).putExtra("isDescending", true))
        assertEquals("10", row(screen, screen.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount - 1, R.id.text1))
        assertEquals("1", lastRow(screen, R.id.text10))

        shadowOf(screen).clickMenuItem(R.id.infoButton)
        val info = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The info sheet must give O(n) as the best case and a description that starts Insertion
        // sort.
        assertEquals("O(n)", info.findViewById<TextView>(R.id.best_case)!!.text.toString())
        assertTrue(info.findViewById<TextView>(R.id.algo_info)!!.text.startsWith("Insertion sort"))

        shadowOf(screen).clickMenuItem(R.id.compareWith)
        val compare = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<RecyclerView>(R.id.compare_algo_list)!!
        // The compare list is measured and laid out so its first row can be clicked. That row must
        // pair insertion sort with bubble sort in CompareSmallInput.
        compare.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        compare.layout(0, 0, 720, 1280)
        assertEquals(6, compare.adapter!!.itemCount)
        compare.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CompareSmallInput::class.java.name, opened.component!!.className)
        assertEquals("insertion_sort", opened.getStringExtra("algorithm1"))
        assertEquals("bubble_sort", opened.getStringExtra("algorithm2"))

        shadowOf(screen).clickMenuItem(R.id.pseudoButton)
        val pseudo = shadowOf(screen).nextStartedActivity
        assertEquals(PseudoCodeViewer::class.java.name, pseudo.component!!.className)
        assertEquals(Algorithm.INSERTION_SORT.ordinal, pseudo.getIntExtra("algorithm", -1))

        // closeFooter is called with null. After a second of animation time, the footer's
        // translationY must be positive.
        screen.closeFooter(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(screen.findViewById<View>(R.id.footer).translationY > 0)
    }

    @Test
    fun aRunWithoutStepsShowsTheError() {
        // An empty input for heap sort gives no steps, so the error text shows and the list is
        // hidden. Words where numbers belong must also end on the error text.
        val screen = stepwise(Intent().putExtra("inputStr", "").putExtra("algorithm", Algorithm.HEAP_SORT.ordinal))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.errorText).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recyclerView).visibility)
        val words = stepwise(Intent().putExtra("inputStr", "seven three").putExtra("algorithm", Algorithm.JUMP_SEARCH.ordinal))
        assertEquals(View.VISIBLE, words.findViewById<View>(R.id.errorText).visibility)
    }
}
