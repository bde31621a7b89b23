/*
 * Renders the toolbar title as a composable lambda: a fixed premium-upgrade heading above a
 * subtitle built from the toolbar name in the captured view state. Both lines sit in a column
 * aligned to the top and start.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit

import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.looksui.LooksTheme

internal class InAppPurchaseScreenInAppPurchaseScreenClosure3x1(
    private val uiState: ViewState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.iap_premium_upgrade),
                style = LooksTheme.typography.h6,
            )
            // The subtitle string resource takes uiState.toolbarName as its format argument.
            // Passing Unspecified for letter spacing and line height leaves those values to the
            // subtitle3 style.
            Text(
                text = stringResource(
                    id = R.string.iap_toolbar_subtitle,
                    uiState.toolbarName,
                ),
                letterSpacing = TextUnit.Unspecified,
                lineHeight = TextUnit.Unspecified,
                style = LooksTheme.typography.subtitle3,
            )
        }
    }
}
