/*
 * Supplies the toolbar's back navigation as a composable lambda. It is an icon button showing the
 * theme's back icon, and a click sends Action.BackPressed through the captured dispatch function
 * rather than navigating here.
 */
package com.meltarix.portal.android.inapppurchase.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksIconButton

internal class InAppPurchaseScreenInAppPurchaseScreenClosure3x2(
    private val dispatch: (action: Action) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        LooksIconButton(
            onClick = { dispatch(Action.BackPressed) },
        ) {
            // The content description gives the back icon a spoken label for accessibility
            // services.
            Icon(
                painter = painterResource(LooksTheme.icons.basic.back),
                contentDescription = stringResource(R.string.iap_back_button_content_description),
            )
        }
    }
}
