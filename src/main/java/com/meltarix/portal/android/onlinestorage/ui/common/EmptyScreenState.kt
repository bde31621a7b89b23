/*
 * Holds resource ids for an empty screen; a null CTA state means no call to action.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

data class EmptyScreenState(
    val imageRes: Int,
    val titleRes: Int,
    val emptyScreenCtaState: EmptyScreenCtaState? = null
)
