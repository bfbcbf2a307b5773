/*
 * Holds the in-app ad volume in one lazily created, process-wide instance; it starts at 1.0 and
 * the setter stores any value unchecked.
 */
package com.galvano.platform.common

class JoypleGameInfoManager private constructor()
{
    @Volatile
    private var _iaaVolume: Float = 1.0f

    fun getIAAVolume(): Float = _iaaVolume

    fun setIAAVolume(volume: Float)
    {
        _iaaVolume = volume
    }

    companion object
    {
        private val _instance: JoypleGameInfoManager by lazy { JoypleGameInfoManager() }

        fun GetInstance(): JoypleGameInfoManager = _instance
    }
}
