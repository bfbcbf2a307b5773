/*
 * Holds one lazily created manager that sets up Firebase Remote Config with default settings and
 * reads the string stored under `ADMOB_ADUNIT_ID`. `getAdmobAdunitId` registers success and
 * failure listeners on `fetchAndActivate`. Each listener stores a result in a `MutexLock` and
 * unlocks it. The method then calls `lock` and returns the stored content, yielding "" on any
 * failure.
 */
package com.galvano.platform.iaa.admob

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.galvano.platform.common.utils.MutexLock

internal class FirebaseRemoteManager
{
    companion object
    {
        // Kotlin's default `lazy` is synchronized, so every thread gets the same instance.
        val instance: FirebaseRemoteManager by lazy { FirebaseRemoteManager() }

        const val ADMOB_ADUNIT_ID: String = "personalized_adunit_reward"
    }

    // Firebase Remote 채널 초기화
    fun init()
    {
        // An empty settings block leaves the default fetch settings in place.
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
    }

    // Firebase Remote 의 Admob AdUnitId 얻기
    fun getAdmobAdunitId(): String
    {
        // Both listeners set `content` before unlocking, so the `String` cast sees either the
        // remote value or "".
        val mutexLock = MutexLock.CreateLock()

        try
        {
            Firebase.remoteConfig.fetchAndActivate()
                    .addOnSuccessListener {
                        val adunitId: String = Firebase.remoteConfig.getString(ADMOB_ADUNIT_ID)
                        mutexLock.content = adunitId
                        mutexLock.unlock()
                    }
                    .addOnFailureListener {
                        mutexLock.content = ""
                        mutexLock.unlock()
                    }

            mutexLock.lock()

            return mutexLock.content as String
        }
        catch (ex: Exception)
        {
            // Exceptions and a missing Firebase class both give "", which the caller treats as no
            // override.
            return ""
        }
        catch (ex: NoClassDefFoundError)
        {
            return ""
        }
    }
}
