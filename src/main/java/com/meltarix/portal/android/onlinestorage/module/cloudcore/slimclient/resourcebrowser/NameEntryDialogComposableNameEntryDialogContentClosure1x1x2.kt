/*
 * Wraps a composable slot in a function object that renders it with the Material theme's body2
 * text style.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable

internal class NameEntryDialogComposableNameEntryDialogContentClosure1x1x2(
    private val text: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Text inside the slot inherits body2, merged over the current local text style.
        ProvideTextStyle(MaterialTheme.typography.body2, text)
    }
}
