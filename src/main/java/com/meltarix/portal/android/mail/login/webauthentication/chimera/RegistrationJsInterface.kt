/*
 * Connects a web account-creation page in a WebView to the app through one "AccountCreation" 1.0.0
 * interface. Only sendAccountInformation is handled, compared ignoring case. Its parameters go to
 * validateRegistrationData. A failure is posted back as a reject carrying the error message. A
 * success passes the email to onUserInfo and then posts a void resolve with the same call id.
 */
package com.meltarix.portal.android.mail.login.webauthentication.chimera

import android.webkit.WebView
import com.fasterxml.jackson.core.JsonProcessingException
import com.meltarix.portal.android.mail.login.application.ReportException
import com.meltarix.portal.android.mail.login.webauthentication.ValidateRegistrationData
import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.ChimeraJsInterface
import com.meltarix.portal.chimera.model.response.ResponseCreator
import timber.log.Timber

class RegistrationJsInterface(
    webView: WebView,
    private val validateRegistrationData: ValidateRegistrationData,
    private val reportException: ReportException,
    private val onUserInfo: (email: String) -> Unit
) : ChimeraJsInterface.JSInterfaceListener(webView) {

    companion object {
        /**
         * Reject reason used when the failure exception carries a null message.
         */
        const val REJECT_UNKNOWN = "REJECT_UNKNOWN"
    }

    private val methodCall = object : CallMethodJsInterface(
        "AccountCreation",
        "1.0.0"
    ) {
        @Throws(JsonProcessingException::class)
        override fun callMethod(id: String, methodName: String, parameters: Map<String, Any>) {
            // For other method names only a warning is logged, and the page receives no payload
            // for that id.
            if (!methodName.equals("sendAccountInformation", ignoreCase = true)) {
                Timber.w("Unsupported method call ($methodName)")
                return
            }

            // The Result's value is the email alone, unlike sign-in, which also yields a brand.
            validateRegistrationData.invoke(parameters)
                .fold(
                    onFailure = { exc -> postMessageJsCall(ResponseCreator.createResponseRejectPayload(id, exc.message ?: REJECT_UNKNOWN)) },
                    onSuccess = {
                        onUserInfo(it)
                        postMessageJsCall(ResponseCreator.createVoidResponseResolvePayload(id))
                    }
                )
        }
    }

    private val supportedInterfaceList: List<CallMethodJsInterface> = listOf(methodCall)

    /**
     * Reported with a more general label than the sign-in flow uses.
     */
    override fun submitExceptionToSentry(throwable: Throwable) {
        reportException(throwable, "Something went wrong in Chimera")
    }

    override fun getSupportedInterfaceList(): List<CallMethodJsInterface> = supportedInterfaceList
}
