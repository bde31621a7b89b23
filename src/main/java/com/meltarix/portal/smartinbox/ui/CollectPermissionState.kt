/*
 * Suspends while passing each permission state value to PermissionStateCollector.
 */
package com.meltarix.portal.smartinbox.ui

internal suspend fun CategoryRejectionFragment.collectPermissionState() {
    viewModel.smartInboxPermissionStateFlow.collect(PermissionStateCollector(this))
}
