/*
 * Shows each cursor row as a search suggestion: newView inflates the row layout, and bindView
 * fills it with the row's query text and a fixed history icon.
 */
package com.meltarix.portal.ui.search

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cursoradapter.widget.CursorAdapter
import de.alritor.mobile.android.mail.R

internal class SuggestionsCursorAdapter(context: Context, cursor: Cursor) : CursorAdapter(context, cursor, 0) {
    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val textSuggestion = view.findViewById<View>(R.id.text_suggestion) as TextView
        val imageIcon = view.findViewById<View>(R.id.image_icon) as ImageView
        // Throws IllegalArgumentException if the cursor has no queryString column.
        val queryString = cursor.getString(cursor.getColumnIndexOrThrow("queryString"))
        imageIcon.setImageResource(R.drawable.ic_history)
        textSuggestion.text = queryString
    }

    override fun newView(context: Context?, cursor: Cursor?, parent: ViewGroup?): View {
        // Passing false leaves the row unattached, so the list can add it itself.
        return LayoutInflater.from(context).inflate(R.layout.row_suggestion_item, parent, false)
    }
}
