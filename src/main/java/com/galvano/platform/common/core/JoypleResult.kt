/*
 * Outcome of an adapter call: success has code 0 and optional content, failure a given code and
 * message with no content; onSuccess and onError build one and invoke the callback at once.
 */
package com.galvano.platform.common.core

class JoypleResult<T>(val isSuccess: Boolean, val code: Int, val message: String?, val content: T?)
{
    companion object
    {
        fun <T> GetSuccessResult(content: T? = null): JoypleResult<T> = JoypleResult(true, 0, null, content)

        fun <T> GetFailResult(code: Int, message: String?): JoypleResult<T> = JoypleResult(false, code, message, null)

        fun <T> onSuccess(callback: (JoypleResult<T>) -> Unit, content: T) = callback(GetSuccessResult(content))

        fun <T> onError(callback: (JoypleResult<T>) -> Unit, code: Int, message: String?) = callback(GetFailResult(code, message))
    }
}
