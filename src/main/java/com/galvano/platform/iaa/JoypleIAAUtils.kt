/*
 * Reads QA flags from private shared preferences; a key never written reads as false, so a switch
 * stays off until something writes it.
 */
package com.galvano.platform.iaa

import android.content.Context

object JoypleIAAUtils
{
    const val PREFS_NAME: String = "joyple_iaa_qa"

    // QA switch: "init_fail_<network>" = true in these preferences fails that network's init.
    fun enalbeTestInitFail(context: Context, type: AdNetworkType): Boolean =
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean("init_fail_${type.name}", false)
}
