/*
 * Rows of the share picker: an AppItem for a launchable activity, or the single DividerItem
 * separating favourites from the rest.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.graphics.drawable.Drawable

sealed class PickerItem {

    data class AppItem(
        val title: String,
        val iconDrawable: Drawable,
        val packageName: String,
        val className: String
    ) : PickerItem()

    object DividerItem : PickerItem()
}
