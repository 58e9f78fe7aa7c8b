/*
 * Lets the user choose a light, dark or system-following theme and keeps that choice. The radio
 * group is first set from the stored "night-mode" value and only then given its listener, so
 * opening the screen neither saves nor logs anything. Each later check saves the matching
 * AppCompatDelegate night mode, applies it app-wide and logs the choice.
 */
package com.jalneria.sortingdemo

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.jalneria.sortingdemo.databinding.ActivityThemeSwitcher2Binding

class ThemeSwitcher : AppCompatActivity() {

    lateinit var appState : AlgoPrep
    private var themeMode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the views inflated afterwards are
        // styled by it.
        setTheme(R.style.AppTheme)
        title = "Select theme"
        super.onCreate(savedInstanceState)
        appState = applicationContext as AlgoPrep
        val mBinding = DataBindingUtil.setContentView<ActivityThemeSwitcher2Binding>(this, R.layout.activity_theme_switcher2)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val radioGroupThemeChoice = mBinding.radioGroupThemeChoice

        // The stored value is an AppCompatDelegate mode: -1 follows the system, 1 is light and 2
        // is dark. Any other value leaves every radio button unchecked.
        val modePreference = appState.mainPrefs.getInt("night-mode", -1)

        when (modePreference) {
            -1 -> radioGroupThemeChoice.check(R.id.system)
            1 -> radioGroupThemeChoice.check(R.id.light)
            2 -> radioGroupThemeChoice.check(R.id.dark)
        }

        radioGroupThemeChoice.setOnCheckedChangeListener { _, checkedId ->

            var analyticsLogState = "NONE"
            if (checkedId == R.id.system) {
                themeMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                analyticsLogState = "FOLLOW SYSTEM"
            }

            if (checkedId == R.id.light) {
                themeMode = AppCompatDelegate.MODE_NIGHT_NO
                analyticsLogState = "LIGHT MODE"

            }

            if (checkedId == R.id.dark) {
                themeMode = AppCompatDelegate.MODE_NIGHT_YES
                analyticsLogState = "DARK MODE"
            }

            // If checkedId matches none of the three buttons, themeMode keeps its previous value
            // (-1 at first) and the event is logged as "NONE".
            appState.putPref("night-mode", themeMode)
            AppCompatDelegate.setDefaultNightMode(themeMode)
            appState.logAnalytics.logEvent("Switch_Theme",analyticsLogState)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
