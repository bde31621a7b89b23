/*
 * A callback object taking a throwable and a string that ignores both and does nothing.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal object CodeGrantWebViewScreenPreviewChimeraCallbackClosure3 : (Throwable, String) -> Unit {
    override fun invoke(p1: Throwable, p2: String) {
        // do nothing
    }
}
