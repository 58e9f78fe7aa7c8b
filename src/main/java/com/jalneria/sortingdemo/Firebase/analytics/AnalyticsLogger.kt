package com.jalneria.sortingdemo.Firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Hands the app's events, with their parameters, to Firebase Analytics.
 */
class AnalyticsLogger(context: Context?) {

    private val analytics = FirebaseAnalytics.getInstance(context!!)

    /** Turns collection on for this install. */
    fun configure() {
        analytics.setAnalyticsCollectionEnabled(true)
    }

    fun logEvent(event: String) = logEvent(event, null as Bundle?)

    /** Logs the event with one parameter, "value". */
    fun logEvent(event: String, value: String) = logEvent(event, Bundle().apply { putString("value", value) })

    fun logEvent(event: String, params: Bundle?) {
        analytics.logEvent(event, params)
    }
}
