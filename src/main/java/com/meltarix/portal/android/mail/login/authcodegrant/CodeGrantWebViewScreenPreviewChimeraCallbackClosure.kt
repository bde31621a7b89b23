/*
 * A callback object that returns an empty set every time it is invoked.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

internal object CodeGrantWebViewScreenPreviewChimeraCallbackClosure : () -> Set<String> {
    override fun invoke(): Set<String> = emptySet()
}
