/*
 * Converts the database entities stored for a UCL into domain objects. toUclDomain is the entry
 * point: it copies the scalar fields, maps the tracking URL lists and hands the PclEntity to
 * toPclDomain, which chooses the Pcl subclass from the entity's useCase. Every subclass gets the
 * same CorePcl from toCorePclDomain, and the non-default use cases also decode the entity's JSON
 * metadata string into their own Metadata type. Optional entity parts stay null in the result, and
 * the remaining helpers copy same-named fields one to one.
 */
package com.meltarix.portal.android.mail.ucl.data.mapper

import com.meltarix.portal.android.mail.ucl.database.entities.ActionEntity
import com.meltarix.portal.android.mail.ucl.database.entities.AdditionTrackingEntity
import com.meltarix.portal.android.mail.ucl.database.entities.BodyEntity
import com.meltarix.portal.android.mail.ucl.database.entities.DisplayInformationEntity
import com.meltarix.portal.android.mail.ucl.database.entities.ImageEntity
import com.meltarix.portal.android.mail.ucl.database.entities.PclEntity
import com.meltarix.portal.android.mail.ucl.database.entities.TrackingInfoEntity
import com.meltarix.portal.android.mail.ucl.database.entities.UclEntity
import com.meltarix.portal.android.mail.ucl.domain.Action
import com.meltarix.portal.android.mail.ucl.domain.AdditionTracking
import com.meltarix.portal.android.mail.ucl.domain.Body
import com.meltarix.portal.android.mail.ucl.domain.CorePcl
import com.meltarix.portal.android.mail.ucl.domain.DefaultPcl
import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.Image
import com.meltarix.portal.android.mail.ucl.domain.Pcl
import com.meltarix.portal.android.mail.ucl.domain.PclUseCase
import com.meltarix.portal.android.mail.ucl.domain.PostAvisePcl
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl
import com.meltarix.portal.android.mail.ucl.domain.TrackingInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import com.meltarix.portal.android.mail.ucl.domain.UpsellPcl
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Inverse of toUclDbEntity: fields map by the same names, and only the PCL subtree is rebuilt,
 * through toPclDomain.
 */
internal fun UclEntity.toUclDomain(): Ucl = Ucl(
    accountUuid = accountUuid,
    contentType = contentType,
    measurePoints = toAdditionTrackingDomain(measurePoints),
    campaignId = campaignId,
    pcl = toPclDomain(pclEntity),
)

internal fun DisplayInformationEntity.toDisplayInfoDomain(): DisplayInfo = DisplayInfo(
    isShown = isShown,
    userAction = userAction,
)

private fun toAdditionTrackingDomain(additionTrackingEntity: AdditionTrackingEntity): AdditionTracking =
    AdditionTracking(
        deleteUrls = additionTrackingEntity.deleteUrls,
        displayUrls = additionTrackingEntity.displayUrls,
        clickUrls = additionTrackingEntity.clickUrls,
    )

/**
 * The stored useCase alone decides the subclass, so it must agree with the metadata JSON written
 * for that row; a QUOTA row, for example, is decoded as QuotaPcl.Metadata.
 */
private fun toPclDomain(pclEntity: PclEntity): Pcl = when (pclEntity.useCase) {
    // DEFAULT carries no metadata, so the entity's metadata column is not read here and may be
    // null.
    PclUseCase.DEFAULT -> DefaultPcl(
        corePcl = toCorePclDomain(pclEntity),
    )

    PclUseCase.QUOTA -> QuotaPcl(
        corePcl = toCorePclDomain(pclEntity),
        metadata = toMetadataDomain<QuotaPcl.Metadata>(pclEntity),
    )

    PclUseCase.UPSELL -> UpsellPcl(
        corePcl = toCorePclDomain(pclEntity),
        metadata = toMetadataDomain<UpsellPcl.Metadata>(pclEntity),
    )

    PclUseCase.POST_AVISE -> PostAvisePcl(
        corePcl = toCorePclDomain(pclEntity),
        metadata = toMetadataDomain<PostAvisePcl.Metadata>(pclEntity),
    )
}

/**
 * Image, secondary action and tracking info are optional and become null when the entity lacks
 * them, while the primary action is always converted.
 */
private fun toCorePclDomain(pclEntity: PclEntity): CorePcl = CorePcl(
    useCase = pclEntity.useCase,
    title = pclEntity.title,
    body = toBodyDomain(pclEntity.bodyEntity),
    image = pclEntity.imageEntity?.toImageDomain(),
    singleView = pclEntity.singleView,
    singleAction = pclEntity.singleAction,
    action = pclEntity.actionEntity.toActionDomain(),
    secondaryAction = pclEntity.secondaryActionEntity?.toActionDomain(),
    trackingInfo = pclEntity.trackingInfoEntity?.toTrackingDomain(),
    newBadge = pclEntity.newBadge,
)

/**
 * The reified M selects the serializer at the call site from the default Json serializersModule.
 * The !! throws a NullPointerException when the metadata string is null, and decodeFromString
 * throws on malformed or mismatched JSON, so only non-default use cases with stored metadata
 * should reach this function.
 */
private inline fun <reified M> toMetadataDomain(pclEntity: PclEntity): M =
    Json.decodeFromString(
        deserializer = Json.serializersModule.serializer(),
        string = pclEntity.metadata!!,
    )

private fun toBodyDomain(bodyEntity: BodyEntity): Body = Body(
    subtitle = bodyEntity.subtitle,
    bulletPoints = bodyEntity.bulletPoints,
)

private fun ImageEntity.toImageDomain(): Image = Image(
    lightImageURL = lightImageURL,
    darkImageURL = darkImageURL,
    adjustInLandscape = adjustInLandscape,
)

private fun ActionEntity.toActionDomain(): Action = Action(
    text = text,
    targetURI = targetURI,
)

private fun TrackingInfoEntity.toTrackingDomain(): TrackingInfo = TrackingInfo(
    campaign = campaign,
    mediaCode = mediaCode,
)
