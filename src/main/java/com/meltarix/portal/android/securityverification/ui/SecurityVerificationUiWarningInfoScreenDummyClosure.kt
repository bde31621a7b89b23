/*
 * Stateless singleton callback taking no arguments; invoking it does nothing at all.
 */
package com.meltarix.portal.android.securityverification.ui

internal object SecurityVerificationUiWarningInfoScreenDummyClosure : () -> Unit {
    override fun invoke() {}
}
