package com.meltarix.portal.ui.preferences.devsettings

import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.navigation.compose.composable

fun NavGraphBuilder.devSettingsRoute(
    factory: DevSettingsViewModelFactory,
    onActivityFinish: () -> Unit,
) {
    composable<DevSettingsBaseRoute> {
        // The ViewModel is scoped to this back stack entry, so it is created by the factory once
        // and survives recomposition until the entry is popped.
        val viewModel = viewModel<DevSettingsViewModel>(factory = factory)
        DevSettingsRoute(
            viewModel = viewModel,
            onActivityFinish = onActivityFinish,
        )
    }
}

/**
 * Navigates by the type-safe route object, so the destination must be the same
 * DevSettingsBaseRoute type registered by devSettingsRoute.
 */
private fun NavController.navigateToRoot(navOptions: NavOptions?) = this.navigate(DevSettingsBaseRoute, navOptions)

/**
 * Combined with popUpTo, launchSingleTop and restoreState, going to the root reuses the existing
 * entry instead of stacking another copy.
 */
fun NavController.navigateToRootDestination() = this.navigateToRoot(
    navOptions {
        // Pop up to the start destination of the graph, saving its state
        popUpTo(graph.findStartDestination().id) {
            saveState = true
        }
        // Avoid multiple copies of the same destination when
        // reselecting the same item
        launchSingleTop = true
        // Restore state when reselecting a previously selected item
        restoreState = true
    },
)
