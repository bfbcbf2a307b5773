/*
 * Gives a class's simple name in brackets plus a space, e.g. "[MutexLock] ".
 */
package com.galvano.platform.common.utils

object JoypleUtil
{
    // A log tag that also reads as a message prefix.
    fun GetClassTagName(cls: Class<*>): String = "[${cls.simpleName}] "
}
