/*
 * Wraps the material scrollable primary tab row and tab. The row takes its colours and start
 * padding from NovaTabRowDefaults, and NovaTab calls go into its tabs slot. The indicator follows
 * selectedTabIndex, so that index should match the tab passed selected = true.
 */
package com.meltarix.portal.android.designsystem.component.tab

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Scrollable primary tab row in the Nova tab colors.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NovaPrimaryScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    tabs: @Composable () -> Unit,
) {
    // edgePadding is not a parameter, so every row built here has the same inset before its first
    // tab.
    PrimaryScrollableTabRow(
        selectedTabIndex = selectedTabIndex,
        modifier = modifier,
        containerColor = NovaTabRowDefaults.primaryContainerColor,
        contentColor = NovaTabRowDefaults.primaryContentColor,
        edgePadding = NovaTabRowDefaults.ScrollableTabRowEdgeStartPadding,
        tabs = tabs,
    )
}

/**
 * One tab of a Nova tab row.
 */
@Composable
fun NovaTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // No colours are passed, so the tab inherits the content colour the row provides.
    Tab(selected = selected, onClick = onClick, modifier = modifier, content = content)
}
