/*
 * Holds the title text view of a list section header, looked up once when the holder is created.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.maillist.R

class MailListHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var title: TextView = view.findViewById(R.id.title) as TextView
}
