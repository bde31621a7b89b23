/*
 * Provides a stateless singleton callback that ignores each call and returns Unit.
 */
package com.meltarix.portal.android.securityverification.ui

internal object ComposableSingletonsSecurityVerificationUiKtClosure7x2 : () -> Unit {
    override fun invoke() {}
}
