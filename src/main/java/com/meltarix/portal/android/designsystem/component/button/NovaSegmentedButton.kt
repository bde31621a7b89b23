/*
 * Declares an experimental composable segmented button whose only parameter is a layout modifier.
 */
package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.ExperimentalNovaApi

/**
 * The modifier defaults to the empty Modifier, so callers may omit it.
 */
@Composable
@ExperimentalNovaApi
fun NovaSegmentedButton(modifier: Modifier = Modifier) {
    TODO("Design not available yet")
}
