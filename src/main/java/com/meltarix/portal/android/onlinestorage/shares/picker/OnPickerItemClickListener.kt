/*
 * Callback for a clicked picker entry; only an AppItem, never a divider, is passed.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import com.meltarix.portal.android.onlinestorage.shares.picker.PickerItem.AppItem

interface OnPickerItemClickListener {

    fun onPickerItemClicked(pickerItem: AppItem)
}
