/*
 * Composes the account header on a preferences screen inside LooksTheme. It collects the avatar
 * URI from the view model, sends a tracking event when that URI first appears and again each time
 * it changes, and renders AccountInfo with the account's name and email. AccountInfo's three click
 * callbacks go to the screen's listener, and the screen's bottom sheet is composed after it.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.accountspicker.AccountInfo
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.preferences.viewmodel.AccountSettingsAvatarViewModel

class StoragePreferenceScreenSetupAccountInfoClosure(
    private val viewModel: AccountSettingsAvatarViewModel,
    private val account: Account,
    private val screen: StoragePreferenceScreen
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val avatarUriState = viewModel.avatarUri.collectAsState()
        val avatarUri = avatarUriState.value
        // Because the effect is keyed on the URI, the event is sent once for each distinct value
        // and is not repeated on every recomposition.
        LaunchedEffect(avatarUri) {
            viewModel.callTracker(MailTrackerSections.ACCOUNT_SETTINGS_PROFILE_IMAGE_DISPLAYED)
        }
        LooksTheme {
            // A null email shows as an empty string, and clicks do nothing while the listener is
            // null. For example, first name "Ana" with an empty last name gives "Ana ", which
            // trims to "Ana".
            AccountInfo(
                // strips leading/trailing control characters and spaces
                account = "${account.firstName} ${account.lastName}".trim { it <= ' ' },
                username = account.email ?: "",
                onRemoveAccountClicked = { screen.listener?.onRemoveAccountClicked() },
                onDeleteAccountClicked = { screen.listener?.onDeleteAccountClicked() },
                onAccountProfileClicked = { screen.listener?.onAccountProfileClicked() },
                avatarUri = avatarUriState.value
            )

            screen.BottomSheet(viewModel)
        }
    }
}
