/*
 * Holds a section header in the internal shares list and sets its title from the section type. The
 * ACTIVE type gets the active label at full opacity; every other type gets the expired label at
 * half opacity.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.list.SharesType
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem
import com.meltarix.portal.android.onlinestorage.shares.picker.lazyUnsynchronized

import java.util.Objects

internal open class InternalShareListSectionViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * The title view is looked up once per holder, on first bind, and reused across rebinds.
     */
    private val sectionTitle by lazyUnsynchronized {
        itemView.findViewById<TextView>(R.id.title)
    }

    open fun bind(section: InternalShareListItem.Section) {
        // Both branches set alpha and text, so a reused holder never keeps the previous section's
        // look.
        if (section.type == SharesType.ACTIVE) {
            sectionTitle.alpha = 1f
            sectionTitle.setText(R.string.cloud_shares_active)
        } else {
            sectionTitle.alpha = 0.5f
            sectionTitle.setText(R.string.cloud_shares_expired)
        }
    }

    companion object {
        fun create(parent: ViewGroup): InternalShareListSectionViewHolder {
            val context = parent.context
            val layoutInflater = LayoutInflater.from(context)
            // Not attached to parent; RecyclerView attaches the view itself when the holder is
            // laid out.
            val view = layoutInflater.inflate(
                R.layout.cloud_item_share_list_section,
                parent,
                false,
            )
            return InternalShareListSectionViewHolder(Objects.requireNonNull(view))
        }
    }
}
