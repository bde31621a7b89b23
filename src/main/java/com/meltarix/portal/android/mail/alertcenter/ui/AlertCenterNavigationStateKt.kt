/*
 * Composable helpers that create the alert center back stack, starting at the account notification
 * destination, and turn it into decorated navigation entries. rememberAlertCenterNavigationState
 * must run first. toEntries reads the same back stack that AlertCenterNavigator changes, so each
 * push or pop shows up as an added or removed entry.
 */
@file:JvmName("AlertCenterNavigationStateKt")

package com.meltarix.portal.android.mail.alertcenter.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.rememberDecoratedNavEntries
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.runtime.rememberSaveableStateHolderNavEntryDecorator

@Composable
internal fun rememberAlertCenterNavigationState(): AlertCenterNavigationState {
    // Saveable back stack seeded with one key; keys in it must be serializable so it can be
    // restored.
    val backStack = rememberNavBackStack(AccountNotificationScreenDestination)

    // Keeps one state object across recompositions around that back stack.
    return remember {
        AlertCenterNavigationState(backStack)
    }
}

@Composable
internal fun AlertCenterNavigationState.toEntries(entryProvider: (NavKey) -> NavEntry<NavKey>): SnapshotStateList<NavEntry<NavKey>> {
    // Gives each entry its own saveable state scope, so UI state survives while the entry stays on
    // the stack.
    val decorators =
        listOf(
            rememberSaveableStateHolderNavEntryDecorator<NavKey>(),
        )
    // Entries are built from the keys and then copied into a snapshot state list.
    return rememberDecoratedNavEntries(
        backStack = backStack,
        entryDecorators = decorators,
        entryProvider = entryProvider,
    ).toMutableStateList()
}
