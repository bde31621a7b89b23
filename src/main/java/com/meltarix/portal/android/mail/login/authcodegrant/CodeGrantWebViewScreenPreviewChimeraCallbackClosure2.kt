/*
 * A callback object taking two strings that ignores both and does nothing.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal object CodeGrantWebViewScreenPreviewChimeraCallbackClosure2 : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        // do nothing
    }
}
