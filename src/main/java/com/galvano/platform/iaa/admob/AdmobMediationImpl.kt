/*
 * Connects the platform's in-app-ad layer to Google Mobile Ads. `init` runs several gates in
 * order: the test-failure switch, then GDPR consent, then the `_isInit` short-circuit. It then
 * starts Firebase Remote Config and `MobileAds` once. The load methods post their SDK work to the
 * main-thread handler and apply the game's ad volume. They report through `callback` with a
 * `JoypleResult` that wraps `AdmobMediationRewardedAd` or `AdmobMediationInterstitialAd`. Both
 * load methods share `_isInit` with `init` and initialize `MobileAds` themselves when it is still
 * false. Rewarded loading may first swap in an ad unit id read through `FirebaseRemoteManager`.
 */
package com.galvano.platform.iaa.admob

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.galvano.platform.common.JoypleGameInfoManager
import com.galvano.platform.common.core.JoypleResult
import com.galvano.platform.common.log.JoypleLogger
import com.galvano.platform.common.utils.JoypleUtil
import com.galvano.platform.iaa.AdNetworkType
import com.galvano.platform.iaa.IJoypleIAAAdapter
import com.galvano.platform.iaa.JoypleIAAUtils
import com.galvano.platform.iaa.ad.JoypleInterstitialAd
import com.galvano.platform.iaa.ad.JoypleRewardedAd
import com.galvano.platform.iaa.gdpr.GDPRManager
import com.galvano.platform.iaa.model.JoypleIAAData
import com.galvano.platform.iaa.model.JoypleIAAMediationData

internal class AdmobMediationImpl : IJoypleIAAAdapter
{
    // Set to true only after `MobileAds.initialize` returns without throwing. When `init` hits an
    // exception the flag stays false, so the next call retries.
    private var _isInit: Boolean = false

    // Bound to the main looper, so SDK loads and the ad inspector run on the main thread whatever
    // thread the caller uses.
    private val _uiThreadHandler = Handler(Looper.getMainLooper())

    override fun init(activity: Activity): JoypleResult<Void>
    {
        JoypleLogger.i(TAG + "Init Version")

        // Checked before GDPR, so the test switch's failure wins even when consent is missing.
        if (JoypleIAAUtils.enalbeTestInitFail(activity, AdNetworkType.ADMOB))
        {
            return JoypleResult.GetFailResult(-5010, "Not Found Admob SDK")
        }

        // Checked ahead of `_isInit`, so even after a successful init this returns the GDPR
        // failure once ads can no longer be requested.
        if (GDPRManager.canRequestAds() == false)
        {
            return JoypleResult.GetFailResult(-5200, "GDPR")
        }

        if (_isInit)
        {
            return JoypleResult.GetSuccessResult()
        }

        // Firebase errors, including `NoClassDefFoundError` when its classes are absent at
        // runtime, are only logged, so `MobileAds` initialization still proceeds.
        try
        {
            FirebaseRemoteManager.instance.init()
        }
        catch (ex: Exception)
        {
            Log.d(TAG, "FirebaseRemoteManager init fail")
            ex.printStackTrace()
        }
        catch (ex: NoClassDefFoundError)
        {
            Log.d(TAG, "FirebaseRemoteManager init fail")
            ex.printStackTrace()
        }

        return try
        {
            MobileAds.initialize(activity)
            _isInit = true

            JoypleResult.GetSuccessResult()
        }
        catch (ex: Exception)
        {
            JoypleResult.GetFailResult(-5010, "Not Found Admob SDK")
        }
    }

    override fun loadRewardedAd(
            activity: Activity, joypleIAAData: JoypleIAAData,
            callback: (JoypleResult<JoypleRewardedAd>) -> Unit,
    )
    {
        if (JoypleIAAUtils.enalbeTestInitFail(activity, AdNetworkType.ADMOB))
        {
            JoypleResult.onError(callback, -5010, "Not Found Admob SDK")
            return
        }

        // Runs on the caller's thread before posting. An empty id, which `getAdmobAdunitId`
        // returns on any failure, keeps the existing `adNetworkAdUnitId`. The cast requires
        // personalized data to be a `JoypleIAAMediationData`.
        if (joypleIAAData.isPersonalizedMediation)
        {
            val adunitId: String = FirebaseRemoteManager.instance.getAdmobAdunitId()
            JoypleLogger.d("PAM : $adunitId")
            if (adunitId.isNotEmpty())
            {
                (joypleIAAData as JoypleIAAMediationData).setFireBaseRemoteAdUnitId(adunitId)
            }
        }

        JoypleLogger.d("load admobUnitId : ${joypleIAAData.adNetworkAdUnitId}")

        _uiThreadHandler.post {
            try
            {
                // Covers callers that load without a prior successful `init`.
                if (_isInit == false)
                {
                    MobileAds.initialize(activity)
                    _isInit = true
                }
                // The volume is read on every load, so a changed game volume applies from the next
                // load.
                MobileAds.setAppVolume(JoypleGameInfoManager.GetInstance().getIAAVolume())

                RewardedAd.load(
                        activity,
                        joypleIAAData.adNetworkAdUnitId,
                        AdRequest
                                .Builder()
                                .build(),
                        object : RewardedAdLoadCallback()
                        {
                            override fun onAdLoaded(ad: RewardedAd)
                            {
                                (joypleIAAData as JoypleIAAMediationData).setRewardInfo(ad.rewardItem.type, ad.rewardItem.amount)
                                JoypleResult.onSuccess(callback, AdmobMediationRewardedAd(joypleIAAData, ad))
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError)
                            {
                                JoypleLogger.d("AdError : $loadAdError")
                                // The SDK's error code and message are passed through unchanged.
                                JoypleResult.onError(callback, loadAdError.code, loadAdError.message)
                            }
                        }
                )
            }
            catch (ex: Exception)
            {
                // Only exceptions thrown synchronously inside the posted block map to -5106. Load
                // failures arrive through `onAdFailedToLoad` instead.
                JoypleResult.onError(callback, -5106, ex.message)
            }
        }
    }

    override fun loadInterstitialAd(
            activity: Activity,
            joypleIAAData: JoypleIAAData,
            callback: (JoypleResult<JoypleInterstitialAd>) -> Unit
    )
    {
        if (JoypleIAAUtils.enalbeTestInitFail(activity, AdNetworkType.ADMOB))
        {
            JoypleResult.onError(callback, -5010, "Not Found Admob SDK")
            return
        }

        // Unlike the rewarded path, initialization here runs on the caller's thread before
        // posting.
        if (!_isInit)
        {
            MobileAds.initialize(activity)
            _isInit = true
        }

        _uiThreadHandler.post {
            try
            {
                MobileAds.setAppVolume(JoypleGameInfoManager.GetInstance().getIAAVolume())

                InterstitialAd.load(
                        activity,
                        joypleIAAData.adNetworkAdUnitId,
                        AdRequest
                                .Builder()
                                .build(),
                        object : InterstitialAdLoadCallback()
                        {
                            override fun onAdLoaded(interstitialAd: InterstitialAd)
                            {
                                JoypleResult.onSuccess(callback, AdmobMediationInterstitialAd(joypleIAAData, interstitialAd))
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError)
                            {
                                JoypleLogger.d("AdError : $loadAdError")
                                JoypleResult.onError(callback, loadAdError.code, loadAdError.message)
                            }
                        }
                )
            }
            catch (ex: Exception)
            {
                JoypleResult.onError(callback, -5106, ex.message)
            }
        }
    }

    override fun showMediationDebugger(context: Context)
    {
        _uiThreadHandler.post {
            // The inspector's completion listener ignores its result.
            MobileAds.openAdInspector(context) {}
        }
    }

    companion object
    {
        // Used as the prefix for the init log line.
        private val TAG = JoypleUtil.GetClassTagName(AdmobMediationImpl::class.java)
    }
}
