/*
 * Converts a domain Ucl back into the database entities that the DataToDomain mappers read.
 * toUclDbEntity maps the top level and delegates the Pcl to toPclDbEntity. That function flattens
 * the shared CorePcl into PclEntity columns and stores any subclass metadata as a JSON string
 * through convertMetadataToString. The remaining helpers copy fields one to one, and optional
 * parts stay null.
 */
package com.meltarix.portal.android.mail.ucl.data.mapper

import com.meltarix.portal.android.mail.ucl.database.entities.ActionEntity
import com.meltarix.portal.android.mail.ucl.database.entities.AdditionTrackingEntity
import com.meltarix.portal.android.mail.ucl.database.entities.BodyEntity
import com.meltarix.portal.android.mail.ucl.database.entities.ImageEntity
import com.meltarix.portal.android.mail.ucl.database.entities.PclEntity
import com.meltarix.portal.android.mail.ucl.database.entities.TrackingInfoEntity
import com.meltarix.portal.android.mail.ucl.database.entities.UclEntity
import com.meltarix.portal.android.mail.ucl.domain.Action
import com.meltarix.portal.android.mail.ucl.domain.AdditionTracking
import com.meltarix.portal.android.mail.ucl.domain.Body
import com.meltarix.portal.android.mail.ucl.domain.DefaultPcl
import com.meltarix.portal.android.mail.ucl.domain.Image
import com.meltarix.portal.android.mail.ucl.domain.Pcl
import com.meltarix.portal.android.mail.ucl.domain.PostAvisePcl
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl
import com.meltarix.portal.android.mail.ucl.domain.TrackingInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import com.meltarix.portal.android.mail.ucl.domain.UpsellPcl
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

internal fun Ucl.toUclDbEntity(): UclEntity = UclEntity(
    accountUuid = accountUuid,
    contentType = contentType,
    measurePoints = measurePoints.toTrackingDbEntity(),
    campaignId = campaignId,
    pclEntity = pcl.toPclDbEntity(),
)

/**
 * useCase is taken from corePcl and not from the subclass. toPclDomain later picks the subclass
 * from that value, so the two must match for the metadata to decode.
 */
private fun Pcl.toPclDbEntity(): PclEntity = PclEntity(
    useCase = corePcl.useCase,
    title = corePcl.title,
    bodyEntity = corePcl.body.toBodyDbEntity(),
    imageEntity = corePcl.image?.toImageDbEntity(),
    singleView = corePcl.singleView,
    singleAction = corePcl.singleAction,
    actionEntity = corePcl.action.toActionDbEntity(),
    secondaryActionEntity = corePcl.secondaryAction?.toActionDbEntity(),
    trackingInfoEntity = corePcl.trackingInfo?.toTrackingEntity(),
    metadata = convertMetadataToString(pcl = this),
    newBadge = corePcl.newBadge,
)

/**
 * Each branch smart-casts pcl, so serializer() is resolved for that subclass's static Metadata
 * type. DefaultPcl stores null, which matches the DEFAULT read branch that never touches the
 * column.
 */
private fun convertMetadataToString(pcl: Pcl): String? = when (pcl) {
    is DefaultPcl -> null
    is QuotaPcl -> Json.encodeToString(Json.serializersModule.serializer(), pcl.metadata)
    is UpsellPcl -> Json.encodeToString(Json.serializersModule.serializer(), pcl.metadata)
    is PostAvisePcl -> Json.encodeToString(Json.serializersModule.serializer(), pcl.metadata)
}

/**
 * Null bullet points are dropped, so a round trip shortens the list: ["a", null, "b"] is stored
 * and read back as ["a", "b"].
 */
private fun Body.toBodyDbEntity(): BodyEntity = BodyEntity(
    subtitle = subtitle,
    bulletPoints = bulletPoints.filterNotNull(),
)

private fun Image.toImageDbEntity(): ImageEntity = ImageEntity(
    lightImageURL = lightImageURL,
    darkImageURL = darkImageURL,
    adjustInLandscape = adjustInLandscape,
)

private fun Action.toActionDbEntity(): ActionEntity = ActionEntity(
    text = text,
    targetURI = targetURI,
)

private fun TrackingInfo.toTrackingEntity(): TrackingInfoEntity = TrackingInfoEntity(
    campaign = campaign,
    mediaCode = mediaCode,
)

/**
 * The three URL lists are copied unchanged, mirroring toAdditionTrackingDomain.
 */
private fun AdditionTracking.toTrackingDbEntity(): AdditionTrackingEntity = AdditionTrackingEntity(
    deleteUrls = deleteUrls,
    displayUrls = displayUrls,
    clickUrls = clickUrls,
)
