/*
 * Declares two composables, a navigation drawer and a drawer item, each taking only an optional
 * modifier.
 */
package com.meltarix.portal.android.designsystem.component.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NovaNavigationDrawer(
    modifier: Modifier = Modifier
) {
    TODO("Design not available yet")
}

@Composable
fun NovaNavigationDrawerItem(
    modifier: Modifier = Modifier
) {
    TODO("Design not available yet")
}
