/*
 * Logs an error string: debug builds use Log.e, other builds print to standard output.
 */
package com.meltarix.portal.android.inapppurchase.helper

import android.util.Log
import com.meltarix.portal.android.inapppurchase.BuildConfig

// **************************** [String] ****************************
internal fun String.logError(throwable: Throwable? = null) = if (!BuildConfig.DEBUG) {
    // Without a cause, a new empty Throwable is printed in its place.
    println("App Facade Error -> $this initiated by -> ${throwable ?: Throwable("")}")
} else {
    Log.e(
        ValidationSdk::class.java.simpleName,
        this, throwable
    )
}
