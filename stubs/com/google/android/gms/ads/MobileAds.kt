// Stand-in for the AdMob SDK (not served): loads are answered from the ad inventory, the properties file named
// by the system property "admob.inventory" (ad unit id = what it serves).
package com.google.android.gms.ads

import android.content.Context
import android.util.Log
import java.io.FileReader
import java.util.Properties

object MobileAds
{
    private const val TAG = "MobileAds"

    @Volatile
    private var _appVolume: Float = 1.0f

    fun initialize(context: Context)
    {
        // Only logs; the real call initializes the SDK.
        Log.i(TAG, "initialized for ${context.packageName}")
    }

    fun setAppVolume(volume: Float)
    {
        _appVolume = volume
    }

    fun getAppVolume(): Float = _appVolume

    fun openAdInspector(context: Context, listener: OnAdInspectorClosedListener)
    {
        Log.i(TAG, "ad inspector opened")
        // Calls the listener at once with no error; the real inspector calls it when closed.
        listener.onAdInspectorClosed(null)
    }

    internal fun <T> load(adUnitId: String, callback: AdLoadCallback<T>, create: (String) -> T)
    {
        val inventory = Properties()
        FileReader(System.getProperty("admob.inventory")).use { inventory.load(it) }
        val value = inventory.getProperty(adUnitId)
        if (value == null)
        {
            callback.onAdFailedToLoad(LoadAdError(3, "No fill for $adUnitId"))
        }
        else
        {
            callback.onAdLoaded(create(value))
        }
    }
}

fun interface OnAdInspectorClosedListener
{
    fun onAdInspectorClosed(error: AdError?)
}

open class AdError(val code: Int, val message: String)
{
    override fun toString(): String = "$code: $message"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdRequest private constructor()
{
    class Builder
    {
        fun build(): AdRequest = AdRequest()
    }
}

abstract class AdLoadCallback<T>
{
    abstract fun onAdLoaded(ad: T)

    abstract fun onAdFailedToLoad(loadAdError: LoadAdError)
}
