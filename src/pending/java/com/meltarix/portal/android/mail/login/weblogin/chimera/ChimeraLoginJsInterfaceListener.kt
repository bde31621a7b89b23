/*
 * Bridges the login web view to BrandDetection. It registers a single BrandDetection as the only
 * supported interface and adapts its Callback: resolves and rejects are posted back to the page,
 * rejects are also reported as exceptions, and login starts go to the activity's ChimeraCallback.
 */
package com.meltarix.portal.android.mail.login.weblogin.chimera

import android.webkit.WebView

import com.fasterxml.jackson.core.JsonProcessingException
import com.meltarix.portal.android.mail.login.authcodegrant.CodeGrantActivity
import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.ChimeraJsInterface

class ChimeraLoginJsInterfaceListener(
    webView: WebView,
    private val chimeraCallback: CodeGrantActivity.ChimeraCallback
) : ChimeraJsInterface.JSInterfaceListener(webView) {

    /**
     * Must stay declared above interfaceList, since properties initialise in order and that list
     * captures this object.
     */
    private val brandDetectionCallback = object : BrandDetection.Callback {
        override fun startCodeGrantLogin(email: String, brand: String) {
            chimeraCallback.startCodeGrantCallback(email, brand)
        }

        @Throws(JsonProcessingException::class)
        override fun sendResponse(response: ChimeraResponse) {
            if (response is Resolved) {
                postMessageJsCall(response.message)
            } else if (response is Rejected) {
                postMessageJsCall(response.message)
                // Posting happens first, so the page is answered even if reporting throws.
                submitExceptionToSentry(response.error)
            }
        }
    }

    private val interfaceList =
        listOf(BrandDetection(brandDetectionCallback, chimeraCallback.getAlreadyAddedEmails))

    override fun getSupportedInterfaceList(): List<CallMethodJsInterface> {
        return interfaceList
    }

    override fun submitExceptionToSentry(throwable: Throwable) {
        chimeraCallback.crashManagerCallback(throwable, "LoginWebViewException")
    }
}
