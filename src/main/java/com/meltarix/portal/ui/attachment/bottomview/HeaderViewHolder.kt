/*
 * Binds the header row by writing the already formatted attachment count into its TextView, which
 * is looked up once when the holder is created.
 */
package com.meltarix.portal.ui.attachment.bottomview

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.mail.R

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val numberOfAttachmentsView = view.findViewById<TextView>(R.id.numberOfAttachmentsTextView)

    fun bind(numberOfAttachments: String) {
        numberOfAttachmentsView.text = numberOfAttachments
    }
}
