/*
 * A shared parameterless composable that shows the localized unverified_login_toolbar_title string
 * as text, resolved from resources during composition.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.securityverification.R

internal object ComposableSingletonsSecurityVerificationUiKtClosure14 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.unverified_login_toolbar_title))
    }
}
