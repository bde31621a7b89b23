/*
 * Describes one title dropdown entry, with text, icons for the selected and unselected states, and
 * selection and enabled flags.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar

import com.meltarix.portal.android.lib.string.StringValue

data class TitleDropDownItem(
    val title: StringValue,
    val subtitle: StringValue,
    val selectedIcon: Int,
    val unselectedIcon: Int,
    val type: TitleDropDownItemType = TitleDropDownItemType.ONEINBOX,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = true,
) {
    /**
     * Recomputed on each read from type: ONEINBOX gives "inbox_view_sorted" and CLASSIC gives
     * "inbox_view_unsorted"; the exhaustive when forces any new enum value to be mapped here.
     */
    val testId: String
        get() = when (type) {
            TitleDropDownItemType.ONEINBOX -> "inbox_view_sorted"
            TitleDropDownItemType.CLASSIC -> "inbox_view_unsorted"
        }
}
