/*
 * Packs stored tracking events into an AppEventBatchRepresentationV1 by parsing each payload into
 * a JSON tree, logging and dropping payloads that fail to parse, and flagging whether the list
 * filled the batch.
 */
package com.meltarix.portal.android.mail.tracking2.internal.sender

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.mail.tracking2.internal.model.AppEventBatchRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import timber.log.Timber

internal class BatchConverter {

    fun convert(trackingEventList: List<TrackingEventEntity>, batchSize: Int): AppEventBatchRepresentationV1 {
        // Counts the rows before bad payloads are dropped, so 50 rows with batchSize 50 still sets
        // the flag even if some rows are discarded.
        val isMoreAvailable = trackingEventList.size == batchSize
        return AppEventBatchRepresentationV1(toJsonNodes(trackingEventList), isMoreAvailable)
    }

    companion object {
        private val objectMapper = ObjectMapper()

        private fun toJsonNodes(trackingEventList: List<TrackingEventEntity>): List<JsonNode> = trackingEventList
            .mapNotNull { trackingEvent ->
                try {
                    objectMapper.readTree(trackingEvent.payload)
                } catch (e: JsonProcessingException) {
                    Timber.e(e)
                    null
                }
            }
    }
}
