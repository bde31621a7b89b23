/*
 * Passes three status variants with their payloads to view model methods. Each call finishes
 * inside emit before the next status is taken.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import kotlinx.coroutines.flow.FlowCollector

// Routes each status update to the matching view model step.
internal class UppNativeViewModelImplConnectStatusUpdatesClosure1x1(private val viewModel: UppNativeViewModelImpl) :
    FlowCollector<UppNativeStatus> {
    override suspend fun emit(value: UppNativeStatus) {
        // Other variants fall through; tab and finish states become commands in the mapping
        // closure.
        when (value) {
            is UppNativeStatus.ReceivedContentUrl -> viewModel.parseReceivedContent(value.result)
            is UppNativeStatus.Error -> viewModel.processError(value.cause)
            is UppNativeStatus.Iterate -> viewModel.continueToNextRequest(value.isComplete)
            else -> {}
        }
    }
}
