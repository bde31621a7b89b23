/*
 * A no-argument callback object whose invocation does nothing.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal object CodeGrantWebViewScreenLoadingProgressDialogClosure2 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
