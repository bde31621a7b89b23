package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer

import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.DateAspectViewHolder

/**
 * Observes changes in the date and updates the view respectively.
 */
internal class DateAspectObserver(private val holder: DateAspectViewHolder) : Observer<Long> {
    /**
     * Passes each new timestamp straight to the holder; this observer never filters or transforms
     * the value.
     */
    override fun onChanged(t: Long) {
        holder.update(t)
    }
}
