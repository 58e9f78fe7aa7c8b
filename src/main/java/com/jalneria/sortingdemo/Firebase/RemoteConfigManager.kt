package com.jalneria.sortingdemo.Firebase

import android.app.Activity
import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's remote settings: Firebase Remote Config with in-app defaults, so that every value has
 * an answer before (or without) a fetch.
 */
class RemoteConfigManager {

    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    private fun flag(key: String) = flag(config, key)

    /** A number's remote value, or its in-app default while no remote value is active. */
    private fun number(key: String) = config.getValue(key).let {
        if (it.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) (DEFAULTS[key] as? Number)?.toLong() ?: 0 else it.asLong()
    }

    /** The latest version of the app's news: a newer one than the user has seen shows its badges again. */
    fun latestVersion() = number(versionKey).toInt()

    /** The switches of the topics that have news (the tabs' badges). */
    fun topics() = config

    /** Whether a newer version of the app is out. */
    fun hasUpdate() = flag(UPDATE_KEY)

    /** Whether the screens may open the pseudocode on the line of a step. */
    fun isPseudocodeEnabled() = flag(PSEUDOCODE_KEY)

    /** Whether the graph traversals are offered. */
    fun isFeatureEnabled() = flag(GRAPHS_KEY)

    /** Whether a swipe may move between the trees or graphs. */
    fun isSwipeEnabled() = flag(SWIPE_KEY)

    /** Sets the given in-app defaults, then fetches and activates the remote values. */
    fun fetchConfig(activity: Activity, defaults: Map<String, Any>) = activate(defaults)

    /** Records that the user has opened the screen of a feature, so it is no longer shown as new. */
    fun applyConfig(activity: Activity, key: String) {
        activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply()
    }

    /** Sets the app's in-app defaults, then fetches and activates the remote values. */
    fun initialize() = activate(DEFAULTS)

    private fun activate(defaults: Map<String, Any>) {
        config.setDefaultsAsync(defaults)
        config.fetchAndActivate()
    }

    companion object {
        /** A switch's remote value, or its in-app default while no remote value is active. */
        @JvmStatic
        fun flag(config: FirebaseRemoteConfig, key: String) = config.getValue(key).let {
            if (it.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) DEFAULTS[key] == true else it.asBoolean()
        }

        /** The preferences that remember which new features the user has seen. */
        const val PREFS_NAME = "remote_config"
        const val PSEUDOCODE_KEY = "step_pseudocode_enabled"
        const val SWIPE_KEY = "swipe_enabled"
        const val TREE_TRAVERSALS_KEY = "tree_traversals"
        const val CREATE_TREE_KEY = "create_tree"
        const val GRAPHS_KEY = "graph_traversals"
        const val UPDATE_KEY = "has_update"
        const val versionKey = "news_version"
        const val sortingKey = "news_sorting"
        const val searchingKey = "news_searching"
        const val dataStructuresKey = "news_data_structures"
        const val dataStructuresNewKey = "news_data_structures_update"
        const val pseudocodesKey = "news_pseudocodes"

        /** In-app defaults of every remote value the app reads. */
        @JvmField
        val DEFAULTS: Map<String, Any> = mapOf(PSEUDOCODE_KEY to true, SWIPE_KEY to true,
            TREE_TRAVERSALS_KEY to true, CREATE_TREE_KEY to true, GRAPHS_KEY to true, UPDATE_KEY to false,
            versionKey to 1, sortingKey to false, searchingKey to false, dataStructuresKey to true,
            dataStructuresNewKey to false, pseudocodesKey to false)
    }
}
