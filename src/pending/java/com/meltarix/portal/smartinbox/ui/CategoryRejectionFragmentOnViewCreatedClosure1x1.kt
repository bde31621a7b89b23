/*
 * Collects the view model's permission flow for the life of the coroutine and, on each granted
 * value, exits the fragment with the folder of the latest smart folder data.
 */
package com.meltarix.portal.smartinbox.ui

import kotlinx.coroutines.CoroutineScope

class CategoryRejectionFragmentOnViewCreatedClosure1x1(
    private val fragment: CategoryRejectionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.smartInboxPermissionStateFlow.collect { isSmartInboxPermissionGranted ->
            if (isSmartInboxPermissionGranted) {
                fragment.exitFragment(fragment.latestSmartFolderData.folder)
            }
        }
    }
}
