// Stand-in for the AdMob SDK's interstitial ad (not served).
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

class InterstitialAd
{
    companion object
    {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback)
        {
            // Answered synchronously from the inventory; real loads answer asynchronously.
            MobileAds.load(adUnitId, loadCallback) { InterstitialAd() }
        }
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
