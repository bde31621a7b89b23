/*
 * Supplies a composable body as a Function2 object that shows a NovaLoadingIndicator inside a
 * Column padded by the theme's medium spacing. The Column places the indicator at the top and
 * centres it horizontally.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.indicator.NovaLoadingIndicator
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal object ComposableSingletonsNovaIndicatorSamplesKtClosure : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        Column(
            modifier = Modifier.padding(NovaTheme.spacing.m),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // NovaLoadingIndicator is called with no arguments, so its look comes entirely from
            // its own defaults.
            NovaLoadingIndicator()
        }
    }
}
