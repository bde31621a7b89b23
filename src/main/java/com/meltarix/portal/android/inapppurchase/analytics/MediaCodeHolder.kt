package com.meltarix.portal.android.inapppurchase.analytics

/**
 * Wrapper around a media code string used for IapAnalytics.
 */
class MediaCodeHolder internal constructor(val mediaCode: String)

/**
 * The public way to build a holder, since the constructor is internal to the module.
 */
fun String.toMediaCodeHolder() = MediaCodeHolder(this)
