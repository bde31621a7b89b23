/*
 * Holds two fixed composable lambdas that render indicator samples: a centred loading indicator,
 * and two full-width progress bars at set fill levels. Each lambda wraps its content in a Column
 * padded by NovaTheme's medium spacing, which is read when the lambda is composed.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.component.indicator.NovaProgressIndicator
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.theme.NovaTheme

// Shared composable content of the indicator samples.
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsNovaIndicatorSamples {
    /**
     * As a stored val, the lambda is built once and every caller gets the same instance.
     */
    internal val loadingIndicatorSample: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(NovaTheme.spacing.m),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NovaLoadingIndicator()
        }
    }

    /**
     * Alignment.Start has no visible effect here, because both bars fill the column's width.
     */
    internal val progressIndicatorSample: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(NovaTheme.spacing.m),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The progress lambdas return constants, so the bars stay at 0.4 and 0.75, meaning 40%
            // and 75% filled, and never change.
            NovaProgressIndicator(
                progress = { 0.4f },
                modifier = Modifier.fillMaxWidth()
            )
            // The small theme gap keeps the two bars from touching.
            Gap(NovaTheme.spacing.s)
            NovaProgressIndicator(
                progress = { 0.75f },
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
