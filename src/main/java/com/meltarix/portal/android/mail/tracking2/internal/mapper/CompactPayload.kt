/*
 * Describes a compact tracking payload for JSON serialization with Jackson; only businessEventType
 * is required, and every other field defaults to null.
 */
package com.meltarix.portal.android.mail.tracking2.internal.mapper

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AppUserInteractionInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.DebugInfoRepresentationV1

internal data class CompactPayload(
    @get:JsonProperty("businessEventType")
    val businessEventType: String,
    @get:JsonProperty("contentName")
    val contentName: String? = null,
    @get:JsonProperty("eventType")
    val eventType: String? = null,
    @get:JsonProperty("appUserInteractionInfo")
    val appUserInteractionInfo: AppUserInteractionInfoRepresentationV1? = null,
    @get:JsonProperty("payload")
    val payload: SubCompactPayload? = null,
    @get:JsonProperty("debugInfo")
    val debugInfo: DebugInfoRepresentationV1? = null,
    @get:JsonProperty("applicationArea")
    val applicationArea: String? = null,
    @get:JsonProperty("accountUuid")
    val accountUuid: String? = null
)
