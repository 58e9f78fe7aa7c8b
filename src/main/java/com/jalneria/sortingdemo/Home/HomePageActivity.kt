/*
 * Sets up the home screen. It inflates the data-bound layout, wires the toolbar and bottom
 * navigation to the navigation graph, puts badges on tabs and sends a launch intent's "type" extra
 * to the matching screen. onCreate runs its steps in a fixed order: the AlgoPrep application
 * object and the saved theme come first, the badge preferences are opened before updateNavBadges
 * reads them, and the nav controller is looked up before both updateNavBadges and
 * handleNotificationIntent use it. Analytics and remote config are reached only through appState.
 * The back key and the share menu item are also handled here.
 */
package com.jalneria.sortingdemo.Home

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jalneria.sortingdemo.AlgoPrep
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager
import com.jalneria.sortingdemo.Graphs.GraphTraversalActivity
import com.jalneria.sortingdemo.PseudoCodes.PseudoCodeViewer
import com.jalneria.sortingdemo.R
import com.jalneria.sortingdemo.Trees.TreeTraversalsActivity
import com.jalneria.sortingdemo.utils.ComplexityCalculator
import com.jalneria.sortingdemo.databinding.ActivityHomePageNewBinding

class HomePageActivity : AppCompatActivity() {
    /**
     * Opened in onCreate from the RemoteConfigManager preferences file; holds the stored remote
     * config version and the per-topic flags that updateNavBadges reads.
     */
    private var prefs: SharedPreferences? = null
    private var navController: NavController? = null
    /**
     * The application object cast to AlgoPrep; it supplies analytics() for event logging and
     * remoteConfig() for badge data.
     */
    lateinit var appState: AlgoPrep
    /**
     * Opened with a view intent when a launch intent carries the "feedback" type.
     */
    private val feedbackUrl = "https://forms.example/feedback"
    private val rateAppUrl = "https://play.google.com/store/apps/details?id=com.example.sortingdemo"
    lateinit var navView: BottomNavigationView

    lateinit var binding: ActivityHomePageNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding gives access to the toolbar and bottomNavView of the activity_home_page_new
        // layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home_page_new)

        // Must be set before setupActionBarWithNavController, which drives this action bar's title
        // and up arrow.
        setSupportActionBar(binding.toolbar)

        // Throws ClassCastException if the application class is not AlgoPrep.
        appState = applicationContext as AlgoPrep
        // Reads the night mode from a separate "algoPrep" preferences file, not from prefs.
        applySavedTheme()
        prefs = getSharedPreferences(RemoteConfigManager.PREFS_NAME, MODE_PRIVATE)
        navView = binding.bottomNavView
        // These five destinations are treated as top level, so the action bar shows no up arrow on
        // any of them.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_sorting, R.id.navigation_searching,
            R.id.navigation_data_structures, R.id.navigation_pseudocodes, R.id.navigation_more
        ).build()
        // The More item opens a dialog fragment tagged "more_page" instead of plain navigation.
        findViewById<View>(R.id.navigation_more).setOnClickListener {
            MoreFragment.newInstance().show(supportFragmentManager, "more_page")
        }
        // nav_host_fragment must already be in the inflated layout, or this lookup throws
        // IllegalStateException.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Depends on prefs and navView, which are both assigned above.
        updateNavBadges()
        NavigationUI.setupActionBarWithNavController(
            this,
            navController!!, appBarConfiguration
        )
        // Selecting a bottom item navigates to the destination with the same id, and the
        // highlighted item follows the current destination.
        NavigationUI.setupWithNavController(navView, navController!!)
        // Runs last so that navController is ready for the navigate calls.
        handleNotificationIntent()
    }

    /**
     * Each known "type" opens exactly one screen and returns, and an unknown type is only logged.
     * Any exception, including a failed navigate or startActivity, is sent to Crashlytics rather
     * than thrown out of onCreate.
     */
    private fun handleNotificationIntent() {
        try {
            val type = intent.getStringExtra("type")
            Log.d("Notification type", "" + type)
            val origin = intent.getStringExtra("origin")
            // A null or empty "origin" logs no app_open event.
            if (origin != null && origin.isNotEmpty()) {
                appState.logAnalytics.logEvent("app_open", origin)
            }
            if (type == null) return
            when (type) {
                "sorting_algorithms" -> {
                    navController!!.navigate(R.id.navigation_sorting)
                    return
                }
                "searching_algorithms" -> {
                    navController!!.navigate(R.id.navigation_searching)
                    return
                }
                "time_complexity" -> {
                    // ExtraFragmentHolder is given its screen as an enum ordinal in the int extra
                    // "fragment", so reordering ExtraFragmentType changes which screen opens.
                    Intent(this, ExtraFragmentHolder::class.java).apply {
                        putExtra(
                            "fragment",
                            ExtraFragmentHolder.ExtraFragmentType.TIME_COMPLEXITIES.ordinal
                        )
                    }.also {
                        startActivity(it)
                    }
                    return
                }
                "compare_sorting" -> {
                    // The activity's own intent is replaced by the new one before it is started,
                    // so later reads of intent see this one.
                    intent =
                        Intent(this, ExtraFragmentHolder::class.java).apply {
                            putExtra(
                                "fragment",
                                ExtraFragmentHolder.ExtraFragmentType.COMPARE_SORTING.ordinal
                            )
                        }.also {
                            startActivity(it)
                        }
                    return
                }
                "data_structures" -> {
                    navController!!.navigate(R.id.navigation_data_structures)
                    return
                }
                "trees" -> {
                    Intent(this, TreeTraversalsActivity::class.java).apply {
                    }.also {
                        startActivity(it)

                    }
                    return
                }
                "graphs" -> {
                    Intent(this, GraphTraversalActivity::class.java).apply {
                    }.also {
                        startActivity(it)
                    }
                    return
                }
                "pseudocodes" -> {
                    // Both the key and the value come from string resources, so the pseudocodes
                    // destination has to read the same resources.
                    val bundle = Bundle().apply {
                        putString(getString(R.string.view_type), getString(R.string.view_pseudocodes))
                    }
                    navController!!.navigate(R.id.navigation_pseudocodes, bundle)
                    return
                }
                "pseudocode" -> {
                    // A missing or empty "algo" falls back to "1". A value like "3" becomes 3,
                    // while a non-numeric value makes toInt throw NumberFormatException, which the
                    // catch below handles.
                    var algo = intent.getStringExtra("algo")
                    if (algo.isNullOrEmpty()) {
                        algo = "1"
                    }
                    // The raw "isDescending" string, possibly null, is converted by
                    // parseDescending before it is passed on under the same key.
                    val isDesc = ComplexityCalculator(this).parseDescending(
                        intent.getStringExtra("isDescending")
                    )
                    intent = Intent(this, PseudoCodeViewer::class.java).apply {
                        putExtra("algorithm", algo.toInt())
                        putExtra("isDescending", isDesc)
                    }
                    startActivity(intent)
                    return
                }
                "rate_app" -> {
                    appState.logAnalytics.logEvent("Rate_app_on_Playstore", "Origin_Notification")
                    // If no app can handle the view intent, startActivity throws
                    // ActivityNotFoundException, which is caught below.
                    val launchApp = Intent(Intent.ACTION_VIEW, Uri.parse(rateAppUrl))
                    startActivity(launchApp)
                    return
                }
                "feedback" -> {
                    appState.logAnalytics.logEvent("Feedback", "Origin_Notification")
                    val feedback = Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl))
                    startActivity(feedback)
                    return
                }
                else -> {
                    Log.d("default case", "Doing nothing on notification")
                }
            }
        } catch (e: Exception) {
            // The breadcrumb is logged before the exception so that it shows up with the recorded
            // report.
            FirebaseCrashlytics.getInstance().log("Opening a notification")
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }
    }

    /**
     * On any tab other than More, back closes the activity instead of popping the navigation back
     * stack; on More the default handling applies.
     */
    override fun onBackPressed() {
        if (navView.selectedItemId != R.id.navigation_more) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns early when prefs is null. If remote config's latestVersion is above the stored
     * version (0 when absent), all flags are wiped and the new version is stored. For example, a
     * stored 2 and a latest 3 leave only version 3 in the file. Each topic key is then checked
     * with isEnabledFor against the topics and prefs, and a badge is shown for each topic that
     * passes.
     */
    private fun updateNavBadges() {
        if (prefs == null) {
            return
        }
        try {
            // A newer remote config version resets the stored flags
            if (appState.remoteConfig.latestVersion() > prefs!!.getInt(
                    RemoteConfigManager.versionKey, 0
                )
            ) {
                // clear() runs before the editor's puts no matter where it is called, so the new
                // version survives the wipe.
                prefs!!.edit().run {
                    clear()
                    putInt(
                        RemoteConfigManager.versionKey,
                        appState.remoteConfig.latestVersion()
                    )
                    apply()
                }
            }
            val topics = appState.remoteConfig.topics()
            val formatter = ComplexityCalculator
            if (formatter.shouldShowFeature(topics, RemoteConfigManager.dataStructuresKey, prefs)) {
                navView.getOrCreateBadge(R.id.navigation_data_structures).setVisible(true)
            }
            // The data structures badge is also shown when remote config reports an update and the
            // "new" key is enabled, so either of the two checks can turn it on.
            if (appState.remoteConfig
                    .hasUpdate() && formatter.shouldShowFeature(topics, RemoteConfigManager.dataStructuresNewKey, prefs)
            ) {
                navView.getOrCreateBadge(R.id.navigation_data_structures).setVisible(true)
            }
            if (formatter.shouldShowFeature(topics, RemoteConfigManager.searchingKey, prefs)) {
                navView.getOrCreateBadge(R.id.navigation_searching).setVisible(true)
            }
            if (formatter.shouldShowFeature(topics, RemoteConfigManager.sortingKey, prefs)) {
                navView.getOrCreateBadge(R.id.navigation_sorting).setVisible(true)
            }
            if (formatter.shouldShowFeature(topics, RemoteConfigManager.pseudocodesKey, prefs)) {
                navView.getOrCreateBadge(R.id.navigation_pseudocodes).setVisible(true)
            }
        } catch (e: Exception) {
            // An exception here stops the remaining checks, so badges not yet set stay hidden.
            e.printStackTrace()
        }
    }

    private fun applySavedTheme() {
        val prefs = getSharedPreferences("algoPrep", MODE_PRIVATE)
        // With no saved value, the app follows the system's night mode.
        val modeFromPrefs = prefs.getInt("night-mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        Log.d("saved theme mode ", "" + modeFromPrefs)
        AppCompatDelegate.setDefaultNightMode(modeFromPrefs)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        // menu_share supplies the share item that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_share, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Handle item selection
        when (item.itemId) {
            R.id.share -> {
                appState.logAnalytics.logEvent("Share_App", "Origin_Homescreen")
                // The plain-text share intent carries the promotional text with the store link,
                // and the system shows the share targets.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(
                        Intent.EXTRA_TEXT,
                        "Checkout this amazing app which demonstrates how sorting and searching algorithms work on a given set of data. It also has pseudo codes, time complexities & data structures representation https://play.google.com/store/apps/details?id=com.example.sortingdemo"
                    )
                    type = "text/plain"
                }
                startActivity(shareIntent)
            }
        }
        // The super result is returned even after the share item has been handled here.
        return super.onOptionsItemSelected(item)
    }
}
