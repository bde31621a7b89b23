package com.meltarix.portal.mail.maillist.viewmodel.fab.container

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalResources
import kotlinx.coroutines.CoroutineScope

/**
 * A composable function that remembers a SnackbarHostState and a SnackbarManager instance.
 *
 * @param scope CoroutineScope to be used for launching coroutines.
 * @return A Pair containing SnackbarHostState and SnackbarManager.
 */
@Composable
fun rememberSnackbarManager(
    scope: CoroutineScope = rememberCoroutineScope()
): Pair<SnackbarHostState, SnackbarManager> {
    val snackbarHostState = remember { SnackbarHostState() }
    // The last shown key survives configuration changes, which is what lets SnackbarManager
    // suppress repeats after rotation.
    val lastSnackbarIdState = rememberSaveable { mutableStateOf<Any?>(null) }
    // A new manager is created when the scope changes; host state and last key are shared across
    // instances.
    val resources = LocalResources.current
    val snackbarManager =
        remember(scope, resources) { SnackbarManager(snackbarHostState, scope, lastSnackbarIdState, resources) }
    return snackbarHostState to snackbarManager
}
