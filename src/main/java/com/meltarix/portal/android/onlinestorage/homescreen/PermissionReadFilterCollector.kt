package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes values downstream only while the read permission is not granted.
 */
class PermissionReadFilterCollector(private val downstream: FlowCollector<Boolean>,
                                    private val viewModel: SmartDriveViewModel)
    : FlowCollector<Boolean> {

    /**
     * Permission is read at each emission, so a grant that happens later stops further values.
     */
    override suspend fun emit(value: Boolean) {
        if (!viewModel.androidPermissions.isReadPermissionGranted) {
            downstream.emit(value)
        }
    }
}
