/*
 * Robolectric tests of the tree traversal screen and of the screen that builds a tree by hand. The
 * traversal checks step the in-order walk forward and back, read the tree counter and follow the
 * pseudocode button. They also recreate the activity to see the view model keep the steps. The
 * building helper taps empty places on the canvas, types values into the dialog that opens, and
 * saves. Saved trees land in the "user_trees" preference set and show first on the traversal
 * screen. The main looper is idled after each start and action so that posted work has run before
 * asserting.
 */
package com.jalneria.sortingdemo.Trees

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.create.CreateTreeActivity
import com.jalneria.sortingdemo.model.enums.Algorithm
import com.jalneria.sortingdemo.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TreeScreensTest {

    /**
     * Runs every task queued on the main looper, which Robolectric otherwise leaves waiting.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun trees(): TreeTraversalsActivity {
        val screen = Robolectric.buildActivity(TreeTraversalsActivity::class.java).setup().get()
        idle()
        return screen
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun stepsThroughTheSampleTreeInOrderAndBack() {
        val screen = trees()
        // With no saved trees, the screen starts on the first of three trees.
        assertEquals("1/3", text(screen, R.id.tree_counter))
        val forward = screen.findViewById<View>(R.id.step_forward_button)
        forward.performClick()
        val first = text(screen, R.id.step_description)
        forward.performClick()
        screen.findViewById<View>(R.id.step_back_button).performClick()
        assertEquals(first, text(screen, R.id.step_description))

        // The forward button disables on the last step, so this loop walks to the end. There the
        // visited list holds the sample tree in order.
        while (forward.isEnabled) forward.performClick()
        assertEquals(listOf(4, 14, 30, 33, 40, 54, 60, 67), screen.viewModel.steps!!.last().visited!!.map { it.value })
        assertTrue(text(screen, R.id.step_description).startsWith("Done: 4, 14, 30"))

        screen.findViewById<View>(R.id.pseudocode_button_layout).performClick()
        val pseudo = shadowOf(screen).nextStartedActivity
        assertEquals(PseudoCodeViewer::class.java.name, pseudo.component!!.className)
        assertEquals(Algorithm.TREE_IN_ORDER.ordinal, pseudo.getIntExtra("algorithm", -1))

        // Reset comes first, then the next tree moves the counter from 1/3 to 2/3.
        screen.findViewById<View>(R.id.reset_button).performClick()
        screen.findViewById<View>(R.id.next_tree_button).performClick()
        assertEquals("2/3", text(screen, R.id.tree_counter))
    }

    @Test
    fun aTraversalStartsOnceOutlivesRecreationAndEndsWhenATreeIsAdded() {
        val controller = Robolectric.buildActivity(TreeTraversalsActivity::class.java).setup()
        idle()
        val forward = controller.get().findViewById<View>(R.id.step_forward_button)
        repeat(3) { forward.performClick() }
        // Three steps log the traversal event once, so it is logged when a traversal starts, not
        // on every step.
        assertEquals(1, ShadowLog.getLogsForTag("Logging for Analytics").count { it.msg == "Tree_traversal" })
        forward.performClick()
        val shown = text(controller.get(), R.id.step_description)
        // After recreation the tree view is back in its container and the same step is shown, so
        // the steps come back from the view model.
        controller.recreate()
        idle()
        val screen = controller.get()
        assertTrue(screen.findViewById<ViewGroup>(R.id.tree_container).getChildAt(0) is TreeView)
        assertEquals(shown, text(screen, R.id.step_description))
        val again = screen.findViewById<View>(R.id.step_forward_button)
        while (again.isEnabled) again.performClick()
        controller.recreate()
        idle()

        // Returning RESULT_OK from the add-tree screen ends the finished traversal, leaving
        // inProgress false.
        shadowOf(controller.get()).clickMenuItem(R.id.add_tree)
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).nextStartedActivity, Activity.RESULT_OK, Intent())
        idle()
        assertFalse(controller.get().viewModel.inProgress.value!!)
    }

    /** Taps the empty place at (x, y) parts of the canvas and gives it value. */
    private fun fill(screen: CreateTreeActivity, x: Float, y: Float, value: Int) {
        val view = screen.treeView!!
        // Only an ACTION_UP is sent. x and y are fractions turned into pixels of the measured
        // view.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * view.width, y * view.height, 0))
        // The tap opens an AlertDialog, and its EditText is found by searching the dialog's views.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        editText(dialog.window!!.decorView)!!.setText(value.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null when there is
     * none.
     */
    private fun editText(view: View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    private fun buildAndSave(): CreateTreeActivity {
        val screen = Robolectric.buildActivity(CreateTreeActivity::class.java).setup().get()
        idle()
        // The root goes at the top middle, then left and right children lower down. The serialized
        // string lists them in pre-order, with null for each empty child.
        fill(screen, 0.5f, 0.1f, 5)
        fill(screen, 0.25f, 0.28f, 3)
        fill(screen, 0.75f, 0.28f, 8)
        assertEquals("5,3,null,null,8,null,null", screen.treeView!!.serializedTree)
        screen.findViewById<View>(R.id.save_tree).performClick()
        idle()
        return screen
    }

    @Test
    fun aSavedTreeComesFirstAndCannotBeSavedTwice() {
        val first = buildAndSave()
        assertEquals(Activity.RESULT_OK, shadowOf(first).resultCode)
        assertTrue(first.isFinishing)
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("algoPrep", Context.MODE_PRIVATE)
            .getStringSet("user_trees", null)
        // The tree is stored with a "1#" prefix before its serialized form.
        assertEquals(setOf("1#5,3,null,null,8,null,null"), saved)

        val screen = trees()
        // The saved tree comes first, as one of four trees.
        assertEquals("1/4", text(screen, R.id.tree_counter))
        assertEquals(5, screen.viewModel.treeRoot!!.value)

        val again = buildAndSave()
        // Saving the same tree again keeps the screen open and shows the duplicate message.
        assertFalse(again.isFinishing)
        assertTrue(texts(again.window.decorView).contains("This tree exists, try something different"))

        // Saving an empty canvas adds nothing, so the count stays at 1/4.
        val empty = Robolectric.buildActivity(CreateTreeActivity::class.java).setup().get()
        idle()
        empty.findViewById<View>(R.id.save_tree).performClick()
        idle()
        assertEquals("1/4", text(trees(), R.id.tree_counter))
    }
}
