/*
 * Builds the developer settings navigation graph, with a single registered screen that is also its
 * start destination, and passes that screen its view model factory and finish callback.
 */
package com.meltarix.portal.ui.preferences.devsettings

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun DevSettingsNavHost(
    navController: NavHostController,
    rootFactory: DevSettingsViewModelFactory,
    onShowSnackbar: (message: String, action: String?) -> Unit,
    onActivityFinish: () -> Unit,
) {
    // startDestination must match the route that devSettingsRoute registers below, or the graph
    // has no valid start.
    NavHost(
        navController,
        startDestination = DevSettingsBaseRoute,
    ) {
        devSettingsRoute(
            factory = rootFactory,
            onActivityFinish = onActivityFinish,
        )
    }
}
