package com.meltarix.portal.navigationDrawer.viewmodel

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.featuretoggle.FeatureEnum
import kotlinx.coroutines.flow.FlowCollector

private class SelectedAccountCollector(private val viewModel: NavigationDrawerViewModelImpl) : FlowCollector<Account?> {
    override suspend fun emit(value: Account?) {
        viewModel.selectedAccountId = value?.id ?: AccountTypes.UNIFIED_ACCOUNT_ID
        viewModel._folders.value = emptyList()
        if (viewModel.selectedAccount?.isWEBDE == true) {
            viewModel.refreshSpamSettingState()
        }

        viewModel.refreshAccountList()
        viewModel.getShouldShowUpSelling()

        // Update the state of the more folders button and the FoldersTitleButtons state.
        viewModel._showAllFoldersButtonVisible.value = viewModel.selectedAccountId != AccountTypes.UNIFIED_ACCOUNT_ID
        viewModel._foldersTitleButtonsAreVisible.value = viewModel.selectedAccountId != AccountTypes.UNIFIED_ACCOUNT_ID

        viewModel._headerTitleResource.value = viewModel.headerTitleResourceForAccount()
        viewModel.selectedAccountUUID = value?.uuid
        viewModel.updateQuotaUI(value?.mailaccountQuota)

        if (viewModel.featureManager.isFeatureEnabled(FeatureEnum.PERSONALIZED_ENTRY_POINTS) &&
            EntryPoint.isEntryPointSupported(EntryPoint.MAIL_NAV_DRAWER)
        ) {
            viewModel.listenForEntryPointInfo(viewModel.selectedAccountUUID.orEmpty())
        }
    }
}

internal fun selectedAccountFlowCollector(viewModel: NavigationDrawerViewModelImpl): FlowCollector<Account?> =
    SelectedAccountCollector(viewModel)
