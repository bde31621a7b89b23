/*
 * Hands each emitted folder Resource straight to the folder view holder, which then decides how to
 * show it.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer

import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.FolderAspectViewHolder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

/**
 * Observes changes in folder and update the view respectively.
 */
internal class FolderAspectObserver(val holder: FolderAspectViewHolder) : Observer<Resource?> {
    /**
     * A null folder is passed through unchanged; nothing is filtered or deduplicated here.
     */
    override fun onChanged(t: Resource?) {
        holder.update(t)
    }
}
