/*
 * Builds the authentication main screen's composable content for an AuthenticationMainActivity,
 * using its viewModel. It collects developer-dialog visibility and UI state in a lifecycle-aware
 * way, shows the developer dialog and error snackbar, and starts a one-time effect. It then
 * renders MainScreen, sending body actions and developer-dialog clicks back to the viewModel.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTopAppBar2
import com.meltarix.portal.android.looksui.components.LooksTopAppBarDefaults
import com.meltarix.portal.android.mail.login.mainscreen.ui.AuthorizationOptionsBlockScreen
import com.meltarix.portal.android.mail.login.mainscreen.ui.MainScreen

/**
 * Returns the content as a lambda so the caller decides where to set it; with(activity) exposes
 * viewModel and the activity's composable helpers.
 */
internal fun AuthenticationMainActivitySetupComposeUIClosure1x1(
    activity: AuthenticationMainActivity
): @Composable () -> Unit = {
    with(activity) {
        // remember keeps one host across recompositions, shared by ErrorMessageComposable and
        // MainScreen so errors appear in the screen's snackbar.
        val snackbarHostState = remember { SnackbarHostState() }
        val lifecycleOwner = LocalLifecycleOwner.current
        val developerDialogVisibility by viewModel.developerDialogVisibility.collectAsStateWithLifecycle()

        SetupDeveloperDialogComposable(show = developerDialogVisibility)

        ErrorMessageComposable(
            snackBarHostState = snackbarHostState,
            viewModel = viewModel
        )

        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        // Keyed on Unit, the effect starts once on entering composition and is not restarted by
        // recomposition.
        LaunchedEffect(Unit, AuthenticationMainActivitySetupComposeUIClosure1x1x1x1(lifecycleOwner, activity))

        MainScreen(
            uiState = uiState,
            snackbarHostState = snackbarHostState,
            topBarContent = {
                LooksTopAppBar2(
                    title = {},
                    actions = AuthenticationMainActivitySetupComposeUIClosure1x1x2x1(activity),
                    colors = LooksTopAppBarDefaults.topAppBarColors(
                        containerColor = LooksTheme.colors.background
                    ),
                    height = 0.dp
                )
            },
            bodyContent = {
                AuthorizationOptionsBlockScreen(
                    authenticationConfig = uiState.authenticationConfig,
                    accountsSetupState = uiState.accountsSetupState,
                    modifier = Modifier.fillMaxWidth(),
                    onAction = viewModel::onAction
                )
            },
            onDeveloperDialogClick = { viewModel.showDeveloperDialog() }
        )
    }
}
