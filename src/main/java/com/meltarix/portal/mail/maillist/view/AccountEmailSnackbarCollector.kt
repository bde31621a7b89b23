/*
 * Turns each account id and email pair into a snackbar whose action starts smart permission
 * onboarding for that account. SmartInboxPermissionSnackbarCollector uses it as the collector of
 * the view model's permission flow.
 */
package com.meltarix.portal.mail.maillist.view

import androidx.compose.material3.SnackbarDuration

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.ui.snackbar.SnackbarUiAction
import com.meltarix.portal.mail.maillist.R

import kotlinx.coroutines.flow.FlowCollector

internal class AccountEmailSnackbarCollector(
    private val fragment: MailListFragment,
) : FlowCollector<MailListFragmentViewModel.AccountIdAndEmail> {
    /**
     * The indefinite duration keeps each snackbar on screen until it is dismissed or replaced, so
     * the prompt does not time out.
     */
    override suspend fun emit(value: MailListFragmentViewModel.AccountIdAndEmail) {
        // The action calls requireContext only when it runs, and that call throws if the fragment
        // is detached by then.
        fragment.showSnackbar(
            message = fragment.getSnackBarMessage(value.accountEmail),
            duration = SnackbarDuration.Indefinite,
            action =
                SnackbarUiAction(
                    actionLabel = StringValue.of(
                        R.string.missing_permission_for_one_inbox_to_settings,
                    ),
                    performAction = {
                        fragment.mailListModuleAdapter.startOnBoardingForSmartPermission(
                            fragment.requireContext(),
                            value.accountUUid,
                        )
                    },
                ),
        )
    }
}
