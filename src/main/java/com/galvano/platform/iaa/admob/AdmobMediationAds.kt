/*
 * Wrap a loaded AdMob ad with its request data so the platform sees only Joyple ad types; being
 * internal, only this module builds them or reads the SDK object.
 */
package com.galvano.platform.iaa.admob

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.galvano.platform.iaa.ad.JoypleInterstitialAd
import com.galvano.platform.iaa.ad.JoypleRewardedAd
import com.galvano.platform.iaa.model.JoypleIAAData

internal class AdmobMediationRewardedAd(joypleIAAData: JoypleIAAData, val rewardedAd: RewardedAd) : JoypleRewardedAd(joypleIAAData)

internal class AdmobMediationInterstitialAd(joypleIAAData: JoypleIAAData, val interstitialAd: InterstitialAd) : JoypleInterstitialAd(joypleIAAData)
