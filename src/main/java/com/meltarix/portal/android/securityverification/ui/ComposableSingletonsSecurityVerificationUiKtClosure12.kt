/*
 * A shared parameterless composable that shows the localized toolbar_title string as text, read
 * from resources each time it composes.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.securityverification.R

internal object ComposableSingletonsSecurityVerificationUiKtClosure12 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.toolbar_title))
    }
}
