/*
 * Acts as a suspending block that keeps the access view model in step with share details: each
 * share detail the general view model emits is passed to refreshState with the selected resource's
 * flags.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Refreshes the access settings whenever the general view model emits new share details.
 */
internal class ShareGeneralSettingsFragmentOnCreateViewClosure1x1x1x2x1(
    private val fragment: ShareGeneralSettingsFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends this coroutine for as long as the flow keeps emitting, and the resource
        // flags are read again on each emission rather than captured once.
        fragment.generalViewModel.shareDetail.collect {
            fragment.accessViewModel.refreshState(
                isFile = fragment.selectedResource.isFile(),
                isMomentsFolder = fragment.selectedResource.isMomentsFolder,
                shareDetail = it,
            )
        }
    }
}
