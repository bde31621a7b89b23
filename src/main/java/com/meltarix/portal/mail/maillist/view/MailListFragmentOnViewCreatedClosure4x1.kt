/*
 * Shows an indefinite snackbar for each account the view model reports through its smart-inbox
 * permission flow, with an action that starts permission onboarding for that account.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.compose.material3.SnackbarDuration

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import com.meltarix.portal.mail.maillist.R

import kotlinx.coroutines.CoroutineScope

class MailListFragmentOnViewCreatedClosure4x1(private val fragment: MailListFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Plain collect handles every emitted account in order instead of dropping one for a newer
        // emission.
        fragment.viewModel.smartInboxPermissionSnackbar.collect { accIdEmail: MailListFragmentViewModel.AccountIdAndEmail ->
            fragment.showSnackbar(
                    message = fragment.getSnackBarMessage(accIdEmail.accountEmail),
                    SnackbarDuration.Indefinite,
                    action = SnackbarUiAction(
                            actionLabel = StringValue.of(R.string.missing_permission_for_one_inbox_to_settings)) {
                        // Runs only when the action is tapped and reads the context at that
                        // moment, so requireContext throws if the fragment is detached.
                        fragment.mailListModuleAdapter.startOnBoardingForSmartPermission(
                            fragment.requireContext(),
                            accIdEmail.accountUUid
                        )
                    })
        }
    }
}
