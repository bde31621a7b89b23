/*
 * Parses a cloud push message carried in an Intent's "cloudData" extra and routes it by data type.
 * handlePushMessage maps the JSON string to CloudEventData. Only the "WRITABLE_SHARE" type is
 * acted on: its nested data node is converted to WritableShareChangedData and passed, with the
 * event's osServiceId, to the injected WritableSharePushDataHandler. Missing payloads and
 * IOException parse failures are logged and reported as handled crashes instead of being thrown.
 */
package com.meltarix.portal.android.onlinestorage.push

import android.content.Intent

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import java.io.IOException

import timber.log.Timber

class PushMessageHandler(private val writableSharePushDataHandler: WritableSharePushDataHandler) {
    /**
     * One mapper, with Jackson's Kotlin module registered, parses both the outer message text and
     * the nested data node.
     */
    private val objectMapper: ObjectMapper = SafeObjectMapper().registerKotlinModule()

    /**
     * Handles the push message received for the online storage.
     */
    fun handlePushMessage(intent: Intent) {
        val payload = intent.getStringExtra(CLOUD_DATA_KEY)

        // Both null and "" count as empty. A whitespace-only payload is not caught here and goes
        // on to parsing.
        if (payload == null || payload.isEmpty()) {
            Timber.e("Received an empty push message")
            CrashInfo.submitHandledCrash(IllegalArgumentException("Received an empty push message"), "Empty push message")
            return
        }

        try {
            val cloudEventData = objectMapper.readValue(payload, CloudEventData::class.java)
            handleCloudEventData(cloudEventData)
        } catch (e: IOException) {
            Timber.e(e, PUSH_MSG_PARSING_ERROR, payload)
            CrashInfo.submitHandledCrash(e, "Push message parse IOE")
        }
    }

    private fun handleCloudEventData(cloudEventData: CloudEventData) {
        // Any other dataType is ignored without a log or a crash report, because there is no else
        // branch.
        when (cloudEventData.dataType) {
            "WRITABLE_SHARE" -> handleWritableShareChangeData(cloudEventData.osServiceId,
                    cloudEventData.data)
        }
    }

    private fun handleWritableShareChangeData(osServiceId: String, node: JsonNode?) {
        // A WRITABLE_SHARE event without a data node is reported like an empty message, and the
        // handler is not called.
        if (node == null) {
            Timber.e("Writable share change data is null")
            CrashInfo.submitHandledCrash(IllegalArgumentException("Received an empty writable share data"),
                    "Empty writable share data")
            return
        }

        val writableShareChangedData: WritableShareChangedData
        try {
            // treeToValue converts the already parsed node, so the text is not read again. Because
            // the handler call sits inside the same try, an IOException thrown by it is also
            // reported as a parse failure.
            writableShareChangedData = objectMapper.treeToValue<WritableShareChangedData>(node,
                    WritableShareChangedData::class.java)
            writableSharePushDataHandler.handleWritableShareChangedData(osServiceId,
                    writableShareChangedData)
        } catch (e: IOException) {
            Timber.e(e, CLOUD_SHARED_DATA_PARSING_ERROR, node)
            CrashInfo.submitHandledCrash(e, "Writable share data parse IOE")
        }
    }

    companion object {
        private const val PUSH_MSG_PARSING_ERROR = "Failed to parse the push message: %s"
        private const val CLOUD_SHARED_DATA_PARSING_ERROR = "Failed to parse the writable share data %s"
        const val CLOUD_DATA_KEY = "cloudData"
    }
}
