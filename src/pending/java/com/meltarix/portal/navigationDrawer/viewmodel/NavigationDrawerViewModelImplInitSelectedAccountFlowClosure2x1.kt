/*
 * Rebuilds drawer state for each newly selected account, or for none when null is emitted: folders
 * are cleared, account-dependent buttons and header are updated, and quota and entry point info
 * are refreshed for the new account.
 */
package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.FeatureEnum
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationDrawerViewModelImplInitSelectedAccountFlowClosure2x1(private val viewModel: NavigationDrawerViewModelImpl) :
    FlowCollector<Account?> {
    override suspend fun emit(value: Account?) {
        // -100L marks that no account is selected
        viewModel.selectedAccountId = value?.id ?: -100L
        // Cleared before any refresh so folders of the previous account are not shown.
        viewModel._folders.value = emptyList()

        viewModel.selectedAccount?.also {
            if (it.isWEBDE) {
                viewModel.refreshSpamSettingState()
            }
        }

        viewModel.refreshAccountList()

        viewModel.shouldShowUpSelling
        // Both buttons are shown only while an account is selected.
        viewModel._showAllFoldersButtonVisible.value = viewModel.selectedAccountId != -100L
        viewModel._foldersTitleButtonsAreVisible.value = viewModel.selectedAccountId != -100L
        viewModel._headerTitleResource.value = viewModel.getHeaderTitleResource()
        viewModel.selectedAccountUUID = value?.uuid

        viewModel.updateQuotaUI(value?.mailaccountQuota)
        if (viewModel.featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS)) {
            viewModel.listenForEntryPointInfo(viewModel.selectedAccountUUID)
        }
    }
}
