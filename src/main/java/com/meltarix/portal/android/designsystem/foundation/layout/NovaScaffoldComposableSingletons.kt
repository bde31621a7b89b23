/*
 * Keeps composable lambdas as fields of a single object, so each is created once and shared rather
 * than rebuilt per call; scaffoldContent passes the colored boxes and the padded box to
 * NovaScaffold as its top bar, bottom bar, floating action button and content.
 */
package com.meltarix.portal.android.designsystem.foundation.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object NovaScaffoldComposableSingletons {
    /**
     * These four emit no UI when invoked.
     */
    val placeholderA: @Composable () -> Unit = {}
    val placeholderB: @Composable () -> Unit = {}
    val placeholderC: @Composable () -> Unit = {}
    val placeholderD: @Composable () -> Unit = {}
    /**
     * Full width at a fixed 56 dp height, the same shape as yellowBox.
     */
    val greenBox: @Composable () -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.Green)
        )
    }
    val yellowBox: @Composable () -> Unit = {
        Box(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Color.Yellow)
        )
    }
    /**
     * A fixed 48 dp square regardless of the space offered.
     */
    val redBox: @Composable () -> Unit = {
        Box(
            Modifier
                .size(48.dp)
                .background(Color.Red)
        )
    }
    /**
     * Padding comes before fillMaxSize, so the box fills only the area inside the received insets.
     */
    val paddedBox: @Composable (PaddingValues) -> Unit = {
        Box(
            Modifier
                .padding(it)
                .fillMaxSize()
        )
    }
    val scaffoldContent: @Composable () -> Unit = {
        NovaScaffold(
            topBar = greenBox,
            bottomBar = yellowBox,
            floatingActionButton = redBox,
            content = paddedBox
        )
    }
}
