package com.jalneria.sortingdemo.Firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote settings: Firebase Remote Config with in-app defaults, so that every value has
 * an answer before (or without) a fetch.
 */
class RemoteConfigManager {

    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /** Sets the in-app defaults, then fetches and activates the remote values. */
    fun initialize() {
        config.setDefaultsAsync(DEFAULTS)
        config.fetchAndActivate()
    }

    companion object {
        /** In-app defaults of every remote value the app reads. */
        @JvmField
        val DEFAULTS: Map<String, Any> = mapOf()
    }
}
