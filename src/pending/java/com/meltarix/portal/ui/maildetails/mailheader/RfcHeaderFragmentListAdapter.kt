package com.meltarix.portal.ui.maildetails.mailheader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.alritor.mobile.android.mail.R

/**
 * Adapter that binds the RFC headers to the view hierarchy.
 *
 */
class RfcHeaderFragmentListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	/**
	 * The list of RFC headers for the current email
	 */
	private val headerList: MutableList<RfcHeader> = mutableListOf()

	/**
	 *
	 * @see RecyclerView.Adapter.onCreateViewHolder
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(R.layout.rfc_header_list_item, parent, false)
		return RfcHeaderItemViewHolder(view)
	}

	/**
	 * @see RecyclerView.Adapter.getItemCount
	 */
	override fun getItemCount(): Int {
		return headerList.size
	}

	/**
	 * @see RecyclerView.Adapter.onBindViewHolder
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as RfcHeaderItemViewHolder).bind(headerList[position])
	}

	/**
	 * Sets the data of the adapter. Old data is removed
	 * and the RecyclerView is updated.
	 *
	 * @param headers the headers to show
	 */
	fun setData(headers: List<RfcHeader>) {
		// The list is replaced wholesale, so an error row is dropped once real headers arrive and
		// the reverse.
		headerList.clear()
		headerList.addAll(headers)
		// The whole list is refreshed since any number of rows may change at once.
		notifyDataSetChanged()
	}
}
