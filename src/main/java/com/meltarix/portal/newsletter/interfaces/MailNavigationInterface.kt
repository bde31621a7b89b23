/*
 * Handles the page's "MailNavigation" calls. The only recognised call is openMailDetails. A valid
 * messageId starts a coroutine in the given scope, which asks the callback to open the mail. The
 * callback's result is then turned into a resolve or reject message and sent back through the same
 * callback. An empty or missing id is rejected immediately, on the calling thread.
 */
package com.meltarix.portal.newsletter.interfaces

import com.meltarix.portal.chimera.CallMethodJsInterface
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.response.ResponseCreator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MailNavigationInterface(
    private val callback: Callback,
    private val scope: CoroutineScope,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CallMethodJsInterface(
    "MailNavigation",
    "1.0.0"
) {

    override fun callMethod(id: String, methodName: String, parameters: Map<String, Any?>) {
        when (methodName) {
            "openMailDetails" -> {
                // A value that is not a String is treated as missing and ends up in the reject
                // branch.
                val messageId = parameters["messageId"] as? String
                if (messageId.isNullOrEmpty()) {
                    val failedResponse = ResponseCreator.createResponseRejectPayload(id, "MessageId is empty")
                    callback.sendResponse(failedResponse)
                } else {
                    // callMethod returns before the result is known. If the scope is cancelled
                    // first, the page gets no reply.
                    scope.launch(backgroundDispatcher) {
                        val result = callback.openMailDetails(id, messageId)
                        handleOpenMailDetailsResponse(result)
                    }
                }
            }

            else -> return
        }
    }

    /**
     * The reply uses the requestId carried inside the result, not the original id, so the callback
     * must echo back the id it received.
     */
    private fun handleOpenMailDetailsResponse(result: MetadataLoadingResult) {
        when (result) {
            is Success -> {
                val response = ResponseCreator.createVoidResponseResolvePayload(result.requestId)
                callback.sendResponse(response)
            }

            is Error -> {
                val response = ResponseCreator.createResponseRejectPayload(
                    result.requestId,
                    "Could not open mail with ID mailUuid"
                )
                callback.sendResponse(response)
            }
        }
    }

    interface Callback {
        suspend fun openMailDetails(requestId: String, mailUuid: String): MetadataLoadingResult
        fun sendResponse(responseMessage: Message)
    }

    /**
     * Because the class is sealed, the when expression in handleOpenMailDetailsResponse covers
     * every case with just Success and Error.
     */
    sealed class MetadataLoadingResult(val requestId: String)
    class Success(requestId: String) : MetadataLoadingResult(requestId)

    class Error(requestId: String) : MetadataLoadingResult(requestId)
}
