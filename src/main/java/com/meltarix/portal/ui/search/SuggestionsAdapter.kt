/*
 * Adapts a list of suggestion strings into rows that show each string next to a fixed history
 * icon.
 */
package com.meltarix.portal.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.meltarix.portal.mail.databinding.RowSuggestionItemBinding

import de.alritor.mobile.android.mail.R

class SuggestionsAdapter(
    private val context: Context,
    private val suggestions: List<String>
) : ArrayAdapter<String>(context, R.layout.row_suggestion_item, suggestions) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when one is offered, so a new row is inflated only when
        // convertView is null.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.row_suggestion_item, parent, false)
        val viewBinding = RowSuggestionItemBinding.bind(view)
        viewBinding.textSuggestion.text = suggestions[position]
        // Every row gets the same history icon, whatever its position.
        viewBinding.imageIcon.setImageResource(R.drawable.ic_history)
        return view
    }
}
