/*
 * Builds the web login activity's Compose content. It shares one remembered snackbar host between
 * two one-time effects and MainScreen, collects the view model's UI state, and gives MainScreen
 * main and status content plus a developer dialog action.
 */
package com.meltarix.portal.android.mail.login.weblogin

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner

import com.meltarix.portal.android.mail.login.developerdialog.DeveloperDialog
import com.meltarix.portal.android.mail.login.weblogin.ui.MainScreen

@Suppress("VariableNaming", "LongMethod")
internal class WebLoginMainActivitySetupComposeUIClosure1x1(private val activity: WebLoginMainActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val context = LocalContext.current
        // remember keeps the same SnackbarHostState across recompositions, so both effects post to
        // the host that MainScreen displays.
        val snackBarHostState = remember { SnackbarHostState() }
        val owner = LocalLifecycleOwner.current

        // With Unit as key, this effect starts once on entering composition and is not restarted
        // by recomposition.
        LaunchedEffect(Unit, WebLoginMainActivitySetupComposeUIClosure1x1x1(owner, activity, snackBarHostState, context))

        // Kept as a State so the status content can read the latest value itself
        val uiState = activity.viewModel.uiState.collectAsState()

        LaunchedEffect(Unit, WebLoginMainActivitySetupComposeUIClosure1x1x2(owner, activity, snackBarHostState))

        // Reading uiState.value here makes MainScreen recompose whenever the view model emits a
        // new state.
        MainScreen(
            uiState = uiState.value,
            snackbarHostState = snackBarHostState,
            mainContent = WebLoginMainActivitySetupComposeUIClosure1x1x3(activity),
            statusContent = WebLoginMainActivitySetupComposeUIClosure1x1x4(uiState, activity),
            onDevContent = {
                DeveloperDialog().show(activity.supportFragmentManager, DeveloperDialog::class.simpleName)
            },
        )
    }
}
