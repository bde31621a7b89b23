/*
 * Passes each Resource this Observer receives to the FolderAspectViewHolder it wraps.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.Observer
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect.FolderAspectViewHolder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

internal class MediaDetailFragmentInitViewModelClosure1x5(
    private val holder: FolderAspectViewHolder
) : Observer<Resource?> {

    /**
     * The parameter is nullable, so a null emission also reaches the holder's update call, which
     * must handle it.
     */
    override fun onChanged(t: Resource?) {
        holder.update(t)
    }
}
