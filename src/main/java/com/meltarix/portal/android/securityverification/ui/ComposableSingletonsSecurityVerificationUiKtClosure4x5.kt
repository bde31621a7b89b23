/*
 * A shared no-argument callback whose invoke returns without doing anything.
 */
package com.meltarix.portal.android.securityverification.ui

internal object ComposableSingletonsSecurityVerificationUiKtClosure4x5 : () -> Unit {
    override fun invoke() {
    }
}
