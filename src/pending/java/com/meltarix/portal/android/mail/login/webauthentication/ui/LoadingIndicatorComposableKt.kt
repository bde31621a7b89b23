/*
 * Shows an indeterminate circular progress spinner centred in a box that fills the space the
 * caller's modifier leaves it.
 */
package com.meltarix.portal.android.mail.login.webauthentication.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun LoadingIndicator(modifier: Modifier) {
    // fillMaxSize comes after the caller's modifier, so the caller's padding or size limits apply
    // first.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}
