/*
 * Checks under Robolectric that the application object starts with Firebase initialised and with
 * analytics and remote config present. It also checks that its main preferences are the private
 * "algoPrep" file.
 */
package com.jalneria.sortingdemo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlgoPrepTest {

    @Test
    public void startsWithFirebaseAndThePreferencesOpen() {
        AlgoPrep app = (AlgoPrep) RuntimeEnvironment.getApplication();
        assertFalse(FirebaseApp.getApps(app).isEmpty());
        assertNotNull(app.getLogAnalytics());
        assertNotNull(app.getRemoteConfig());
        // assertSame requires getMainPrefs to return the very object the platform hands out for
        // that name and mode, not merely an equal one.
        assertSame(app.getSharedPreferences("algoPrep", Context.MODE_PRIVATE), app.getMainPrefs());
    }
}
