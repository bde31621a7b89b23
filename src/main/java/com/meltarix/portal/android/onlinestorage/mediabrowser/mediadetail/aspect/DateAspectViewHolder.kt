/*
 * Shows a timestamp as a localized long date in the title and the weekday plus the short time in
 * the subtitle, hiding the row when there is no timestamp.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltarix.portal.android.onlinestorage.module.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateAspectViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        AspectViewHolder<Long>(inflater, parent) {

    override fun update(data: Long) {
        // A value of zero or below counts as no timestamp, so the row is hidden rather than
        // showing the epoch start.
        if (data > 0) {
            setVisible(true)
            val date = Date(data)
            val dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())
            val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
            val dayFormat = SimpleDateFormat("EEEE", Locale.getDefault())
            val title = dateFormat.format(date)
            // The weekday and time are joined by one space, for example "Monday 3:45 PM" in a US
            // English locale.
            val subtitle = dayFormat.format(date) + " " + timeFormat.format(date)
            setData(title, subtitle, R.drawable.cloud_ic_event)
        } else {
            setVisible(false)
        }
    }
}
