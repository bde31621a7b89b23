/*
 * Turns the drawer manager's selected-account stream into one drawer row per emission. A null
 * selection becomes the unified-account row. Any other account becomes a row built from its id,
 * uuid, full name and email, with an avatar URI looked up by email.
 */
package com.meltarix.portal.ui.mobilebundle

import androidx.lifecycle.ViewModel
import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.mail.types.AccountTypes
import com.meltarix.portal.navigationDrawer.NavigationDrawerManager
import com.meltarix.portal.navigationDrawer.data.AccountWithUnreadCount
import com.meltarix.portal.navigationDrawer.data.DrawerAccountRepresentation
import com.meltarix.portal.navigationDrawer.data.toDrawerAccountRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MobileBundleDrawerViewModel(
    navigationDrawerManager: NavigationDrawerManager,
    accountAvatarRepository: AccountAvatarRepository
) : ViewModel() {

    val selectedAccount: Flow<DrawerAccountRepresentation>

    init {
        // map runs again for every emission and for each collector. The unread count is fixed at 0
        // in both branches.
        selectedAccount = navigationDrawerManager.selectedAccountFlow
            .map { account ->
                if (account == null) {
                    // No account selected: represent the unified account
                    AccountWithUnreadCount(
                        AccountTypes.UNIFIED_ACCOUNT_ID,
                        "com.meltarix.portal.ui.database.MailProvider.unified_account",
                        "",
                        "",
                        0
                    ).toDrawerAccountRepresentation(
                        AccountTypes.UNIFIED_ACCOUNT_ID
                    )
                } else {
                    // The account must have a non-null uuid, or the !! throws inside the flow; a
                    // null email is stored as an empty string.
                    val accountWithUnreadCount = AccountWithUnreadCount(
                        account.id,
                        account.uuid!!,
                        account.getFullName(),
                        account.email ?: "",
                        0
                    )
                    // The avatar lookup is skipped when the email is null, so the row then gets a
                    // null uri.
                    val uri = account.email?.let { accountAvatarRepository.getUri(it) }
                    accountWithUnreadCount.toDrawerAccountRepresentation(account.id, uri)
                }
            }
    }
}
