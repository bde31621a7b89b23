/*
 * Holds a section header row for the external share list. create inflates the section layout. bind
 * then sets the title text and its opacity depending on whether the section is for active shares.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.external.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.list.SharesType
import com.meltarix.portal.android.onlinestorage.shares.list.external.ExternalShareListItem
import com.meltarix.portal.android.onlinestorage.shares.picker.lazyUnsynchronized

internal open class ExternalShareListSectionViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val sectionTitle: TextView by lazyUnsynchronized { itemView.findViewById(R.id.title) }

    open fun bind(section: ExternalShareListItem.Section) {
        // Every type other than ACTIVE gets the expired label, drawn at half opacity.
        if (section.type == SharesType.ACTIVE) {
            sectionTitle.alpha = 1.0f
            sectionTitle.setText(R.string.cloud_shares_active)
        } else {
            sectionTitle.alpha = 0.5f
            sectionTitle.setText(R.string.cloud_shares_expired)
        }
    }

    companion object {
        fun create(parent: ViewGroup): ExternalShareListSectionViewHolder {
            // Passing parent gives the view its layout params. attachToRoot is false because
            // RecyclerView attaches the view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cloud_item_share_list_section, parent, false)
            return ExternalShareListSectionViewHolder(view)
        }
    }
}
