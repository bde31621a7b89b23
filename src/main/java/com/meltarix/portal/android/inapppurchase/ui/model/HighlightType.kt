/*
 * Lists the two highlight styles and turns stored integer codes back into them.
 */
package com.meltarix.portal.android.inapppurchase.ui.model

internal enum class HighlightType(val value: Int) {
    CHECKMARK(0),
    DASH(1);

    companion object {
        /**
         * Only 1 gives DASH; 0, negative and unknown codes all fall back to CHECKMARK.
         */
        fun fromInt(value: Int) = when (value) {
            1 -> DASH
            else -> CHECKMARK
        }
    }
}
