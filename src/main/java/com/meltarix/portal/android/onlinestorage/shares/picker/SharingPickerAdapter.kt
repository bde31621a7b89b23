/*
 * Fills a RecyclerView with picker rows that are either apps or dividers. setItems replaces the
 * whole list. getItemViewType maps each item class to a ViewType constant, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills app rows and routes their clicks to the
 * registered listener.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.android.onlinestorage.module.R
import java.util.ArrayList
import java.util.Objects

class SharingPickerAdapter : RecyclerView.Adapter<SharingPickerViewHolder>() {

    private val pickerItems: ArrayList<PickerItem> = ArrayList()

    /**
     * Read when a click happens, so a listener set later also applies to rows that are already
     * bound; while it is null, clicks do nothing.
     */
    private var onPickerItemClickListener: OnPickerItemClickListener? = null

    fun setItems(items: List<PickerItem>) {
        pickerItems.clear()
        pickerItems.addAll(items)
        // There is no diffing, so every visible row is rebound after each replacement.
        notifyDataSetChanged()
    }

    fun setOnPickerItemClickListener(onPickerItemClickListener: OnPickerItemClickListener) {
        this.onPickerItemClickListener = onPickerItemClickListener
    }

    override fun getItemCount(): Int {
        return pickerItems.size
    }

    /**
     * The when has no else branch, so it compiles only while these two cases cover every
     * PickerItem.
     */
    override fun getItemViewType(position: Int): Int {
        return when (pickerItems[position]) {
            is PickerItem.AppItem -> ViewType.APP
            is PickerItem.DividerItem -> ViewType.DIVIDER
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharingPickerViewHolder {
        return when (viewType) {
            ViewType.APP -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cloud_item_sharing_picker_app, parent, false)
                val title = view.findViewById<TextView>(R.id.tv_title)
                val icon = view.findViewById<ImageView>(R.id.iv_icon)
                SharingPickerViewHolder.App(view, title, icon)
            }

            ViewType.DIVIDER -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.cloud_item_sharing_picker_divider, parent, false)
                SharingPickerViewHolder.Divider(Objects.requireNonNull(view))
            }

            else -> throw IllegalArgumentException("Unknown view type")
        }
    }

    override fun onBindViewHolder(holder: SharingPickerViewHolder, position: Int) {
        when (holder) {
            is SharingPickerViewHolder.App -> {
                // This cast holds because the view type was taken from the item at the same
                // position.
                val item = pickerItems[position] as PickerItem.AppItem
                holder.title.text = item.title
                holder.icon.setImageDrawable(item.iconDrawable)
                // An app row with an empty title is shown but not clickable. The listener is
                // cleared because a recycled view may still carry one from an earlier item.
                if (item.title.isNotEmpty()) {
                    holder.itemView.setOnClickListener { onPickerItemClickListener?.onPickerItemClicked(item) }
                } else {
                    holder.itemView.setOnClickListener(null)
                }
            }

            is SharingPickerViewHolder.Divider -> {
                // no state
            }
        }
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them; any other
     * value throws there.
     */
    object ViewType {
        const val APP = 0
        const val DIVIDER = 1
    }
}
