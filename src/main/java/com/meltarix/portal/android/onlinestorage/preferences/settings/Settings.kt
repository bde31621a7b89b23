/*
 * Defines the settings screen's contract. State is what the screen renders. Action carries
 * lifecycle and user input into the view model. Event carries one-off effects back out: launching
 * an intent, navigating, or showing a removal dialog. Because all three are sealed, a `when` over
 * actions or events can be checked for exhaustiveness.
 */
package com.meltarix.portal.android.onlinestorage.preferences.settings

import android.content.Intent

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

import kotlin.reflect.KClass

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

sealed interface Settings {
    /**
     * The defaults are an empty list with account management off, so the screen can render before
     * any settings arrive.
     */
    data class State(
        val settings: ImmutableList<SettingsItem> = persistentListOf(),
        val isAccountManagementAllowed: Boolean = false,
    )

    sealed interface Action {
        data object OnScreenVisible : Action
        data object RefreshSettings : Action
        data class OnSettingsItemClick(val item: SettingsItem) : Action
        data class OnRemoveAccountClick(val account: OnlineStorageAccount) : Action
    }

    sealed interface Event {
        data class LaunchIntent(val intent: Intent) : Event
        data class NavigateToAccountInfo(val accountId: AccountId) : Event
        data class NavigateToActivity(val activityClass: KClass<*>) : Event
        data class ShowRemoveAccountDialog(val accountId: AccountId, val loginName: String) : Event
    }
}
