/*
 * Gives composables read access to the colors and alphas the IapTheme composable provides; reading
 * them outside that composable throws.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.compose.runtime.Composable

object IapTheme {
    val colors: IapColors
        @Composable
        get() = localIapColors.current

    val alphas: IapAlphas
        @Composable
        get() = localIapAlphas.current
}
