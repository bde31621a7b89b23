/*
 * Renders the navigation drawer's account picker from view-model state and turns picker events
 * into view-model calls, drawer closing or activity launches. Three view-model flows are collected
 * with lifecycle awareness: account items, alert-center visibility and the expanded flag. The
 * picker is drawn only when there is at least one item. A visibility callback on the wrapping Box
 * can push an EXPANDED or COLLAPSED state back to the view model. A one-shot signal from the view
 * model opens the login screen and finishes the current activity.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPicker
import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.navigationDrawer.compose.ExtendedNavDrawerTheme
import com.meltarix.portal.navigationDrawer.compose.findActivity
import com.meltarix.portal.tracking.MailTrackerSections
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.login.LoginIntentHandler
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import com.meltarix.portal.ui.settings.SettingsActivity

@Composable
internal fun NavigationDrawerAccountPicker(navigationDrawerParams: NavigationDrawerParams) {
    val context = LocalContext.current
    val accountItems by navigationDrawerParams.viewModel.accountItemsFlow.collectAsStateWithLifecycle()
    val isAlertCenterVisible by navigationDrawerParams.viewModel.alertCenterState.collectAsStateWithLifecycle()
    val expanded by navigationDrawerParams.viewModel.accountListExpanded.collectAsStateWithLifecycle()
    if (accountItems.isNotEmpty()) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.isVisible(10) {
                // Acts only when the callback reports true and the alert center is visible. The
                // expanded check runs first, so EXPANDED wins when both helpers hold. For example,
                // expanded true with items [selected AlertCenter, unselected AlertCenter] gives
                // EXPANDED. Expanded false with a selected AlertCenter item gives COLLAPSED.
                if (it && isAlertCenterVisible) {
                    if (expanded.isExpanded(accountItems)) {
                        navigationDrawerParams.viewModel.setAccountListState(AccountListState.EXPANDED)
                    } else if (accountItems.isCollapsed()) {
                        navigationDrawerParams.viewModel.setAccountListState(AccountListState.COLLAPSED)
                    }
                }
            },
        ) {
            AccountPicker(
                navigationDrawerParams,
                accountItems,
                navigationDrawerParams,
                isAlertCenterVisible,
                context
            )
        }
    }
    // Observed outside the non-empty check, so it is set up even when no picker is drawn.
    navigationDrawerParams.viewModel.openAddAccountPageWhenAccountsListEmpty.OneShotObserve {
        context.openAddAccountActivity()
    }
}

private fun Context.openAddAccountActivity() {
    val activity = findActivity()
    // Does nothing when the context has no backing activity or that activity is already finishing;
    // otherwise the current activity is finished right after login is started.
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

/**
 * Receiver is the expanded flag: false returns false at once; true yields true only when at least
 * one unselected item carries the AlertCenter indicator.
 */
private fun Boolean.isExpanded(accountItems: List<AccountItem>): Boolean {
    if (!this) return false

    val accountAlertCenterIndicators =
        accountItems.count { it.indicatorType == IndicatorType.AlertCenter && !it.isSelected }
    if (accountAlertCenterIndicators > 0) {
        return true
    }
    return false
}

/**
 * True when some item is both selected and marked AlertCenter; with no such item, find yields null
 * and the elvis returns false.
 */
private fun List<AccountItem>.isCollapsed(): Boolean {
    val selectedAccountAlertCenterIndicator =
        this.find { it.indicatorType == IndicatorType.AlertCenter && it.isSelected }
            ?: return false
    return selectedAccountAlertCenterIndicator.isSelected
}

@Composable
private fun AccountPicker(
    navigationDrawerParams: NavigationDrawerParams,
    accountItems: List<AccountItem>,
    navigationDrawerParams1: NavigationDrawerParams,
    isAlertCenterVisible: Boolean,
    context: Context
) {
    val accountListExpandedState = navigationDrawerParams.viewModel.accountListExpanded.collectAsStateWithLifecycle()
    // The picker takes a MutableState; it mirrors the view model's value, and changes go back
    // through toggleAccountListExpanded.
    val accountListExpanded = remember { mutableStateOf(accountListExpandedState.value) }
    // Reassigned on every recomposition, so the latest view-model value overwrites any local
    // change before the picker reads it.
    accountListExpanded.value = accountListExpandedState.value
    AccountPicker(accountItems,
        accountListExpanded,
        { collapsed ->
            navigationDrawerParams.viewModel.toggleAccountListExpanded(
                collapsed
            )
        },
        { item ->
            accountSelected(
                item.accountUuid,
                navigationDrawerParams1
            )
        },
        { item ->
            when {
                // Branch order matters: an AlertCenter item opens general settings while the alert
                // center is hidden, whatever its uuid. Other items open their own account settings
                // unless their uuid equals the fixed string below, in which case nothing happens.
                // The click is tracked only while the alert center is visible.
                item.indicatorType is IndicatorType.AlertCenter && !isAlertCenterVisible -> {
                    context.launchGeneralSettingsActivity()
                }

                item.accountUuid != "com.meltarix.portal.ui.database.MailProvider.unified_account" -> {
                    if (isAlertCenterVisible) {
                        navigationDrawerParams.viewModel.trackEvent(MailTrackerSections.ALERT_CENTER_ICON_CLICKED)
                    }
                    context.launchAccountSettings(item.accountUuid)
                }
            }
        }
    )
}

private fun accountSelected(
    selectedAccountUuid: String,
    navigationDrawerParams: NavigationDrawerParams
) {
    // The safe call skips selection when the manager is null, but the drawer is still closed if it
    // is open.
    navigationDrawerParams.viewModel.navigationDrawerManager?.setSelectedAccountByUuid(
        accountUuid = selectedAccountUuid
    )
    // Drawer closing applies only when the host API is a HostActivity.
    if (navigationDrawerParams.hostActivityApi is HostActivity) {
        if ((navigationDrawerParams.hostActivityApi as HostActivity).isDrawerOpened()) {
            (navigationDrawerParams.hostActivityApi as HostActivity).closeDrawer()
        }
    }
}

private fun Context.launchAccountSettings(accountUuid: String) {
    val intent = Intent(this, AccountSettingsActivity::class.java)
    // The uuid travels under the ACCOUNT_UUID extra key.
    intent.putExtra("ACCOUNT_UUID", accountUuid)
    this.startActivity(intent)
}

private fun Context.launchGeneralSettingsActivity() {
    startActivity(Intent(this, SettingsActivity::class.java))
}

@Composable
@Preview(name = "Dark")
private fun AccountItemPreviewDark() {
    AccountItemPreviewCore()
}

@Composable
@Preview("Light")
private fun AccountItemPreview() {
    AccountItemPreviewCore()
}

@Composable
private fun AccountItemPreviewCore() {
    ExtendedNavDrawerTheme {
        PreviewColumn {
            val drawerItems: List<AccountItem> = allPossibleStatesPreviewItems()
            // Calls the library picker directly with a local false state and no-op callbacks, so
            // the preview needs no view model.
            AccountPicker(drawerItems, remember { mutableStateOf(false) }, {}, {}) {}
        }
    }
}
