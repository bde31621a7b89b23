/*
 * Shows an indeterminate circular spinner centred in a padded box, and wraps it in a ComposeView
 * so view-based code can host it; the extension builds that view from any Context.
 */
@file:JvmName("LoadingProgressComposableKt")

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
    Box(
        modifier = Modifier
            .wrapContentSize()
            .padding(24.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.wrapContentSize(),
            strokeWidth = 4.dp
        )
    }
}

fun Context.createProgressComposeView(): ComposeView {
    return ComposeView(this).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, not on detach,
        // so the view needs a lifecycle owner in its tree when attached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LoadingProgressComposable()
        }
    }
}
