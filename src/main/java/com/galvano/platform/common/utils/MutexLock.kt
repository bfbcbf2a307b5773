/*
 * Wraps a one-count CountDownLatch, so after the first unlock() every lock() returns at once and
 * it can't be re-armed; lock() has no timeout.
 */
package com.galvano.platform.common.utils

import java.util.concurrent.CountDownLatch

/**
 * One-shot lock: lock() blocks until unlock(), and an unlock that comes first is kept.
 */
class MutexLock private constructor()
{
    private val _latch = CountDownLatch(1)

    @Volatile
    var content: Any? = null

    fun lock()
    {
        _latch.await()
    }

    fun unlock()
    {
        _latch.countDown()
    }

    companion object
    {
        fun CreateLock(): MutexLock = MutexLock()
    }
}
