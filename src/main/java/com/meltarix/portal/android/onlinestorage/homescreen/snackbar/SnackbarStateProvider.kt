/*
 * Exposes the Compose Material 3 SnackbarHostState held by an implementer.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.snackbar

import androidx.compose.material3.SnackbarHostState

interface SnackbarStateProvider {
    val snackbarHostState: SnackbarHostState
}
