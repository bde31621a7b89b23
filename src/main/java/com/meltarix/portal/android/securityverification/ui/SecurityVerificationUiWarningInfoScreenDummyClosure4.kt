/*
 * Singleton no-argument callback whose invocation does nothing and returns Unit.
 */
package com.meltarix.portal.android.securityverification.ui

internal object SecurityVerificationUiWarningInfoScreenDummyClosure4 : () -> Unit {
    override fun invoke() {}
}
