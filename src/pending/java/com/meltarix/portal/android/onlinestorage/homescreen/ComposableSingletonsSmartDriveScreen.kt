/*
 * Composable lambdas that render a snackbar and build the tab row and pager content from fixed
 * inputs.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveScreen.State

import kotlinx.collections.immutable.toPersistentList

internal val lambda1981096843: @Composable (SnackbarData) -> Unit = { data ->
    NovaSnackbar(data = data)
}

/**
 * The remembered index starts at 0, and each click stores the clicked index, which recomposes
 * CategoryTabs with that tab selected.
 */
internal val lambda881400169: @Composable () -> Unit = {
    val selectedTabIndex = remember { mutableIntStateOf(0) }
    CategoryTabs(selectedTabIndex = selectedTabIndex.intValue, tabs = State.Tab.entries.toPersistentList(), onTabClick = { index, tab -> selectedTabIndex.intValue = index })
}

/**
 * Uses State.initial with every Tab entry, and onAction ignores all actions.
 */
internal val lambda1162440050: @Composable () -> Unit = {
    SmartDrivePagerContent(state = State.initial.copy(tabs = State.Tab.entries.toPersistentList()), onAction = {}, modifier = Modifier.fillMaxSize())
}
