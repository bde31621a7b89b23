package com.meltarix.portal.android.onlinestorage.utils

import android.content.res.Resources
import androidx.appcompat.view.ActionMode
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Extend ActionMode with a method to handle a title for multiselection context
 */

fun ActionMode.selectedCount(selectionCount: Int, resources: Resources?) {
    // With null resources the title is null, so setTitle clears it instead of showing a count. The
    // count is passed twice: once to pick the plural form, once as the format argument.
    val title = resources?.getQuantityString(
        R.plurals.cloud_action_mode_selected,
        selectionCount,
        selectionCount
    )
    setTitle(title)
}
