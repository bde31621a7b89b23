/*
 * Maps a Boolean to an Int status: true gives 2 and false gives 1.
 */
@file:JvmName("AdvertisementStatusCallbackKt")

package com.meltarix.portal.manager

fun Boolean.asAdvertisementStatus(): Int {
    return when (this) {
        true -> 2
        false -> 1
    }
}
