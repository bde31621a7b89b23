/*
 * Maps integer codes to bottom-sheet modes.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

enum class ActionBottomSheetMode(val value: Int) {
    UNSPECIFIED(-1),
    FILES(0),
    TIMELINE(10),
    SHARES(20),
    ;

    companion object {
        private val map = entries.associateBy(ActionBottomSheetMode::value)

        fun fromValue(value: Int): ActionBottomSheetMode {
            // Unknown codes fall back to UNSPECIFIED. For example, 20 gives SHARES, while 5 gives
            // UNSPECIFIED, as does -1.
            return map[value] ?: UNSPECIFIED
        }
    }
}
