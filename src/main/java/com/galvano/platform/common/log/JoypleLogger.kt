/*
 * Writes info and debug lines to the Android log under one fixed tag.
 */
package com.galvano.platform.common.log

import android.util.Log

object JoypleLogger
{
    private const val TAG = "Joyple"

    fun i(message: String) = Log.i(TAG, message)

    fun d(message: String) = Log.d(TAG, message)
}
