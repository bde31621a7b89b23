/*
 * Sealed, parcelable states for the PIN dialog; hasPin on the base lets callers read whether a PIN
 * exists without matching the subtype, and HideDialog fixes it at false.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PinDialogState(
    val hasPin: Boolean,
) : Parcelable {
    @Parcelize
    data class ReadableShare(val hasPincode: Boolean) : PinDialogState(hasPincode)

    @Parcelize
    data class WritableShare(val hasPincode: Boolean) : PinDialogState(hasPincode)

    @Parcelize
    object HideDialog : PinDialogState(false)
}
