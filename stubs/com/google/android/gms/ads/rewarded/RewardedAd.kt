// Stand-in for the AdMob SDK's rewarded ad (not served): an inventory value "type:amount" gives the reward.
package com.google.android.gms.ads.rewarded

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds

class RewardItem(val type: String, val amount: Int)

class RewardedAd(val rewardItem: RewardItem)
{
    companion object
    {
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback)
        {
            MobileAds.load(adUnitId, loadCallback) {
                // Reward comes from the inventory value, not AdMob's ad unit settings.
                RewardedAd(RewardItem(it.substringBefore(':'), it.substringAfter(':').toInt()))
            }
        }
    }
}

abstract class RewardedAdLoadCallback : AdLoadCallback<RewardedAd>()
