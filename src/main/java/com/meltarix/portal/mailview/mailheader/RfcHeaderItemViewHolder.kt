/*
 * Holds the key and value text views of one header row and fills them from an RfcHeader on bind.
 */
package com.meltarix.portal.mailview.mailheader

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mailview.R

class RfcHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headerKey: TextView = itemView.findViewById(R.id.mail_textView_header_item_key)
    private val headerValue: TextView = itemView.findViewById(R.id.mail_textView_header_item_value)

    fun bind(header: RfcHeader) {
        // An empty key collapses its view with GONE so no blank key space is left; the value view
        // is always shown, even when empty.
        headerKey.visibility = if (header.key.isEmpty()) View.GONE else View.VISIBLE
        headerKey.text = header.key
        headerValue.text = header.value
    }
}
