package com.jalneria.sortingdemo;

import static org.junit.Assert.assertEquals;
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
        assertSame(app.getSharedPreferences("algoPrep", Context.MODE_PRIVATE), app.getMainPrefs());
    }

    @Test
    public void putPrefStoresByTheValuesType() {
        AlgoPrep app = (AlgoPrep) RuntimeEnvironment.getApplication();
        app.putPref("i", 3);
        app.putPref("f", 1.5f);
        app.putPref("s", "x");
        assertEquals(3, app.getMainPrefs().getInt("i", 0));
        assertEquals(1.5f, app.getMainPrefs().getFloat("f", 0), 0);
        assertEquals("x", app.getMainPrefs().getString("s", null));
    }
}
