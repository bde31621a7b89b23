/*
 * A shared composable taking a RowScope that shows the localized confirm_login string as text,
 * suited to row-based content slots.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.securityverification.R

internal object ComposableSingletonsSecurityVerificationUiKtClosure10 : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The rowScope argument goes unused, and the string is resolved during composition, so it
        // follows the current configuration.
        Text(stringResource(R.string.confirm_login))
    }
}
