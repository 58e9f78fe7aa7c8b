/*
 * Robolectric tests of the Data structures tab and of the stack, queue and linked list screens of
 * ViewDataStructure, each picked by the "ds_type" extra. Fragments are hosted in a plain activity
 * and committed at once. The structure screens are read through their text views, their fragments'
 * values and the messages found in the window. One test sets a Firebase Remote Config default that
 * switches the graphs row off, then hosts a fresh tab.
 */
package com.jalneria.sortingdemo.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.ViewDataStructure
import com.jalneria.sortingdemo.Trees.TreeTraversalsActivity
import com.jalneria.sortingdemo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Data structures tab and the stack, queue and linked list it opens. */
@RunWith(RobolectricTestRunner::class)
class DataStructuresTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun show(type: String): ViewDataStructure = Robolectric.buildActivity(ViewDataStructure::class.java,
        Intent(RuntimeEnvironment.getApplication(), ViewDataStructure::class.java).putExtra("ds_type", type)).setup().get()

    private fun text(activity: AppCompatActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun theTabOpensEachStructureAndHidesGraphsWhenTheFeatureIsOff() {
        // With the remote default untouched, graphs are shown and the trees label ends in "New".
        val tab = host(com.jalneria.sortingdemo.Fragments.DataStructuresFragment())
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.btn_graphs).visibility)
        assertTrue(text(tab, R.id.trees_label).endsWith("New"))
        tab.findViewById<View>(R.id.btn_stack).performClick()
        assertEquals("stacks", shadowOf(tab).nextStartedActivity.getStringExtra("ds_type"))
        // The tree traversal row starts TreeTraversalsActivity itself rather than
        // ViewDataStructure.
        tab.findViewById<View>(R.id.btn_tree_traversals).performClick()
        assertEquals(TreeTraversalsActivity::class.java.name, shadowOf(tab).nextStartedActivity.component!!.className)

        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(RemoteConfigManager.GRAPHS_KEY to false))
        // setDefaultsAsync finishes on a Task. Polling with short sleeps and main looper idles
        // waits for it before the next tab reads the setting.
        while (!task.isComplete) { Thread.sleep(10); idle() }
        assertEquals(View.GONE, host(com.jalneria.sortingdemo.Fragments.DataStructuresFragment()).findViewById<View>(R.id.btn_graphs).visibility)
    }

    @Test
    fun theStackFillsUpAndEmpties() {
        val screen = show("stacks")
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.frameLayout) is StackFragment)
        // The head starts on the third cell, so three values are on the stack.
        assertEquals(text(screen, R.id.text3), text(screen, R.id.headText))
        // Seven pushes bring the head to the tenth cell (3 + 7 = 10), and an eighth push reports a
        // full stack.
        repeat(7) { screen.findViewById<View>(R.id.push).performClick() }
        assertEquals(text(screen, R.id.text10), text(screen, R.id.headText))
        screen.findViewById<View>(R.id.push).performClick()
        idle()
        assertTrue(texts(screen.window.decorView).contains("Stack is full! Please pop some elements first"))
        // Ten pops empty the stack and the head reads "NONE". One more pop reports an empty stack.
        repeat(10) { screen.findViewById<View>(R.id.pop).performClick() }
        assertEquals("NONE", text(screen, R.id.headText))
        screen.findViewById<View>(R.id.pop).performClick()
        idle()
        assertTrue(texts(screen.window.decorView).contains("The stack is empty! Please push some elements to it"))
    }

    @Test
    fun theQueueLetsTheFirstInOutFirst() {
        val screen = show("queues")
        val queue = screen.supportFragmentManager.findFragmentById(R.id.frameLayout) as QueueFragment
        assertEquals("NONE", text(screen, R.id.tailText))
        // the rear arrow is on the rear node alone
        val arrows = { listOf(R.id.layout1, R.id.layout2, R.id.layout3).map { screen.findViewById<LinearLayout>(it).childCount - 1 } }
        repeat(3) { screen.findViewById<View>(R.id.push).performClick() }
        assertEquals(listOf(0, 0, 1), arrows())
        val (first, second, third) = queue.values
        // The first value pushed is under tailText and the last under headText. A pop removes the
        // first value and moves both the label and the arrow.
        assertEquals(first.toString(), text(screen, R.id.tailText))
        assertEquals(third.toString(), text(screen, R.id.headText))
        screen.findViewById<View>(R.id.pop).performClick()
        assertEquals(listOf(second, third), queue.values)
        assertEquals(listOf(0, 1, 0), arrows())
        assertEquals(second.toString(), text(screen, R.id.tailText))
    }

    @Test
    fun theLinkedListAddsAndRemovesAtBothEnds() {
        val screen = show("linked_lists")
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.frameLayout) as LinkedListFragment
        val list = screen.findViewById<LinearLayout>(R.id.linearLayout)
        // Each removal gets a second of looper time before the next is checked.
        val removeStart = { screen.findViewById<View>(R.id.removeStart).performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // The list is emptied first, whatever values it starts with.
        while (fragment.values.isNotEmpty()) removeStart()
        assertEquals(0, list.childCount)
        screen.findViewById<View>(R.id.addStart).performClick()
        screen.findViewById<View>(R.id.addEnd).performClick()
        // Adding at the start and at the end of an empty list gives two values. After one removal
        // from the start, only the end one remains.
        val last = fragment.values[1]
        removeStart()
        assertEquals(listOf(last), fragment.values)
        // With one value left, the face shows the very sad drawable.
        val face = screen.findViewById<ImageView>(R.id.smileyForLinkedList).drawable
        assertEquals(R.drawable.ic_very_sad, shadowOf(face as BitmapDrawable).createdFromResId)
        assertTrue(texts(list).contains(last.toString()))
        removeStart()
        assertEquals(emptyList<Int>(), fragment.values)
        // Adding at the end of an empty list works and gives one value.
        screen.findViewById<View>(R.id.addEnd).performClick()
        assertEquals(1, fragment.values.size)
    }

    @Test
    fun theOldDrawerPageOpensEachStructure() {
        // This is the DataStructuresFragment of this package, not the tab above. Every row here,
        // trees included, starts an activity whose ds_type names the structure.
        val page = host(DataStructuresFragment())
        for ((row, type) in listOf(R.id.btn_stack to "stacks", R.id.btn_linked_list to "linked_lists",
                R.id.btn_queue to "queues", R.id.btn_tree_traversals to "trees")) {
            page.findViewById<View>(row).performClick()
            assertEquals(type, shadowOf(page).nextStartedActivity.getStringExtra("ds_type"))
        }
    }
}
