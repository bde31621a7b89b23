/*
 * Type checks that tell the None case apart from any message case.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

internal fun SnackbarMessage.isNone(): Boolean {
    return this is SnackbarMessage.None
}

internal fun SnackbarMessage.isNotNone(): Boolean {
    return !isNone()
}
