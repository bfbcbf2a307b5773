/*
 * Adapters subclass these so a network's ad travels with its request data.
 */
package com.galvano.platform.iaa.ad

import com.galvano.platform.iaa.model.JoypleIAAData

/**
 * Loaded ads as the platform gets them from an adapter.
 */
abstract class JoypleRewardedAd(val joypleIAAData: JoypleIAAData)

abstract class JoypleInterstitialAd(val joypleIAAData: JoypleIAAData)
