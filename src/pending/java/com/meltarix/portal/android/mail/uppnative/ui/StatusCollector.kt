package com.meltarix.portal.android.mail.uppnative.ui

import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that forwards each UppNativeStatus emission to the view model.
 */
internal class StatusCollector(
    private val viewModel: UppNativeViewModelImpl
) : FlowCollector<UppNativeStatus> {

    /**
     * Suspends until the view model has handled the status, so upstream emissions are processed
     * one at a time in order.
     */
    override suspend fun emit(value: UppNativeStatus) {
        viewModel.onStatusChanged(value)
    }
}
