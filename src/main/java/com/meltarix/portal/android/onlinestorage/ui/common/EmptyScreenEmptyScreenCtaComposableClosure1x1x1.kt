/*
 * Returns a composable RowScope lambda that shows the CTA's string resource in upper case and
 * centered, so callers must invoke it inside a RowScope.
 */
package com.meltarix.portal.android.onlinestorage.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

internal fun EmptyScreenEmptyScreenCtaComposableClosure1x1x1(
    ctaState: EmptyScreenCtaState
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(ctaState.ctaTextRes).uppercase(),
        textAlign = TextAlign.Center
    )
}
