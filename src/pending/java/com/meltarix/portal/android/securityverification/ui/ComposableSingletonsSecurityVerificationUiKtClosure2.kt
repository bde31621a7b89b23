/*
 * A shared parameterless composable that calls warningInfoScreenDummy with the fixed argument 3.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSecurityVerificationUiKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        warningInfoScreenDummy(3)
    }
}
