/*
 * Connects a web sign-in page in a WebView to the app through one "WebSignIn" 1.0.0 interface,
 * which the base listener gets from getSupportedInterfaceList. Each page call names a method and
 * an id. Only openBrandSignIn is acted on. Its parameters are validated, and the page gets a
 * resolve or reject payload tagged with that same id, so the page can match the answer to its
 * call. Exceptions passed to submitExceptionToSentry go to reportException with a fixed login-flow
 * label.
 */
package com.meltarix.portal.android.mail.login.webauthentication.chimera

import android.webkit.WebView
import com.fasterxml.jackson.core.JsonProcessingException
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.application.ReportException
import com.meltarix.portal.android.mail.login.webauthentication.ValidateLoginInfo
import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.ChimeraJsInterface
import com.meltarix.portal.chimera.model.response.ResponseCreator
import timber.log.Timber

class AuthenticationJsInterface(
    webView: WebView,
    private val validateLoginInfo: ValidateLoginInfo,
    private val reportException: ReportException,
    private val onUserInfo: (email: String, brand: AccountBrand) -> Unit
) : ChimeraJsInterface.JSInterfaceListener(webView) {

    companion object {
        const val METHOD_NAME_OPEN_BRAND_SIGNIN = "openBrandSignIn"
        /**
         * Used as the reject reason when the validation failure has no message, so the page always
         * gets a non-null reason.
         */
        const val REJECT_UNKNOWN = "REJECT_UNKNOWN"
    }

    private val jsInterfaceCall = object :
        CallMethodJsInterface("WebSignIn", "1.0.0") {
        @Throws(JsonProcessingException::class)
        override fun callMethod(id: String, methodName: String, parameters: Map<String, Any>) {
            // The match ignores case, so "OPENBRANDSIGNIN" is accepted. Any other name is only
            // logged, and no payload is posted, so that call id never gets an answer.
            if (!methodName.equals(METHOD_NAME_OPEN_BRAND_SIGNIN, ignoreCase = true)) {
                Timber.w(IllegalArgumentException("Unsupported method call detected, $methodName"))
                return
            }

            // On failure the page gets a reject with the exception message. On success the email
            // and brand are destructured, passed to onUserInfo, and then a void resolve is posted.
            // The app learns the user before the page sees success.
            validateLoginInfo.invoke(parameters)
                .fold(
                    onFailure = { exc -> postMessageJsCall(ResponseCreator.createResponseRejectPayload(id, exc.message ?: REJECT_UNKNOWN)) },
                    onSuccess = { (email, brand) ->
                        onUserInfo(email, brand)
                        postMessageJsCall(ResponseCreator.createVoidResponseResolvePayload(id))
                    }
                )
        }
    }

    /**
     * Built once, so every lookup returns the same one-element list.
     */
    private val supportedInterfaceList: List<CallMethodJsInterface> = listOf(jsInterfaceCall)

    override fun getSupportedInterfaceList(): List<CallMethodJsInterface> = supportedInterfaceList

    override fun submitExceptionToSentry(throwable: Throwable) {
        reportException.invoke(throwable, "Something went wrong in Chimera login flow")
    }
}
