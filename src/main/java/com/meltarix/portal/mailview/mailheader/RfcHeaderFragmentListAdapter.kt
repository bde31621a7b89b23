package com.meltarix.portal.mailview.mailheader

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mailview.R

/**
 * Lists the RFC headers of the shown mail in the header dialog.
 */
class RfcHeaderFragmentListAdapter : RecyclerView.Adapter<RfcHeaderItemViewHolder>() {

    private val headerList: MutableList<RfcHeader> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RfcHeaderItemViewHolder =
        RfcHeaderItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rfc_header_list_item, parent, false))

    override fun getItemCount(): Int = headerList.size

    override fun onBindViewHolder(holder: RfcHeaderItemViewHolder, position: Int) {
        holder.bind(headerList[position])
    }

    /**
     * Replaces the shown rows, so an error row goes once the headers arrive and the other way round.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(headers: List<RfcHeader>) {
        headerList.clear()
        headerList.addAll(headers)
        notifyDataSetChanged()
    }
}
