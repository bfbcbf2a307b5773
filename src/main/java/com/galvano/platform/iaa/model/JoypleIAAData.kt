/*
 * Request data for one load, which an adapter may change in place: subclasses can replace the unit
 * id and the mediation form records the reward, so read both after the load's callback.
 */
package com.galvano.platform.iaa.model

open class JoypleIAAData(adNetworkAdUnitId: String, val isPersonalizedMediation: Boolean = false)
{
    var adNetworkAdUnitId: String = adNetworkAdUnitId
        protected set
}

class JoypleIAAMediationData(adNetworkAdUnitId: String, isPersonalizedMediation: Boolean = false) : JoypleIAAData(adNetworkAdUnitId, isPersonalizedMediation)
{
    var rewardType: String? = null
        private set

    var rewardAmount: Int = 0
        private set

    fun setFireBaseRemoteAdUnitId(adUnitId: String)
    {
        adNetworkAdUnitId = adUnitId
    }

    fun setRewardInfo(type: String, amount: Int)
    {
        rewardType = type
        rewardAmount = amount
    }
}
