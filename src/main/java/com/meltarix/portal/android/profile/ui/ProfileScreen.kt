/*
 * Renders a centered placeholder text chosen from the profile state's data state, with one fixed
 * label for each of the Error, Loaded and Loading cases.
 */
package com.meltarix.portal.android.profile.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ProfileScreen(
    state: ProfileState,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Only dataState decides what is shown here, and accountUuid is not read by this screen.
        when (state.dataState) {
            DataState.Error -> {
                Text("Error state")
            }

            DataState.Loaded -> {
                Text("Loaded state")
            }

            DataState.Loading -> {
                Text("Loading state")
            }
        }
    }
}
