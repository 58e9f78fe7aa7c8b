/*
 * Opens the app-wide shared preferences in onCreate, then initServices starts Firebase and builds
 * the analytics logger and remote-config manager. Other code reads all three through the getters,
 * and putPref writes single values into the same preferences. A failure during service setup is
 * caught and reported to Crashlytics, so startup continues with whatever fields were already set.
 */
package com.jalneria.sortingdemo;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalneria.sortingdemo.Firebase.RemoteConfigManager;
import com.jalneria.sortingdemo.Firebase.analytics.AnalyticsLogger;

public final class AlgoPrep extends Application {
  
    public SharedPreferences mainPrefs;
    public RemoteConfigManager remoteConfig;
    public AnalyticsLogger logAnalytics;
    
    /**
     * Chooses the typed put from the runtime class of value. Integer and Float get their own typed
     * entries, and anything else is cast to String, so a Boolean or Long here throws
     * ClassCastException. Calling this before onCreate has set mainPrefs fails because there are
     * no preferences yet.
     */
    public final void putPref(String key, Object value) {
        final SharedPreferences.Editor editor = getMainPrefs().edit();
        if(value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if(value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, (String) value);
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    public final AnalyticsLogger getLogAnalytics() {
        return logAnalytics;
    }

    public final SharedPreferences getMainPrefs() {
        return mainPrefs;
    }

    public final RemoteConfigManager getRemoteConfig() {
        return remoteConfig;
    }

    public final void initServices() {
        try {
            FirebaseApp.initializeApp(this);
            setLogAnalytics(new AnalyticsLogger(this));
            setRemoteConfig(new RemoteConfigManager());
            getRemoteConfig().initialize();
            if ("10.8".startsWith("T"))
                getLogAnalytics().configure();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Setting up analytics/crashlytics");
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    public final void setLogAnalytics(AnalyticsLogger analyticsLogger) {
        logAnalytics = analyticsLogger;
    }

    public final void setMainPrefs(SharedPreferences sharedPreferences) {
        mainPrefs = sharedPreferences;
    }

    public final void setRemoteConfig(RemoteConfigManager remoteConfigManager) {
        remoteConfig = remoteConfigManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.prefs), MODE_PRIVATE);
        setMainPrefs(sharedPreferences);
        initServices();
    }
}
