/*
 * Robolectric test of the tree traversal that ViewDataStructure shows for ds_type "trees". Start
 * highlights nodes in turn on a timer, and the start button is usable again at the end.
 */
package com.jalneria.sortingdemo.e

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.ViewDataStructure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TreeTraversalFragmentTest {

    @Test
    fun startHighlightsTheSampleTreeInOrderThenFreesTheControls() {
        val screen = Robolectric.buildActivity(ViewDataStructure::class.java,
            Intent(RuntimeEnvironment.getApplication(), ViewDataStructure::class.java).putExtra("ds_type", "trees")).setup().get()
        val start = screen.findViewById<View>(R.id.start)
        start.performClick()
        val shown = ArrayList<Int>()
        repeat(9) {
            // The first millisecond runs the first highlight, then each 1500 ms runs one more.
            // After eight nodes the index is -1, with none highlighted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(if (it == 0) 1 else 1500))
            shown += (screen.findViewById<LinearLayout>(R.id.mainLayout).getChildAt(0) as TreeView).highlightedIndex
        }
        assertEquals(listOf(3, 1, 9, 4, 0, 5, 2, 6, -1), shown)
        assertTrue(start.isEnabled)
    }
}
