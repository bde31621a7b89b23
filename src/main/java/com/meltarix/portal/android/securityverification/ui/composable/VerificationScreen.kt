package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meltarix.portal.android.securityverification.ui.model.VerificationProcessState
import com.meltarix.portal.android.securityverification.ui.model.VerificationScreenContext
import kotlinx.coroutines.flow.SharedFlow

/**
 * The screen of a started verification: the tool bar of its subtype above the step that
 * [VerificationProcessState.Started.currentScreen] names; error message ids show as snackbars.
 */
@Composable
fun VerificationScreen(
    state: VerificationProcessState.Started,
    errorMessageId: SharedFlow<Int>,
    onConfirmButtonClicked: () -> Unit,
    onBlockButtonClicked: () -> Unit,
    onOpenInboxClicked: () -> Unit,
    onPasswordChanged: () -> Unit,
    onErrorSubmittingPasswordChange: () -> Unit,
    onBackClicked: () -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val resources = LocalContext.current.resources
    LaunchedEffect(scaffoldState.snackbarHostState) {
        collectErrorMessages(errorMessageId, scaffoldState, resources)
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = { AppToolBar(state.securitySubtype, onBackClicked) },
    ) { paddingValues ->
        BoxWithConstraints(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            when (val screen = state.currentScreen) {
                VerificationScreenContext.WarningInfo ->
                    WarningScreen(maxHeight, state, onConfirmButtonClicked, onBlockButtonClicked)
                VerificationScreenContext.LoginBlocked ->
                    BlockLoginStepScreen(maxHeight, state, onOpenInboxClicked, onPasswordChanged)
                VerificationScreenContext.LoginConfirmed ->
                    ConfirmLoginScreen(maxHeight, state.securitySubtype, onOpenInboxClicked)
                is VerificationScreenContext.ChangePassword ->
                    ChangePasswordScreen(screen.changePasswordUrl, onOpenInboxClicked, onErrorSubmittingPasswordChange)
            }
        }
    }
}
