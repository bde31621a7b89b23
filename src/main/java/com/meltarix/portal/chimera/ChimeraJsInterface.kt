/*
 * Receives JSON messages that the web app's JavaScript posts, handles them by their "type" field
 * and posts replies back into the web view. A handshake runs in a fixed order. The web app sends
 * VALIDATE_INTERFACES, and native replies with the interfaces it validated. Native then sends its
 * own interface-list request, whose id is recorded in sentRequestMap. A RESOLVE from the web app
 * enables the interfaces that CALL_METHOD can reach and reports success, while a REJECT to that
 * recorded request reports failure. The listener owns the shared mapper, the request map and the
 * web view, and any exception raised while handling a message becomes an exception reply.
 */
package com.meltarix.portal.chimera

import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.chimera.model.Message
import com.meltarix.portal.chimera.model.Type
import com.meltarix.portal.chimera.model.exception.CommunicationExceptionMessage
import com.meltarix.portal.chimera.model.exception.ExceptionCreator
import com.meltarix.portal.chimera.model.request.CallMethodParameters
import com.meltarix.portal.chimera.model.request.InterfaceModel
import com.meltarix.portal.chimera.model.request.RequestCreator
import com.meltarix.portal.chimera.model.request.RequestMessage
import com.meltarix.portal.chimera.model.request.ValidateInterfacesParameters
import com.meltarix.portal.chimera.model.response.ResponseCreator
import com.meltarix.portal.chimera.model.response.ResponseMessage

import java.io.IOException

import timber.log.Timber

/**
 * uuidProvider supplies the ids of requests that native sends; it has a default but can be passed
 * in.
 */
class ChimeraJsInterface(
    private val jsInterface: JSInterfaceListener,
    private val chimeraHandshakeCallback: ChimeraHandshakeCallback,
    private val uuidProvider: RequestUuidProvider = RequestUuidProvider()
) {

    /**
     * Each access reads the listener's map, so this class and the listener share one store of
     * request id to request kind.
     */
    private val sentRequestMap: MutableMap<String, String>
        get() = jsInterface.sentRequestMap

    /**
     * WebView calls this from JavaScript on a thread that is not the UI thread, which is why
     * replies go through webView.post.
     */
    @JavascriptInterface
    fun postMessage(jsonMessage: String) {
        try {
            parseWebAppData(jsonMessage)
        } catch (e: Exception) {
            Timber.e("exception: ${e.message}")
            // The exception reply carries the failed message's id when it can be read, so the web
            // side can match it. A valid JSON message without "type" fails in parseWebAppData, but
            // its id is still found; a non-JSON string such as abc gives "undefined".
            val responseExceptionMessage = if (isValidJson(jsonMessage)) {
                // A valid message may still lack an id
                jsInterface.mapper.readTree(jsonMessage)[PARAM_ID]?.asText() ?: "undefined"
            } else {
                "undefined"
            }
            // The error is reported before the reply is posted.
            jsInterface.submitExceptionToSentry(e)
            val responseExceptionMessageJson = ExceptionCreator.createResponseExceptionPayload(
                responseExceptionMessage, e.message ?: "Message is empty"
            )
            jsInterface.postMessageJsCall(responseExceptionMessageJson)
        }
    }

    /**
     * The string is parsed again here, separately from the failed attempt; Jackson's parse errors
     * are IOExceptions.
     */
    private fun isValidJson(json: String): Boolean {
        return try {
            jsInterface.mapper.readTree(json)
            Timber.e("$json is a valid json object")
            true
        } catch (e: IOException) {
            Timber.e("$json isn't a valid json object")
            false
        }
    }

    @Throws(IOException::class)
    private fun parseWebAppData(jsonMessage: String) {
        val mapper = jsInterface.mapper
        val jsonObject = mapper.readTree(jsonMessage)
        // A missing "type" makes the index null and asText throws, which postMessage turns into an
        // exception reply.
        when (Type.parseType(jsonObject[PARAM_TYPE].asText())) {
            Type.REQUEST -> {
                val jsPayload = jsonObject[PARAM_PAYLOAD]
                // Payload names other than these two fall through with no reply.
                when (jsPayload[PARAM_NAME].asText()) {
                    "VALIDATE_INTERFACES" -> {
                        // The tree only picked the branch; the full message is re-read into its
                        // typed form.
                        val postMessageRequest = parseValidateInterfaceRequest(mapper, jsonMessage)
                        val parameters = (postMessageRequest.payload.parameters as ValidateInterfacesParameters)
                        val interfaces = jsInterface.validateWebInterface(parameters.interfaces)
                        val interfacesResponse =
                            ResponseCreator.createValidatedInterfacesResponse(postMessageRequest.id, interfaces)
                        jsInterface.postMessageJsCall(interfacesResponse)
                        // Native's own request goes out only after the reply to the web app's
                        // request. Its id is stored before posting so that the response can be
                        // matched.
                        val interfacesRequest = RequestCreator.createInterfacesRequest(
                            uuidProvider.provideUuid(),
                            jsInterface.getSupportedByNativeAppInterfaces()
                        )
                        sentRequestMap[interfacesRequest.id] = "INTERFACE_LIST"
                        jsInterface.postMessageJsCall(interfacesRequest)
                    }
                    "CALL_METHOD" -> {
                        val callMethodRequest = parseCallMethodRequest(mapper, jsonMessage)
                        val params = callMethodRequest.payload.parameters as CallMethodParameters
                        // Throws IllegalArgumentException for an interface not enabled by the
                        // handshake; postMessage replies with this request's id.
                        jsInterface.callMethod(callMethodRequest.id, params.interfaceName, params.method, params.parameters)
                    }
                }
            }
            Type.RESPONSE -> {
                val responseId = jsonObject[PARAM_ID].asText()
                val responseType = jsonObject[PARAM_PAYLOAD][PARAM_TYPE].asText()
                // Any RESOLVE is parsed as an interface list and reported as handshake success,
                // without consulting sentRequestMap.
                if (responseType == "RESOLVE") {
                    val postMessageResponse = parseValidateInterfaceResponse(mapper, jsonMessage)
                    jsInterface.setupValidatedInterfacesByWebApp(postMessageResponse.payload.value)
                    chimeraHandshakeCallback.onHandshakeSucceed()
                } else if (responseType == "REJECT") {
                    // The REJECT body must read as a string, or this throws before the map lookup.
                    parseStringResponse(mapper, jsonMessage)
                    // A REJECT fails the handshake only when it answers the INTERFACE_LIST request
                    // recorded above.
                    if (sentRequestMap[responseId] == "INTERFACE_LIST") {
                        chimeraHandshakeCallback.onHandshakeFailed()
                    }
                }
                // The entry is dropped whatever the response type, so a repeated id later finds
                // nothing.
                sentRequestMap.remove(responseId)
            }
            Type.EXCEPTION -> {
                // Exceptions reported by the web app are only logged.
                val exceptionMessage = mapper.readValue(jsonMessage, CommunicationExceptionMessage::class.java)
                Timber.e("postExceptionMessage: $exceptionMessage")
            }
            // An unknown type was logged by parseType; the message is dropped.
            null -> Unit
        }
    }

    @Throws(IOException::class)
    private fun parseValidateInterfaceRequest(
        mapper: ObjectMapper,
        jsonMessage: String
    ): RequestMessage<ValidateInterfacesParameters> {
        val requestMessage: RequestMessage<ValidateInterfacesParameters> = mapper
            .readValue(jsonMessage, object : TypeReference<RequestMessage<ValidateInterfacesParameters>>() {})
        Timber.d("PostMessageRequest: $requestMessage")
        return requestMessage
    }

    @Throws(IOException::class)
    private fun parseCallMethodRequest(mapper: ObjectMapper, jsonMessage: String): RequestMessage<CallMethodParameters> {
        val requestMessage: RequestMessage<CallMethodParameters> = mapper
            .readValue(jsonMessage, object : TypeReference<RequestMessage<CallMethodParameters>>() {})
        Timber.d("PostMessageRequest: $requestMessage")
        return requestMessage
    }

    @Throws(IOException::class)
    private fun parseValidateInterfaceResponse(
        mapper: ObjectMapper,
        jsonMessage: String
    ): ResponseMessage<List<InterfaceModel>> {
        val responseMessage: ResponseMessage<List<InterfaceModel>> = mapper
            .readValue(jsonMessage, object : TypeReference<ResponseMessage<List<InterfaceModel>>>() {})
        Timber.d("PostMessageResponse: $responseMessage")
        return responseMessage
    }

    @Throws(IOException::class)
    private fun parseStringResponse(mapper: ObjectMapper, jsonMessage: String): ResponseMessage<String> {
        val responseMessage: ResponseMessage<String> = mapper
            .readValue(jsonMessage, object : TypeReference<ResponseMessage<String>>() {})
        Timber.d("PostMessageResponse: $responseMessage")
        return responseMessage
    }

    /**
     * Native side of the bridge: keeps the interfaces offered to the web app,
     * dispatches method calls to them and posts messages back into the web view.
     */
    abstract class JSInterfaceListener(private val webView: WebView) {
        /**
         * The Kotlin module lets Jackson build Kotlin classes through their constructors; both
         * classes use this one mapper.
         */
        val mapper = ObjectMapper().registerKotlinModule()

        /**
         * Holds the interfaces enabled for calls; only setupValidatedInterfacesByWebApp adds to
         * it, and nothing removes entries.
         */
        private val resultedInterfaceList = mutableListOf<CallMethodJsInterface>()

        val sentRequestMap: MutableMap<String, String> = mutableMapOf()

        abstract fun getSupportedInterfaceList(): List<CallMethodJsInterface>

        fun getSupportedByNativeAppInterfaces(): List<InterfaceModel> {
            return getSupportedInterfaceList()
                .map { callMethodJsInterface -> InterfaceModel(callMethodJsInterface.name, callMethodJsInterface.version) }
        }

        /**
         * Only exact name and version matches are kept. If the web app resolves ("X","2") but
         * native offers ("X","1"), nothing is added and later calls to X throw. A repeated RESOLVE
         * appends again.
         */
        fun setupValidatedInterfacesByWebApp(interfaces: List<InterfaceModel>) {
            for (interfaceModel in interfaces) {
                val optionalCallMethodJsInterface = getSupportedInterfaceList().find { callMethodJsInterface ->
                    callMethodJsInterface.name == interfaceModel.name && callMethodJsInterface.version == interfaceModel.version
                }
                optionalCallMethodJsInterface?.let { resultedInterfaceList.add(optionalCallMethodJsInterface) }
            }
        }

        /**
         * Unless overridden, the validated-interfaces reply is an empty list.
         */
        open fun validateWebInterface(interfaces: List<InterfaceModel>): List<InterfaceModel> {
            return emptyList()
        }

        fun callMethod(id: String, interfaceName: String, methodName: String, parameters: Map<String, Any>) {
            // Matches by name only, because the version was checked when the interface was
            // enabled; the first match wins.
            val callMethodJsInterface = resultedInterfaceList.find { callMethodJsInterface ->
                callMethodJsInterface.name == interfaceName
            }
            if (callMethodJsInterface != null) {
                callMethodJsInterface.callMethod(id, methodName, parameters)
            } else {
                throw IllegalArgumentException("We do not support $interfaceName interface")
            }
        }

        /**
         * Serializes on the calling thread, then runs the script on the UI thread. The JSON text
         * is inserted directly as a JavaScript object literal and posted to the page's own window.
         */
        fun postMessageJsCall(requestMessage: Message) {
            val message = mapper.writer().writeValueAsString(requestMessage)
            Timber.d("SendMessage: $message")
            webView.post {
                webView.evaluateJavascript("window.postMessage($message, window)", null)
            }
        }

        /**
         * Called from postMessage before the exception reply is sent.
         */
        abstract fun submitExceptionToSentry(throwable: Throwable)
    }

    companion object {
        const val NAME = "ChimeraAndroid"
        /**
         * Field names read from the message tree.
         */
        private const val PARAM_TYPE = "type"
        private const val PARAM_PAYLOAD = "payload"
        private const val PARAM_NAME = "name"
        private const val PARAM_ID = "id"
    }
}
