/*
 * Robolectric tests for the theme chooser. Each test starts ThemeSwitcher and reads its radio
 * group. It then checks three things: what a choice stores in the "algoPrep" preferences, what it
 * sets as AppCompat's default night mode, and which button a fresh start shows. The default night
 * mode is process-wide static state, so it is put back to follow-system after each test.
 */
package com.jalneria.sortingdemo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;

import java.lang.reflect.Field;
import java.util.Collection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeSwitcherTest {

    /** setDefaultNightMode recreates every activity AppCompat knows, here also those of earlier tests. */
    @Before
    public void forgetActivitiesOfEarlierTests() throws ReflectiveOperationException {
        // Reads a private static field of AppCompatDelegate by its name, so this setup depends on
        // that library's internals. Clearing it before each test leaves only this test's
        // activities to be recreated.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private RadioGroup start() {
        ThemeSwitcher screen = Robolectric.buildActivity(ThemeSwitcher.class).setup().get();
        return screen.findViewById(R.id.radio_group_theme_choice);
    }

    @Test
    public void choosingDarkIsSavedAppliedAndShownOnTheNextStart() {
        RadioGroup group = start();
        // With no stored mode, the system button starts checked.
        assertEquals(R.id.system, group.getCheckedRadioButtonId());

        group.check(R.id.dark);

        Context app = RuntimeEnvironment.getApplication();
        // The stored 2 is the value of MODE_NIGHT_YES, so the dark choice is saved as the
        // AppCompat constant itself.
        assertEquals(2, app.getSharedPreferences("algoPrep", Context.MODE_PRIVATE).getInt("night-mode", -1));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // A second start reads the stored mode back and checks the dark button.
        assertEquals(R.id.dark, start().getCheckedRadioButtonId());
    }

    @Test
    public void anUnknownStoredModeChecksNothing() {
        ((AlgoPrep) RuntimeEnvironment.getApplication()).putPref("night-mode", 7);
        // 7 matches no mode, so no button is checked and RadioGroup reports -1.
        assertEquals(-1, start().getCheckedRadioButtonId());
    }
}
