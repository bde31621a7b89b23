/*
 * Reads parcelable data from intents and bundles without letting unmarshalling errors escape to
 * the caller. sanitizeIntent forces an intent's extras to unparcel and drops them all if that
 * fails. The two getParcelableOrDefault functions return the fallback when the value is missing,
 * null or throws while being read.
 */
package com.meltarix.portal.android.parcelable

import android.content.Intent
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcelable

import timber.log.Timber

/*
 * Create a new intent without any possible parcelables.
 */
fun Intent?.sanitizeIntent(): Intent {
    if (this == null) {
        return Intent().replaceExtras(null as Bundle?)
    }

    return try {
        // Reading any extra makes the Bundle unparcel all of its extras. A bad parcelable
        // therefore throws here rather than at some later read, and the result of this read is
        // discarded.
        this.getBooleanExtra("TriggerUnparcel", false)
        this
    } catch (e: BadParcelableException) {
        // The extras can't be unparcelled, so they are dropped.
        Timber.e(e, "Invalid incoming intent.")
        this.replaceExtras(null as Bundle?)
    }
}

private const val EXCEPTION_MESSAGE = "The parcelable couldn't be unmarshalled"

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Bundle.getParcelableOrDefault(key: String, default: T): T {
    val result: T? = try {
        this.getParcelable<Parcelable>(key) as T?
    } catch (e: RuntimeException) {
        Timber.w(e, EXCEPTION_MESSAGE)
        return default
    }
    // A missing key and a stored null both end up as the default.
    return result ?: default
}

@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Intent.getParcelableOrDefault(key: String, default: T): T {
    val result: T? = try {
        this.getParcelableExtra<Parcelable>(key) as T?
    } catch (e: RuntimeException) {
        Timber.w(e, EXCEPTION_MESSAGE)
        return default
    }
    return result ?: default
}
