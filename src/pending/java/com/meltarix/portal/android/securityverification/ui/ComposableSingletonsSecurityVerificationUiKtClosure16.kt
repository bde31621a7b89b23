/*
 * A shared parameterless composable that calls warningInfoScreenDummy with the fixed argument 1.
 */
package com.meltarix.portal.android.securityverification.ui

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSecurityVerificationUiKtClosure16 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        warningInfoScreenDummy(1)
    }
}
