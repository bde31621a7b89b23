/*
 * Writes each emitted string value to the debug log.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import timber.log.Timber

private fun logEmittedValue(value: String) {
    Timber.d("Emitted value: $value")
}
