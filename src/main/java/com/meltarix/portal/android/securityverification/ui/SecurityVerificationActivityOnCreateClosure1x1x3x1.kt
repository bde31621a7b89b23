/*
 * Invoking it casts the receiver to SecurityVerificationViewModel and calls blockLogin; any other
 * receiver throws.
 */
package com.meltarix.portal.android.securityverification.ui

internal class SecurityVerificationActivityOnCreateClosure1x1x3x1(private val receiver: Any?) : () -> Unit {

    override fun invoke() {
        (receiver as SecurityVerificationViewModel).blockLogin()
    }
}
