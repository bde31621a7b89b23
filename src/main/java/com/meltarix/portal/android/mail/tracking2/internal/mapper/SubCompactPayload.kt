/*
 * Holds one flat bundle of optional tracking sections, each either a generated V1 representation
 * or a plain value, which Jackson writes under the JSON key named on each property's getter. Every
 * property defaults to null, so a caller names only the sections one event needs, and the
 * data-class copy can add sections later without touching the rest.
 */
package com.meltarix.portal.android.mail.tracking2.internal.mapper

import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.AlertInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.CloudInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.FileInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.LayoutInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.MailListInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.MailMessageInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ProductSalesInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.SmartInboxComponentRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.TechnicalEventInfoRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ThirdPartyParameterRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.VariantInfoRepresentationV1

internal data class SubCompactPayload(
    @get:JsonProperty("mediaCode")
    val mediaCode: String? = null,
    @get:JsonProperty("productSalesInfo")
    val productSalesInfo: ProductSalesInfoRepresentationV1? = null,
    @get:JsonProperty("cloudInfo")
    val cloudInfo: CloudInfoRepresentationV1? = null,
    @get:JsonProperty("mailListInfo")
    val mailListInfo: MailListInfoRepresentationV1? = null,
    @get:JsonProperty("mailMessagesInfo")
    val mailMessagesInfo: List<MailMessageInfoRepresentationV1>? = null,
    @get:JsonProperty("layoutInfo")
    val layoutInfo: LayoutInfoRepresentationV1? = null,
    @get:JsonProperty("alertInfo")
    val alertInfo: AlertInfoRepresentationV1? = null,
    @get:JsonProperty("smartInboxComponent")
    val smartInboxComponent: SmartInboxComponentRepresentationV1? = null,
    @get:JsonProperty("affectedFiles")
    val affectedFiles: List<FileInfoRepresentationV1>? = null,
    @get:JsonProperty("affectedItemsCount")
    val affectedItemsCount: Int? = null,
    @get:JsonProperty("affectedItemsTotalSize")
    val affectedItemsTotalSize: Long? = null,
    @get:JsonProperty("variantInfo")
    val variantInfo: VariantInfoRepresentationV1? = null,
    @get:JsonProperty("technicalEventInfo")
    val technicalEventInfo: TechnicalEventInfoRepresentationV1? = null,
    @get:JsonProperty("thirdPartyParameters")
    val thirdPartyParameters: List<ThirdPartyParameterRepresentationV1>? = null,
    @get:JsonProperty("attachments")
    val attachments: List<FileInfoRepresentationV1>? = null
)
