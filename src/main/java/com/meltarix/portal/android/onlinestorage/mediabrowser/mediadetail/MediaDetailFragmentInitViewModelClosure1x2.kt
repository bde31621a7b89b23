/*
 * Relays every Long value this Observer receives to the DateAspectViewHolder given at
 * construction.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.DateAspectViewHolder

internal class MediaDetailFragmentInitViewModelClosure1x2(
    private val holder: DateAspectViewHolder
) : Observer<Long> {
    override fun onChanged(milliEpochStamp: Long) {
        // The value is passed on unchanged, with no filtering or conversion here.
        holder.update(milliEpochStamp)
    }
}
