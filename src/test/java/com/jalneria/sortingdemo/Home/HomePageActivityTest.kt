/*
 * Launches HomePageActivity from the package's launcher intent, sometimes with notification
 * extras, and checks the tab shown, the More page, the pages each "type" extra opens, news badges
 * and sharing. ExtraFragmentHolder is built directly with a "fragment" extra that holds an
 * ExtraFragmentType ordinal. The last test feeds a data-only RemoteMessage to two messaging
 * services and reads what they log from ShadowLog. Each launch idles the main looper so that
 * posted navigation finishes before any assertion runs.
 */
package com.jalneria.sortingdemo.Home

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
import com.jalneria.sortingdemo.Fragments.SearchingFragmentNew
import com.jalneria.sortingdemo.Fragments.SelectAlgorithm
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.Quiz.QuizActivity
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.TreeTraversalsActivity
import com.jalneria.sortingdemo.fragments.AboutFragment
import com.jalneria.sortingdemo.fragments.CompareSortingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The launcher: its tabs, the More page, the notifications it opens, and the pages of ExtraFragmentHolder. */
@RunWith(RobolectricTestRunner::class)
class HomePageActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts from the package's launch intent, with extras applied the way a notification would
     * carry them.
     */
    private fun launch(extras: Intent.() -> Unit = {}): HomePageActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        val home = Robolectric.buildActivity(HomePageActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    /**
     * The current tab's fragment is the primary navigation fragment of the nav host's child
     * manager, not one held by the activity's own manager.
     */
    private fun shownFragment(home: HomePageActivity) =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun startsOnTheSortingTabAndMovesBetweenTabsAndToMore() {
        val home = launch()
        assertEquals("Sorting", home.supportActionBar!!.title.toString())
        assertNotNull(home.findViewById<View>(R.id.BS_Complexity))
        assertEquals(5, home.binding.bottomNavView.menu.size())

        home.findViewById<View>(R.id.navigation_searching).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownFragment(home) is SearchingFragmentNew)
        assertEquals("Searching", home.supportActionBar!!.title.toString())

        home.findViewById<View>(R.id.navigation_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The More page is added to the activity's manager under the tag "more_page", outside the
        // nav host.
        val more = home.supportFragmentManager.findFragmentByTag("more_page") as MoreFragment
        more.requireView().findViewById<View>(R.id.quiz).performClick()
        assertEquals(QuizActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // With More showing, back finishes the activity rather than returning to a tab.
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun notificationsOpenThePagesTheyName() {
        assertEquals(TreeTraversalsActivity::class.java.name,
            shadowOf(launch { putExtra("type", "trees") }).nextStartedActivity.component!!.className)
        // Extras arrive as strings: "3" must reach PseudoCodeViewer as the int 3 and "true" as a
        // boolean.
        val pseudo = shadowOf(launch { putExtra("type", "pseudocode"); putExtra("algo", "3"); putExtra("isDescending", "true") })
            .nextStartedActivity
        assertEquals(PseudoCodeViewer::class.java.name, pseudo.component!!.className)
        assertEquals(3, pseudo.getIntExtra("algorithm", -1))
        assertTrue(pseudo.getBooleanExtra("isDescending", false))
        // "pseudocodes" starts no activity; it shows SelectAlgorithm in the nav host with the data
        // structures view visible.
        val pseudocodes = launch { putExtra("type", "pseudocodes") }
        assertTrue(shownFragment(pseudocodes) is SelectAlgorithm)
        assertEquals(View.VISIBLE, pseudocodes.findViewById<View>(R.id.data_structures).visibility)
        assertEquals(ExtraFragmentHolder::class.java.name,
            shadowOf(launch { putExtra("type", "compare_sorting") }).nextStartedActivity.component!!.className)
        assertEquals(Intent.ACTION_VIEW, shadowOf(launch { putExtra("type", "rate_app") }).nextStartedActivity.action)
    }

    @Test
    fun aNewerNewsVersionClearsWhatWasSeenAndShowsTheBadges() {
        val prefs = app.getSharedPreferences(RemoteConfigManager.PREFS_NAME, Context.MODE_PRIVATE)
        // Starting from version 0 with data structures marked seen, launch must store 1, remove
        // that flag and badge the data structures tab, while the sorting tab gets no badge at all.
        prefs.edit().putInt(RemoteConfigManager.versionKey, 0).putBoolean(RemoteConfigManager.dataStructuresKey, true).commit()
        val home = launch()
        assertEquals(1, prefs.getInt(RemoteConfigManager.versionKey, 0))
        assertFalse(prefs.contains(RemoteConfigManager.dataStructuresKey))
        val bar = home.findViewById<BottomNavigationView>(R.id.bottom_nav_view)
        assertTrue(bar.getBadge(R.id.navigation_data_structures)!!.isVisible)
        assertEquals(null, bar.getBadge(R.id.navigation_sorting))
    }

    @Test
    fun shareSendsTheShareText() {
        val home = launch()
        // clickMenuItem fires the options item directly, with no menu opened.
        shadowOf(home).clickMenuItem(R.id.share)
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("sorting"))
    }

    @Test
    fun extraFragmentHolderShowsTheAskedPage() {
        // A null type leaves the extra out of the intent.
        fun page(type: Int?): ExtraFragmentHolder {
            val intent = Intent(app, ExtraFragmentHolder::class.java)
            if (type != null) intent.putExtra("fragment", type)
            return Robolectric.buildActivity(ExtraFragmentHolder::class.java, intent).setup().get()
        }
        val about = page(ExtraFragmentHolder.ExtraFragmentType.ABOUT.ordinal)
        assertTrue(about.supportFragmentManager.findFragmentById(R.id.fragment_container) is AboutFragment)
        assertEquals("About", about.title.toString())
        // Registers an activity that accepts SENDTO with a mailto scheme, so the contact button
        // finds a mail app to start.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(app.packageManager).addActivityIfNotPresent(mail)
        shadowOf(app.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("mailto")
        })
        about.findViewById<View>(R.id.contact).performClick()
        val feedback = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        // The feedback mail carries three recipients and the subject "Feedback".
        assertEquals(3, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.size)
        assertEquals("Feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT))
        // The raw ordinal 7 opens CompareSortingFragment.
        assertTrue(page(7).supportFragmentManager.findFragmentById(R.id.fragment_container) is CompareSortingFragment)
        // Recreating must not add a second fragment to the container, so exactly one with that id
        // remains.
        val turned = Robolectric.buildActivity(ExtraFragmentHolder::class.java, Intent(app, ExtraFragmentHolder::class.java)).setup().recreate()
        assertEquals(1, turned.get().supportFragmentManager.fragments.count { it.id == R.id.fragment_container })
        val complexities = page(ExtraFragmentHolder.ExtraFragmentType.TIME_COMPLEXITIES.ordinal)
        assertEquals("Time complexities", complexities.title.toString())
    }

    @Test
    fun bothMessagingServicesLogAMessageWithoutANotification() {
        // The message carries data only, so each service logs its data map under "Message data "
        // and nothing under "Message notification ".
        val message = RemoteMessage.Builder("sender@fcm").addData("type", "trees").build()
        Robolectric.buildService(com.jalneria.sortingdemo.Firebase.MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(message)
        Robolectric.buildService(com.jalneria.sortingdemo.MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(message)
        // The first entry comes from the service in the Firebase package, the second from the one
        // in the root package.
        assertEquals(listOf("{type=trees}", "{type=trees}"), ShadowLog.getLogsForTag("Message data ").map { it.msg })
        assertTrue(ShadowLog.getLogsForTag("Message notification ").isEmpty())
    }
}
