/*
 * Runs the AdMob adapter through init, rewarded loads with and without personalization, an
 * interstitial, the rewarded-unknown unit and the mediation debugger, printing each outcome
 * instead of asserting. The MobileAds and Remote Config classes here read files named by system
 * properties, so those must be set before run().
 */
package com.galvano.platform.iaa.admob

import android.app.Activity
import android.os.Looper
import com.galvano.platform.common.core.JoypleResult
import com.galvano.platform.iaa.ad.JoypleInterstitialAd
import com.galvano.platform.iaa.ad.JoypleRewardedAd
import com.galvano.platform.iaa.model.JoypleIAAMediationData
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Example, not a test: the host's part. It loads the adapter as the IAA platform would and prints what comes back.
 */
@RunWith(RobolectricTestRunner::class)
class AdmobAdapterExample
{
    @Test
    fun run()
    {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = AdmobMediationImpl()
        println("init: " + describe(adapter.init(activity)))
        // Personalized then not, so the printed unit id and reward show what personalization
        // changed on the data.
        for (data in listOf(JoypleIAAMediationData("rewarded-coins", true), JoypleIAAMediationData("rewarded-coins")))
        {
            val result = awaitLoad<JoypleRewardedAd> { adapter.loadRewardedAd(activity, data, it) }
            println("rewarded ${data.adNetworkAdUnitId}: " + describe(result) + ", reward ${data.rewardType} x ${data.rewardAmount}")
        }
        val interstitial = JoypleIAAMediationData("interstitial-main")
        val result = awaitLoad<JoypleInterstitialAd> { adapter.loadInterstitialAd(activity, interstitial, it) }
        println("interstitial ${interstitial.adNetworkAdUnitId}: " + describe(result))
        val unknown = JoypleIAAMediationData("rewarded-unknown")
        // If the inventory lacks this id, the load answers code 3, printed as "fail 3: No fill for
        // rewarded-unknown".
        println("rewarded ${unknown.adNetworkAdUnitId}: " + describe(awaitLoad<JoypleRewardedAd> { adapter.loadRewardedAd(activity, unknown, it) }))
        adapter.showMediationDebugger(activity)
        // Runs work the adapter posted to the main looper before last() reads the log.
        shadowOf(Looper.getMainLooper()).idle()
        println("mediation debugger: " + ShadowLog.getLogsForTag("MobileAds").last().msg)
    }

    private fun describe(result: JoypleResult<*>): String = if (result.isSuccess) "success" else "fail ${result.code}: ${result.message}"
}
