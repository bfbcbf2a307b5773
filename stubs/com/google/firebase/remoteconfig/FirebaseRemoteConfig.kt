// Stand-in for Firebase Remote Config (not served): the "server" is the properties file named by the system
// property "firebase.remoteconfig". Tasks are the real play-services-tasks.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.io.FileReader
import java.util.Properties

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfigSettings private constructor()
{
    class Builder
    {
        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}

class FirebaseRemoteConfig private constructor()
{
    private val _active = Properties()

    /**
     * Ignores the settings, which the real call applies.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    // Reads the server's values and activates them; fails when they can't be read.
    fun fetchAndActivate(): Task<Boolean>
    {
        return try
        {
            val fetched = Properties()
            FileReader(System.getProperty("firebase.remoteconfig")).use { fetched.load(it) }
            _active.clear()
            _active.putAll(fetched)
            // Always true here; the real task gives false when the fetched values were already
            // active.
            Tasks.forResult(true)
        }
        catch (ex: Exception)
        {
            Tasks.forException(ex)
        }
    }

    fun getString(key: String): String = _active.getProperty(key, "")

    companion object
    {
        internal val instance: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig() }
    }
}
