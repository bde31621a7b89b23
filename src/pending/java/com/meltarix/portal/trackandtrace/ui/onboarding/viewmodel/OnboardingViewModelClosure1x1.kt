/*
 * Collects folders from a flow, storing each on the view model.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel

import com.meltarix.portal.model.Folder

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingViewModelClosure1x1(private val viewModel: OnboardingViewModel) : FlowCollector<Folder> {

    override suspend fun emit(value: Folder) {
        viewModel.setFolderBefore(value)
        // Pairs the folder with whichever account is selected at the moment it arrives.
        viewModel.setAccountBefore(viewModel.navigationDrawerManager.selectedAccountFlow.value)
    }
}
