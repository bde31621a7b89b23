/*
 * Draws a centered circular progress spinner with 24dp padding. An extension on Context wraps it
 * in a ComposeView so View-based code, such as a dialog, can show it.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp

@Composable
fun LoadingProgressComposable() {
    Box(modifier = Modifier.wrapContentSize().padding(24.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier.wrapContentSize(),
            strokeWidth = 4.dp
        )
    }
}

fun Context.createProgressComposeView(): ComposeView {
    return ComposeView(this).apply {
        // The composition is released when the lifecycle owner of the view tree is destroyed,
        // rather than when the view is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LoadingProgressComposable()
        }
    }
}
