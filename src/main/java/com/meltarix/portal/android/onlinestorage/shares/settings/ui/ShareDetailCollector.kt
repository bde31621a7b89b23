/*
 * Refreshes the access view model's state for each emitted share detail, together with the
 * selected resource's file and moments-folder flags.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import kotlinx.coroutines.flow.FlowCollector

internal class ShareDetailCollector(
    private val fragment: ShareGeneralSettingsFragment,
) : FlowCollector<ShareDetail?> {
    /**
     * A null detail is passed on to refreshState unchanged.
     */
    override suspend fun emit(value: ShareDetail?) {
        fragment.accessViewModel.refreshState(
            fragment.selectedResource.isFile(),
            fragment.selectedResource.isMomentsFolder,
            value,
        )
    }
}
