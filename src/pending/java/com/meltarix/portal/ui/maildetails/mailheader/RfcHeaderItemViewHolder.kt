package com.meltarix.portal.ui.maildetails.mailheader

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.alritor.mobile.android.mail.R

/**
 * A RFC {@link RecyclerView.ViewHolder} for {@link RfcHeader} items.
 *
 */
class RfcHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
	/**
	 * The key {@link TextView} for each RFC header.
	 */
	private val headerKey: TextView = itemView.findViewById(R.id.mail_textView_header_item_key)

	/**
	 * The value {@link TextView} for each RFC header.
	 */
	private val headerValue: TextView = itemView.findViewById(R.id.mail_textView_header_item_value)

	/**
	 * Binds the {@link RfcHeader} to the UI elements; the key view is hidden when the key is empty.
	 *
	 * @param header the header to show
	 */
	fun bind(header: RfcHeader) {
		// GONE instead of INVISIBLE lets the value take the key's space, as for the error row.
		headerKey.visibility = if (header.key.isEmpty()) View.GONE else View.VISIBLE
		headerKey.text = header.key
		headerValue.text = header.value
	}
}
