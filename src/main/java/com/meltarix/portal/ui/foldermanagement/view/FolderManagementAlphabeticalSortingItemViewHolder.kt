/*
 * Holds the row with the alphabetical sorting checkbox and forwards user toggles of it to the
 * adapter callback. bind sets the checkbox to the current state without reporting that change
 * back.
 */
package com.meltarix.portal.ui.foldermanagement.view

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import de.alritor.mobile.android.mail.R

class FolderManagementAlphabeticalSortingItemViewHolder(
    item: View,
    private val callback: FolderManagementAdapterCallback
) : RecyclerView.ViewHolder(item) {
    private val checkbox: CheckBox = item.findViewById(R.id.folder_management_is_alphabetical_sorting)

    private val checkboxOnClickListener = CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
        callback.alphabeticSortingClicked(isChecked)
    }

    /**
     * The listener is detached while the state is set, so binding or rebinding a recycled row
     * reports no change the user never made. It is then reattached so that later taps still reach
     * alphabeticSortingClicked.
     */
    private fun setCheckedSWithoutNotifyListener(checkBox: CheckBox, isChecked: Boolean) {
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = isChecked
        checkBox.setOnCheckedChangeListener(checkboxOnClickListener)
    }

    fun bind(isAlphabeticSortingEnabled: Boolean) {
        setCheckedSWithoutNotifyListener(checkbox, isAlphabeticSortingEnabled)
    }
}
