/*
 * Lists the ad networks; a name also keys its QA switch, as in "init_fail_ADMOB".
 */
package com.galvano.platform.iaa

enum class AdNetworkType
{
    ADMOB
}
