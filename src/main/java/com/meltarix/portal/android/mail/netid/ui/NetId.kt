package com.meltarix.portal.android.mail.netid.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.meltarix.portal.android.looksui.components.LooksSnackbar
import kotlinx.coroutines.flow.Flow

/**
 * The netID screen: the loading screen or the account picker for the current state, and the errors
 * as snackbars (their dismissal becomes a side effect, see [ErrorStateCollector]).
 */
@Composable
fun NetId(
    uiState: NetIdState?,
    errorState: Flow<NetIdError>,
    onSideEffect: (NetIdSideEffect) -> Unit,
) {
    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()
    val resources = LocalContext.current.resources
    LaunchedEffect(errorState) {
        errorState.collect(ErrorStateCollector(coroutineScope, scaffoldState, resources, onSideEffect))
    }
    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { hostState -> SnackbarHost(hostState) { LooksSnackbar(it) } },
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            when (uiState) {
                is NetIdState.LoadingScreenState -> LoadingScreen(uiState, onSideEffect)
                is NetIdState.AccountPickerScreen -> AccountPickerScreen(
                    screen = uiState,
                    onAccountSelected = { onSideEffect(HandleAccountSelected(it)) },
                    // "Other e-mail address": the partner gets the cancel and offers its own login.
                    onOutlinedButtonClick = { onSideEffect(HandleError(NetIdError.NETID_ERROR_USER_CANCELLED)) },
                )
                null -> Unit
            }
        }
    }
}
