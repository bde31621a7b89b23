/*
 * String keys for advertisement debug settings. @file:JvmName fixes the Java facade class as
 * AdvertisementJsonKt, so Java code reads them as AdvertisementJsonKt.IBA_DEBUG_TIMEOUT_DEBUG and
 * so on.
 */
@file:JvmName("AdvertisementJsonKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig.network

const val IBA_DEBUG_TIMEOUT_DEBUG = "iba_debug_timeout"
const val ADVERTISEMENT_DEBUG_PREFERENCES = "debug.advertisement"
const val DEBUG_IBA_EXPIRE_AT = "iba_debug_expire_at"
const val IS_SET_IBA_EXPIRY_DATE_ENABLE = "is_set_iba_expiry_date_enabled"
const val DEBUG_INTERSTITIAL_AD = "debug_interstitial_ad"
const val DEBUG_ENDLESS_IBA_ENABLED = "iba_debug_endless_iba_enabled"
