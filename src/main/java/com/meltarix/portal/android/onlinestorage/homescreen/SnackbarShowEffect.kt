/*
 * Shows the message in a snackbar, resolved against the current resources; only a different
 * message starts a new one.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

import com.meltarix.portal.android.lib.string.StringValue

@Composable
fun SnackbarShowEffect(hostState: SnackbarHostState, message: StringValue) {
    // Resources are read here because the effect's coroutine cannot read LocalContext.
    val resources = LocalContext.current.resources
    LaunchedEffect(message) {
        hostState.showSnackbar(message.resolve(resources))
    }
}
