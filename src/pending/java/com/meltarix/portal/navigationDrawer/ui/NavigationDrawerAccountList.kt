/*
 * Draws the drawer's account picker from the view model's account list and handles its callbacks.
 * Several view model flows are read as Compose state, so the picker redraws when they change.
 * Picking an account updates the drawer manager, the UI events, the modules manager and the host
 * activity, in that order. The settings button opens general settings when an update is available
 * and account settings otherwise. When the view model signals that the account list is empty, the
 * current activity is replaced by the login screen.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPicker
import com.meltarix.portal.android.looksui.components.accountspicker.UpdateIndicator
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.helper.update.UpdateStalenessHelper
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.findActivity
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.login.LoginIntentHandler
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import com.meltarix.portal.ui.settings.SettingsActivity

@Composable
fun NavigationDrawerAccountPicker(
    navigationDrawerParams: NavigationDrawerParams
) {
    // The list is rebuilt on every recomposition from the current account representations.
    val accounts = mutableListOf<AccountItem>()
    val currentAccounts = navigationDrawerParams.viewModel.currentAccountRepresentations.collectAsState().value
    val context = LocalContext.current
    var selectedAccountItem: AccountItem? = null

    currentAccounts.forEach {
        accounts.add(
            AccountItem(
                it.name, it.email, it.accountUuid, it.unreadCount
            )
        )
        // If more than one account reports selected, the later one wins because each match
        // overwrites selectedAccountItem; with accounts A and B both selected, B becomes the
        // default.
        if (it.isSelected.collectAsState().value) {
            selectedAccountItem = accounts.last()
        }
    }

    // Nothing is drawn for an empty list; that case is handled by the observer below.
    if (accounts.isNotEmpty()) {
        val inAppUpdateIndicator = navigationDrawerParams.viewModel.inAppUpdateIndicator.collectAsState().value
        AccountPicker(
            accountList = accounts,
            defaultAccountItem = selectedAccountItem ?: accounts[0],
            updateIndicator = UpdateIndicator(
                show = inAppUpdateIndicator.isUpdateAvailable(),
                color = UpdateStalenessHelper.getComposeColorForStaleness(inAppUpdateIndicator.staleness)
            ),
            expandAccountList = navigationDrawerParams.viewModel.accountListExpanded.collectAsState(),
            onAccountListToggle = { value ->
                navigationDrawerParams.viewModel.toggleAccountListExpanded(value)
            },
            onAccountSelection = {
                accountSelected(it.accountUuid, navigationDrawerParams, context)
            },
            onSettingsClick = {
                if (navigationDrawerParams.viewModel.inAppUpdateIndicator.value.isUpdateAvailable()) {
                    launchGeneralSettingsActivity(context)
                } else {
                    launchAccountSettings(context, it.accountUuid)
                }
            },
        )
    }

    // Starts login with the settings source and finishes this activity, but only when an activity
    // is found and it is not already finishing.
    navigationDrawerParams.viewModel.openAddAccountPageWhenAccountsListEmpty.OneShotObserve {
        val activity = findActivity(context)
        if (activity != null && !activity.isFinishing) {
            activity.startActivity(
                LoginIntentHandler.getIntent(
                    activity,
                    Source.SETTINGS
                )
            )
            activity.finish()
        }
    }
}

/**
 * The account is set in the drawer manager first and then read back, so every later step gets the
 * manager's resolved account, which can be null.
 */
private fun accountSelected(
    selectedAccountUuid: String,
    navigationDrawerParams: NavigationDrawerParams,
    context: Context,
) {
    navigationDrawerParams.viewModel.navigationDrawerManager.setSelectedAccountByUuid(selectedAccountUuid)
    val selectedAccount = navigationDrawerParams.viewModel.navigationDrawerManager.selectedAccount
    // A null account is reported unless the UUID is the unified account identifier; in both cases
    // null is still passed on to the steps below.
    if (selectedAccount == null && selectedAccountUuid != "com.meltarix.portal.ui.database.MailProvider.unified_account") {
        // Reported as a handled crash; the account change still goes on
        try {
            throw IllegalStateException("Failed to get selected account from NavigationDrawerManager")
        } catch (e: IllegalStateException) {
            ComponentProvider.getApplicationComponent().getCrashManager().submitHandledCrash(e, null)
        }
    }
    navigationDrawerParams.accountUIEvents.onAccountSelected(selectedAccount)
    // The context must be a HostActivity, or this cast throws a ClassCastException.
    val activity = context as HostActivity
    val application = activity.getApplication() as MailApplication
    application.getModulesManager().onAccountSelected(selectedAccount)
    // The activity's account change runs last, after the UI events and modules manager have been
    // told about the new account.
    activity.doAccountChange()
}

private fun launchAccountSettings(context: Context, accountUuid: String) {
    val intent: Intent = Intent(context, AccountSettingsActivity::class.java)
    intent.putExtra("ACCOUNT_UUID", accountUuid)
    context.startActivity(intent)
}

private fun launchGeneralSettingsActivity(context: Context) {
    val intent: Intent = Intent(context, SettingsActivity::class.java)
    context.startActivity(intent)
}

/**
 * Both previews draw the same core content, one in night UI mode and one in the default mode.
 */
@Preview(showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun AccountItemPreviewDark() {
    AccountItemPreviewCore()
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AccountItemPreview() {
    AccountItemPreviewCore()
}

@Composable
private fun AccountItemPreviewCore() {
    ExtendedNavDrawerTheme {
    }
}
