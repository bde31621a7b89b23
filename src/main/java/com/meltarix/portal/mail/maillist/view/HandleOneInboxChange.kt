package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Executes the default action for onCheckedChanged, which
 * is updating the state in the viewModel. If the smart folder feature
 * is not yet activated, the smart inbox wizard is requested instead.
 *
 * @param isChecked new demanded check state
 * @param markChanged whether the state was (checked) changed by the user or code
 * @param accountUUid uid of the account
 */
@ExperimentalCoroutinesApi
private suspend fun MailListFragmentViewModel.handleOneInboxChange(isChecked: Boolean,
                                                                   markChanged: Boolean, accountUUid: String) {

    // Unchecking always goes through. Checking without the smart folder feature never updates
    // state: the wizard is requested only for user-made changes, and code-made ones are dropped
    // silently.
    if (isChecked && !isSmartFolderFeatureActivatedForAccount()) {
        if (markChanged) {
            _smartInboxWizardFlow.emit(accountUUid)
        }
    } else onOneInboxChange(isChecked, accountUUid, markChanged)
}
