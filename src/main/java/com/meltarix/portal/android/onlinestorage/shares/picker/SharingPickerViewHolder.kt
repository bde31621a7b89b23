/*
 * Defines the two row holders of the sharing picker list: a divider with no bound views, and an
 * app row exposing its title and icon.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

sealed class SharingPickerViewHolder(rootView: View): RecyclerView.ViewHolder(rootView) {
    class Divider(rootView: View): SharingPickerViewHolder(rootView)
    class App(rootView: View, val title: TextView, val icon: ImageView): SharingPickerViewHolder(rootView)
}
