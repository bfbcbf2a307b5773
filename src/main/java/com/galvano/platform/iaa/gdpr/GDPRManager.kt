/*
 * A volatile flag, true until set; the test expects AdMob init to fail with -5200 while it is
 * false.
 */
package com.galvano.platform.iaa.gdpr

/**
 * Consent state that the platform's consent step records.
 */
object GDPRManager
{
    @Volatile
    private var _canRequestAds: Boolean = true

    fun canRequestAds(): Boolean = _canRequestAds

    fun setCanRequestAds(canRequestAds: Boolean)
    {
        _canRequestAds = canRequestAds
    }
}
