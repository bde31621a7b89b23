/*
 * Collects Folder values into the given OnboardingViewModel, saving each one as folderBefore along
 * with the navigation drawer's currently selected account as accountBefore.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel

import com.meltarix.portal.model.Folder

import kotlinx.coroutines.flow.FlowCollector

internal class OnboardingViewModelFolderCollector<T>(
    private val model: OnboardingViewModel
) : FlowCollector<Folder> {

    override suspend fun emit(value: Folder) {
        model.folderBefore = value
        model.accountBefore = model.navigationDrawerManager.selectedAccountFlow.value
    }
}
