/*
 * Shows search suggestions in a RecyclerView and reports taps back as Suggestion objects. Each
 * SuggestionVH binds one Suggestion into its row. It turns taps on the row or on the delete icon
 * into adapter positions and passes them through the shared PositionSelectedListener. The adapter
 * looks each position up in its current list and forwards the matching Suggestion to
 * adapterListener.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.onlinestorage.module.R

class SuggestionsAdapter(
    private var list: List<Suggestion> = emptyList()
) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionVH>() {

    /**
     * Must be assigned before the first tap, because the position listener calls it without a
     * check and reading an unset lateinit throws.
     */
    lateinit var adapterListener: AdapterListener

    /**
     * Resolves a position against whichever list is current when the tap arrives, so it follows
     * the latest setList.
     */
    private val positionSelectedListener = object : PositionSelectedListener {
        override fun onSelected(position: Int) {
            adapterListener.onSelected(list[position])
        }

        override fun onDelete(position: Int) {
            adapterListener.onDelete(list[position])
        }
    }

    /**
     * Replaces the whole list and redraws every row, with no per-item change tracking.
     */
    fun setList(list: List<Suggestion>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cloud_listitem_suggestion, parent, false)
        return SuggestionVH(view, positionSelectedListener)
    }

    override fun onBindViewHolder(holder: SuggestionVH, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    interface AdapterListener {
        fun onSelected(suggestion: Suggestion)
        fun onDelete(suggestion: Suggestion)
    }

    interface PositionSelectedListener {
        fun onSelected(position: Int)
        fun onDelete(position: Int)
    }

    class SuggestionVH(
        val view: View,
        private val positionSelectedListener: PositionSelectedListener,
        private val tvName: TextView = view.findViewById(R.id.tv_name),
        private val tvCount: TextView = view.findViewById(R.id.tv_count),
        private val icDelete: View = view.findViewById(R.id.ic_delete),
        private val icIcon: ImageView = view.findViewById(R.id.ic_icon)
    ) : RecyclerView.ViewHolder(view) {

        private val clickListener = View.OnClickListener {
            // Ignores taps on a row that is being removed or is not yet laid out, where the
            // position would not index the list.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                positionSelectedListener.onSelected(adapterPosition)
            }
        }

        private val deleteClickListener = View.OnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) {
                positionSelectedListener.onDelete(adapterPosition)
            }
        }

        fun bind(suggestion: Suggestion) {
            tvName.text = suggestion.displayName
            // A count of zero or less shows empty text instead of a number.
            tvCount.text = if (suggestion.count > 0) suggestion.count.toString() else ""
            icIcon.setImageResource(suggestion.icon)
            view.setOnClickListener(clickListener)
            icDelete.setOnClickListener(deleteClickListener)
            // History entries show the delete icon and hide the count; all other entries show the
            // count and no delete icon.
            icDelete.visibility = if (suggestion.fromHistory) View.VISIBLE else View.GONE
            tvCount.visibility = if (!suggestion.fromHistory) View.VISIBLE else View.GONE
        }
    }
}
