/*
 * A no-argument callback object whose invocation has no effect.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal object CodeGrantWebViewScreenPreviewChimeraCallbackClosure5 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
