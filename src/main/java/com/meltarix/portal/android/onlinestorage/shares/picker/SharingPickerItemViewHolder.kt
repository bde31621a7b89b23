/*
 * Holds a picker row's title and icon views so an adapter can bind them without looking them up
 * again.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class SharingPickerItemViewHolder(
    rootView: View,
    val title: TextView,
    val icon: ImageView
) : RecyclerView.ViewHolder(rootView)
