package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer

import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.FileInfoAspectViewHolder

/**
 * Observes changes in file and update the view respectively.
 */
internal class FileInfoAspectObserver(
    private val holder: FileInfoAspectViewHolder
) : Observer<FileInfo> {
    /**
     * Passes each new FileInfo straight to the holder; filtering and transforming happen
     * elsewhere, if at all.
     */
    override fun onChanged(t: FileInfo) {
        holder.update(t)
    }
}
