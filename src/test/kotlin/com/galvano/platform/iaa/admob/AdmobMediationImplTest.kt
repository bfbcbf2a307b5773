/*
 * Drives the AdMob adapter against MobileAds and Remote Config classes that answer from properties
 * files named by system properties. setUp resets both paths and consent; tests force failures with
 * an unreadable path or the QA preference, and awaitLoad pumps the main looper while a worker
 * loads.
 */
package com.galvano.platform.iaa.admob

import android.app.Activity
import android.os.Looper
import com.galvano.platform.common.JoypleGameInfoManager
import com.galvano.platform.common.core.JoypleResult
import com.galvano.platform.iaa.JoypleIAAUtils
import com.galvano.platform.iaa.ad.JoypleInterstitialAd
import com.galvano.platform.iaa.ad.JoypleRewardedAd
import com.galvano.platform.iaa.gdpr.GDPRManager
import com.galvano.platform.iaa.model.JoypleIAAMediationData
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

// Loads from a worker (a personalized load waits on its caller) and idles the main looper until the callback came.
internal fun <T> awaitLoad(load: ((JoypleResult<T>) -> Unit) -> Unit): JoypleResult<T>
{
    val result = AtomicReference<JoypleResult<T>>()
    // Off the test thread, a load that blocks its caller can't stop the main looper from being
    // idled below.
    thread { load { result.set(it) } }
    // At most 500 rounds of about 10 ms: roughly five seconds.
    for (i in 0 until 500)
    {
        if (result.get() != null) break
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return result.get()
}

@RunWith(RobolectricTestRunner::class)
class AdmobMediationImplTest
{
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adapter = AdmobMediationImpl()

    @Before
    fun setUp()
    {
        // System properties outlive a test; the tests expect this inventory to hold rewarded-coins
        // and interstitial-main, not unknown.
        System.setProperty("admob.inventory", "stubs/admob-inventory.properties")
        System.setProperty("firebase.remoteconfig", "stubs/remote-config.properties")
        GDPRManager.setCanRequestAds(true)
    }

    private fun switchInitFailOn()
    {
        // The key must equal init_fail_ plus AdNetworkType.ADMOB.name; commit() writes before
        // returning.
        activity.getSharedPreferences(JoypleIAAUtils.PREFS_NAME, 0).edit().putBoolean("init_fail_ADMOB", true).commit()
    }

    private fun loadRewarded(data: JoypleIAAMediationData) = awaitLoad<JoypleRewardedAd> { adapter.loadRewardedAd(activity, data, it) }

    @Test
    fun initChecksTheQaSwitchFirstAndConsentBeforeItsShortcut()
    {
        assertTrue(adapter.init(activity).isSuccess)
        GDPRManager.setCanRequestAds(false)
        // Init already succeeded once, so -5200 here shows the consent check runs before any
        // already-initialized shortcut.
        assertEquals(-5200, adapter.init(activity).code)
        switchInitFailOn()
        // Consent is still off, yet -5010 comes back, so the QA switch is checked before consent.
        assertEquals(-5010, adapter.init(activity).code)
    }

    @Test
    fun personalizedRewardedAdLoadsTheRemoteUnitUnlessTheFetchFails()
    {
        // Not the default 1.0, so the later check shows the load passed it to MobileAds.
        JoypleGameInfoManager.GetInstance().setIAAVolume(0.25f)
        val data = JoypleIAAMediationData("rewarded-coins", true)
        assertTrue(loadRewarded(data).content is AdmobMediationRewardedAd)
        // The fetch rewrote the caller's object: unit rewarded-coins became rewarded-gems, with a
        // reward of 2 gems.
        assertEquals(listOf("rewarded-gems", "gems", 2), listOf(data.adNetworkAdUnitId, data.rewardType, data.rewardAmount))
        assertEquals(0.25f, MobileAds.getAppVolume(), 0f)
        System.setProperty("firebase.remoteconfig", "missing.properties")
        val kept = JoypleIAAMediationData("rewarded-coins", true)
        assertTrue(loadRewarded(kept).isSuccess)
        assertEquals("rewarded-coins" to "coins", kept.adNetworkAdUnitId to kept.rewardType)
    }

    @Test
    fun rewardedLoadErrorsPassTheSdkCodeOrThePlatformCodes()
    {
        val noFill = loadRewarded(JoypleIAAMediationData("unknown"))
        assertEquals(3 to "No fill for unknown", noFill.code to noFill.message)
        System.setProperty("admob.inventory", "missing.properties")
        // MobileAds.load now throws instead of calling back, and the adapter is expected to answer
        // -5106.
        assertEquals(-5106, loadRewarded(JoypleIAAMediationData("rewarded-coins")).code)
        switchInitFailOn()
        // The inventory is still unreadable, yet -5010 wins, so the QA switch is checked before
        // the SDK load.
        assertEquals(-5010, loadRewarded(JoypleIAAMediationData("rewarded-coins")).code)
    }

    @Test
    fun interstitialAdLoadsTheConfiguredUnit()
    {
        val data = JoypleIAAMediationData("interstitial-main")
        val ad = awaitLoad<JoypleInterstitialAd> { adapter.loadInterstitialAd(activity, data, it) }.content
        assertTrue(ad is AdmobMediationInterstitialAd && ad.joypleIAAData === data)
    }

    @Test
    fun mediationDebuggerOpensTheAdInspectorOnTheMainThread()
    {
        adapter.showMediationDebugger(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("MobileAds").any { it.msg == "ad inspector opened" })
    }
}
