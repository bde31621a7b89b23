/*
 * A shared composable taking a RowScope that shows the button_unverified_login_confirm string,
 * upper-cased, as text.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.securityverification.R

internal object ComposableSingletonsSecurityVerificationUiKtClosure11 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Kotlin's uppercase() with no locale uses invariant rules, so the casing does not follow
        // the device language; the rowScope argument goes unused.
        Text(stringResource(R.string.button_unverified_login_confirm).uppercase())
    }
}
