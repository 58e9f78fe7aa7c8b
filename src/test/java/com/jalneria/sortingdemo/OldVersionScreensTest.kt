/*
 * Robolectric tests drive the older screens of the app: the home screen and the drawer it opens,
 * the real-time GraphicalDemo, the bar-chart MainActivity with its ShowSorting step list, and the
 * list fragments that open algorithm pages. Activities are built through start, which points the
 * given intent at the class and runs the full setup lifecycle. Fragments go into a bare
 * AppCompatActivity through host. Timed sorting runs on the main looper, so idleFor moves that
 * looper's clock forward instead of waiting in real time. After each phase, cells reads the ten
 * number cells back for comparison.
 */
package com.jalneria.sortingdemo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.jalneria.sortingdemo.fragments.ComplexityFragment
import com.jalneria.sortingdemo.fragments.PseudoCodeFragment
import com.jalneria.sortingdemo.fragments.SearchFragment
import com.jalneria.sortingdemo.fragments.VisualizationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The old version's own screens: old home, drawer and its pages, bar demo and real-time demo. */
@RunWith(RobolectricTestRunner::class)
class OldVersionScreensTest {

    /**
     * Advances the main looper's clock by duration and runs the tasks that fall due in that span,
     * so minutes of animation pass at once.
     */
    private fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * setClass overwrites any component the intent already carries, so an intent taken from
     * nextStartedActivity can be replayed with its extras kept.
     */
    private fun <T : android.app.Activity> start(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get()

    /**
     * commitNow attaches the fragment before returning, so its views can be found on the host
     * right away.
     */
    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /**
     * Reads the cells in CELL_IDS order, giving a list that can be compared before and after a
     * pause, or against 1..10.
     */
    private fun cells(activity: android.app.Activity) = CELL_IDS.map { activity.findViewById<TextView>(it).text.toString() }

    /**
     * The home button must start NavDrawer with type sorting_algorithms, and that drawer must open
     * on VisualizationFragment. The search menu entry must swap in SearchFragment once the looper
     * runs the pending work.
     */
    @Test
    fun theOldHomeOpensTheDrawerWhichSwapsItsPages() {
        val home = start(HomeActivity::class.java)
        home.findViewById<View>(R.id.sorting_algorithms).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(NavDrawer::class.java.name, opened.component!!.className)
        assertEquals("sorting_algorithms", opened.getStringExtra("type"))

        val drawer = start(NavDrawer::class.java, opened)
        assertTrue(drawer.supportFragmentManager.findFragmentById(R.id.content) is VisualizationFragment)
        drawer.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_search, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawer.supportFragmentManager.findFragmentById(R.id.content) is SearchFragment)
        // A NavDrawer started with no type extra is expected to show the linked list page instead.
        assertTrue(start(NavDrawer::class.java).supportFragmentManager.findFragmentById(R.id.content)
            is com.jalneria.sortingdemo.fragments.LinkedListFragment)
    }

    /**
     * The input is 9 down to 1 with 10 already last, so every sort has work to do and the final
     * order is easy to check.
     */
    @Test
    fun theOldRealTimeDemoSortsAndPausesAnySort() {
        val demo = start(GraphicalDemo::class.java, Intent().putExtra("inputStr", "9 8 7 6 5 4 3 2 1 10")
            .putExtra("sort_type", "selection_sort"))
        demo.findViewById<View>(R.id.start).performClick()
        idleFor(Duration.ofMillis(1900))
        demo.findViewById<View>(R.id.pauseBtn).performClick()
        val paused = cells(demo)
        // Two minutes after the pause, the cells must still hold what they showed when paused.
        idleFor(Duration.ofMinutes(2))
        assertEquals(paused, cells(demo))

        val bubble = start(GraphicalDemo::class.java, Intent().putExtra("inputStr", "9 8 7 6 5 4 3 2 1 10")
            .putExtra("sort_type", "bubble_sort"))
        val pause = bubble.findViewById<View>(R.id.pauseBtn)
        val startButton = bubble.findViewById<View>(R.id.start)
        // Two pause clicks before start must not keep the run from starting and ending sorted.
        pause.performClick()
        pause.performClick()
        startButton.performClick()
        idleFor(Duration.ofMillis(1900))
        // Two clicks mid-run pause and then resume, so after two more minutes the cells must read
        // 1 to 10.
        pause.performClick()
        pause.performClick()
        idleFor(Duration.ofMinutes(2))
        assertEquals((1..10).map { it.toString() }, cells(bubble))
        // 45 equals 10·9/2, the number of pairs among ten values, and 36 equals 9·8/2, the number
        // of out-of-order pairs in 9 down to 1 with 10 already last. The two stats must show
        // exactly these counts.
        assertEquals(listOf("45", "36"), listOf(R.id.value_stats_1, R.id.value_stats_2).map { bubble.findViewById<TextView>(it).text.toString() })
        // After the run has ended, pausing and starting again must leave the start button enabled
        // once the time has passed.
        pause.performClick()
        startButton.performClick()
        idleFor(Duration.ofMinutes(2))
        assertTrue(startButton.isEnabled)

        val quick = start(GraphicalDemo::class.java, Intent().putExtra("inputStr", "9 8 7 6 5 4 3 2 1 10")
            .putExtra("sort_type", "quick_sort"))
        quick.findViewById<View>(R.id.start).performClick()
        idleFor(Duration.ofMinutes(2))
        assertEquals((1..10).map { it.toString() }, cells(quick))

        // isDescending true turns the expected result into 10 down to 1.
        val heap = start(GraphicalDemo::class.java, Intent().putExtra("inputStr", "9 8 7 6 5 4 3 2 1 10")
            .putExtra("sort_type", "heap_sort").putExtra("isDescending", true))
        heap.findViewById<View>(R.id.start).performClick()
        idleFor(Duration.ofMinutes(2))
        assertEquals((10 downTo 1).map { it.toString() }, cells(heap))
    }

    /**
     * Pune must be reported as found by both results on the page, and an unknown name must turn
     * the second result into Not found.
     */
    @Test
    fun theOldSearchPageFindsAListedCity() {
        val page = host(SearchFragment())
        page.findViewById<EditText>(R.id.search_input_text).setText("Pune")
        page.findViewById<View>(R.id.search_btn).performClick()
        assertTrue(page.findViewById<TextView>(R.id.foundText1).text.startsWith("Found at location"))
        assertTrue(page.findViewById<TextView>(R.id.foundText2).text.startsWith("Found at location"))
        page.findViewById<EditText>(R.id.search_input_text).setText("Atlantis")
        page.findViewById<View>(R.id.search_btn).performClick()
        assertEquals("Not found", page.findViewById<TextView>(R.id.foundText2).text.toString())
    }

    /**
     * Eleven seconds of looper time are given to the bar animation, after which the ten bar
     * heights must be in ascending order.
     */
    @Test
    fun theBarDemoEndsWithTheBarsInAscendingOrder() {
        val bars = start(MainActivity::class.java)
        bars.findViewById<View>(R.id.start).performClick()
        idleFor(Duration.ofSeconds(11))
        val heights = listOf(R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6, R.id.view7,
            R.id.view8, R.id.view9, R.id.view10).map { bars.findViewById<View>(it).layoutParams.height }
        assertEquals(heights.sorted(), heights)
        bars.findViewById<View>(R.id.bubble).performClick()
        val steps = start(ShowSorting::class.java, shadowOf(bars).nextStartedActivity)
        assertEquals("Bubble sort", steps.title.toString())
        // The bubble sort step list is expected to hold 45 rows, the same count as the pairs among
        // ten values.
        assertEquals(45, steps.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
    }

    @Test
    fun theOldListPagesOpenTheirAlgorithm() {
        val sorting = host(VisualizationFragment())
        sorting.findViewById<View>(R.id.input_randomize).performClick()
        sorting.findViewById<View>(R.id.heap_sort).performClick()
        // Choosing heap sort before an order is picked must raise a dialog with a text that begins
        // Please select order. texts walks the whole decor view to find that text.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("Please select order") })
        sorting.findViewById<View>(R.id.input_randomize).performClick()
        // A second randomize opens a new dialog, and its yes button must dismiss it.
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.yes).performClick()
        assertTrue(shadowOf(sheet).hasBeenDismissed())
        // With ascending chosen, merge sort must open MergeSortResult.
        sorting.findViewById<View>(R.id.ascending).performClick()
        sorting.findViewById<View>(R.id.merge_sort).performClick()
        assertEquals(MergeSortResult::class.java.name, shadowOf(sorting).nextStartedActivity.component!!.className)

        val complexities = host(ComplexityFragment())
        // The complexity page hides merge sort, while its quick sort entry opens a screen with
        // sort_type quick_sort.
        assertEquals(View.GONE, complexities.findViewById<View>(R.id.merge_sort).visibility)
        complexities.findViewById<View>(R.id.quick_sort).performClick()
        assertEquals("quick_sort", shadowOf(complexities).nextStartedActivity.getStringExtra("sort_type"))
        val pseudocodes = host(PseudoCodeFragment())
        // Jump search on the pseudocode page and the graphs button on the data structures page
        // must both be hidden.
        assertEquals(View.GONE, pseudocodes.findViewById<View>(R.id.jump_search).visibility)
        assertEquals(View.GONE, host(com.jalneria.sortingdemo.fragments.DataStructuresFragment()).findViewById<View>(R.id.btn_graphs).visibility)
        pseudocodes.findViewById<View>(R.id.binary_search).performClick()
        val pseudo = shadowOf(pseudocodes).nextStartedActivity
        assertEquals(PseudoCode::class.java.name, pseudo.component!!.className)
        assertEquals("binary_search", pseudo.getStringExtra("sort_type"))
    }
}
