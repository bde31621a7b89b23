package com.meltarix.portal.smartinbox.ui

import kotlinx.coroutines.flow.FlowCollector

// Leaves the rejection screen as soon as the permission state turns true.
internal class PermissionStateCollector(private val fragment: CategoryRejectionFragment) :
    FlowCollector<Boolean> {
    /**
     * A false value is ignored, so the rejection screen stays until permission is granted.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            with(fragment) {
                exitFragment(folderToSelectAfterExit = latestSmartFolderData.folder)
            }
        }
    }
}
