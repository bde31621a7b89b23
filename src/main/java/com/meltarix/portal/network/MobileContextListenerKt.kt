/*
 * Turns text into an int status ignoring case, so "TRUE" gives 1 and "yes" gives 0.
 */
@file:JvmName("MobileContextListenerKt")

package com.meltarix.portal.network

// 1 = advertisement enabled, 2 = disabled, 0 = undefined
fun String.asAdvertisementStatus(): Int {
    return when {
        this.equals("true", ignoreCase = true) -> 1
        this.equals("false", ignoreCase = true) -> 2
        else -> 0
    }
}
