package com.jalneria.sortingdemo.Firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote settings: Firebase Remote Config with in-app defaults, so that every value has
 * an answer before (or without) a fetch.
 */
class RemoteConfigManager {

    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** Whether the screens may open the pseudocode on the line of a step. */
    fun isPseudocodeEnabled() = config.getBoolean(PSEUDOCODE_KEY)

    /** Sets the in-app defaults, then fetches and activates the remote values. */
    fun initialize() {
        config.setDefaultsAsync(DEFAULTS)
        config.fetchAndActivate()
    }

    companion object {
        const val PSEUDOCODE_KEY = "step_pseudocode_enabled"

        /** In-app defaults of every remote value the app reads. */
        @JvmField
        val DEFAULTS: Map<String, Any> = mapOf(PSEUDOCODE_KEY to true)
    }
}
