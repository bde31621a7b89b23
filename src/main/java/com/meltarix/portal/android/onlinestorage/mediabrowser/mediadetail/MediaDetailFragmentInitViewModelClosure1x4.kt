/*
 * Passes each FileInfo this Observer receives, as is, to the FileInfoAspectViewHolder it wraps, so
 * that holder updates on every change.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.FileInfoAspectViewHolder

internal class MediaDetailFragmentInitViewModelClosure1x4(
    private val holder: FileInfoAspectViewHolder
) : Observer<FileInfo> {

    override fun onChanged(t: FileInfo) {
        holder.update(t)
    }
}
