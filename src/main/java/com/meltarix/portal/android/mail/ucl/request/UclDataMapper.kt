/*
 * Converts a network ad placement and its nested PCL response into the domain Ucl model. The
 * internal extension AdPlacement.toUclModuleData is the only entry point; the private helpers are
 * reached from it, mainly through toPclModuleData. That function picks the PCL subtype, fills the
 * shared CorePcl fields and hands the subtype's metadata to a matching mapper. Optional nested
 * parts (image, secondary action, tracking) stay null when absent, while a missing pcl,
 * measurePoints or uclCampaignId aborts the whole mapping. The helpers keep no state, so call
 * order between them does not matter.
 */
package com.meltarix.portal.android.mail.ucl.request

import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.mail.smadi2.data.network.AdPlacement
import com.meltarix.portal.android.mail.smadi2.data.network.TrackingResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.ActionResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.BodyResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.ImageResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.PclResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.PostAvisePclResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.QuotaPclResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.TrackingInfoResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.UpsellPclResponse
import com.meltarix.portal.android.mail.ucl.domain.Action
import com.meltarix.portal.android.mail.ucl.domain.AdditionTracking
import com.meltarix.portal.android.mail.ucl.domain.Body
import com.meltarix.portal.android.mail.ucl.domain.CorePcl
import com.meltarix.portal.android.mail.ucl.domain.DefaultPcl
import com.meltarix.portal.android.mail.ucl.domain.Image
import com.meltarix.portal.android.mail.ucl.domain.Pcl
import com.meltarix.portal.android.mail.ucl.domain.PclUseCase
import com.meltarix.portal.android.mail.ucl.domain.PostAvisePcl
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl
import com.meltarix.portal.android.mail.ucl.domain.TrackingInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import com.meltarix.portal.android.mail.ucl.domain.UpsellPcl

/**
 * The annotation name contains "Generated", so JaCoCo leaves this function out of coverage
 * reports, like every function here.
 */
@ExcludeFromJacocoGeneratedReport
private fun toImageModuleData(imageResponse: ImageResponse): Image {
    // Both theme URLs and the landscape flag are copied unchanged.
    return Image(
        darkImageURL = imageResponse.darkImageURL,
        lightImageURL = imageResponse.lightImageURL,
        adjustInLandscape = imageResponse.adjustInLandscape
    )
}

@ExcludeFromJacocoGeneratedReport
private fun toLevelModuleMetadata(level: QuotaPclResponse.Metadata.Level): QuotaPcl.Metadata.LevelMetadata {
    // One level maps to one LevelMetadata with every field copied.
    return QuotaPcl.Metadata.LevelMetadata(
        color = level.color,
        minPercentage = level.minPercentage,
        text = level.text,
        infoText = level.infoText,
        sticky = level.sticky,
        cancelViewHidden = level.cancelViewHidden,
        infoTextEmphasized = level.infoTextEmphasized
    )
}

@ExcludeFromJacocoGeneratedReport
private fun toPclActionModuleData(action: ActionResponse): Action {
    // Label and target URI are passed through unchanged.
    return Action(
        text = action.text,
        targetURI = action.targetURI
    )
}

@ExcludeFromJacocoGeneratedReport
private fun toPclBodyModuleData(body: BodyResponse): Body {
    // The bullet points are handed over as the same list reference.
    return Body(
        subtitle = body.subtitle,
        bulletPoints = body.bulletPoints
    )
}

/**
 * Builds a CorePcl from the fields every PclResponse shares, then wraps it in the subtype matching
 * the response's runtime class.
 */
@ExcludeFromJacocoGeneratedReport
private fun toPclModuleData(pcl: PclResponse): Pcl {
    // Branches are tried top to bottom. Any PclResponse that is not one of the three listed
    // subtypes, including subtypes added later, falls to else and becomes a DefaultPcl without
    // metadata. For example, a QuotaPclResponse becomes a QuotaPcl with useCase QUOTA.
    return when (pcl) {
        is UpsellPclResponse -> {
            // The action is always mapped because actionResponse is passed directly. Image,
            // secondary action and tracking go through ?.let, so a null response gives a null
            // domain field instead of failing.
            UpsellPcl(
                corePcl = CorePcl(
                    useCase = PclUseCase.UPSELL,
                    title = pcl.title,
                    body = toPclBodyModuleData(pcl.bodyResponse),
                    image = pcl.imageResponse?.let { toImageModuleData(it) },
                    singleView = pcl.singleView,
                    singleAction = pcl.singleAction,
                    action = toPclActionModuleData(pcl.actionResponse),
                    secondaryAction = pcl.secondaryActionResponse?.let { toPclActionModuleData(it) },
                    trackingInfo = pcl.tracking?.let { toTrackingInfoModuleData(it) },
                    newBadge = pcl.newBadge
                ),
                metadata = toUpsellModuleMetadata(pcl.upsell)
            )
        }
        is QuotaPclResponse -> {
            // The CorePcl fields match the upsell branch; only the use case and the quota metadata
            // differ.
            QuotaPcl(
                corePcl = CorePcl(
                    useCase = PclUseCase.QUOTA,
                    title = pcl.title,
                    body = toPclBodyModuleData(pcl.bodyResponse),
                    image = pcl.imageResponse?.let { toImageModuleData(it) },
                    singleView = pcl.singleView,
                    singleAction = pcl.singleAction,
                    action = toPclActionModuleData(pcl.actionResponse),
                    secondaryAction = pcl.secondaryActionResponse?.let { toPclActionModuleData(it) },
                    trackingInfo = pcl.tracking?.let { toTrackingInfoModuleData(it) },
                    newBadge = pcl.newBadge
                ),
                metadata = toQuotaModuleMetadata(pcl.quota)
            )
        }
        is PostAvisePclResponse -> {
            // Same CorePcl mapping as above, tagged POST_AVISE and carrying the post-avise state
            // as metadata.
            PostAvisePcl(
                corePcl = CorePcl(
                    useCase = PclUseCase.POST_AVISE,
                    title = pcl.title,
                    body = toPclBodyModuleData(pcl.bodyResponse),
                    image = pcl.imageResponse?.let { toImageModuleData(it) },
                    singleView = pcl.singleView,
                    singleAction = pcl.singleAction,
                    action = toPclActionModuleData(pcl.actionResponse),
                    secondaryAction = pcl.secondaryActionResponse?.let { toPclActionModuleData(it) },
                    trackingInfo = pcl.tracking?.let { toTrackingInfoModuleData(it) },
                    newBadge = pcl.newBadge
                ),
                metadata = toPostAviseModuleMetadata(pcl.postAvise)
            )
        }
        else -> {
            // No metadata argument is given, so unknown PCL kinds keep only the common content.
            DefaultPcl(
                corePcl = CorePcl(
                    useCase = PclUseCase.DEFAULT,
                    title = pcl.title,
                    body = toPclBodyModuleData(pcl.bodyResponse),
                    image = pcl.imageResponse?.let { toImageModuleData(it) },
                    singleView = pcl.singleView,
                    singleAction = pcl.singleAction,
                    action = toPclActionModuleData(pcl.actionResponse),
                    secondaryAction = pcl.secondaryActionResponse?.let { toPclActionModuleData(it) },
                    trackingInfo = pcl.tracking?.let { toTrackingInfoModuleData(it) },
                    newBadge = pcl.newBadge
                )
            )
        }
    }
}

@ExcludeFromJacocoGeneratedReport
private fun toPostAviseModuleMetadata(metadata: PostAvisePclResponse.Metadata): PostAvisePcl.Metadata {
    // Only the state is carried over.
    return PostAvisePcl.Metadata(
        state = metadata.state
    )
}

@ExcludeFromJacocoGeneratedReport
private fun toQuotaModuleMetadata(metadata: QuotaPclResponse.Metadata): QuotaPcl.Metadata {
    // The levels keep their response order. An empty list yields an empty list, and each level
    // goes through toLevelModuleMetadata.
    return QuotaPcl.Metadata(
        product = metadata.product,
        levels = metadata.levels.map { toLevelModuleMetadata(it) }
    )
}

@ExcludeFromJacocoGeneratedReport
private fun toTrackingInfoModuleData(trackingInfo: TrackingInfoResponse): TrackingInfo {
    // Campaign and media code are copied as they are.
    return TrackingInfo(
        campaign = trackingInfo.campaign,
        mediaCode = trackingInfo.mediaCode
    )
}

/**
 * The account UUID comes from the caller because the placement does not carry it.
 */
@ExcludeFromJacocoGeneratedReport
internal fun AdPlacement.toUclModuleData(
    accountUuid: String
): Ucl {
    // The three checks run in this order, so when several fields are missing, the exception names
    // the first one found. An absent pcl makes the placement unusable.
    val pclResponse = this.pcl ?: throw IllegalArgumentException("pcl should not be null")
    val measurePoints =
        this.measurePoints ?: throw IllegalArgumentException("measurePoints should not be null")
    // A null metadata object also ends here and reports the same uclCampaignId message.
    val uclCampaignId =
        this.metadata?.uclCampaignId ?: throw IllegalArgumentException("uclCampaignId should not be null")
    // contentType is taken without any null check or validation.
    val contentType = this.contentType

    // The PCL and the measure points are mapped only after all three checks have passed, so
    // nothing is built for a placement that is then rejected.
    return Ucl(
        accountUuid = accountUuid,
        contentType = contentType,
        pcl = toPclModuleData(pclResponse),
        measurePoints = toUclTrackingModuleData(measurePoints),
        campaignId = uclCampaignId
    )
}

@ExcludeFromJacocoGeneratedReport
private fun toUclTrackingModuleData(trackingResponse: TrackingResponse): AdditionTracking {
    // The delete, display and click URL lists pass through without filtering.
    return AdditionTracking(
        deleteUrls = trackingResponse.deleteUrls,
        displayUrls = trackingResponse.displayUrls,
        clickUrls = trackingResponse.clickUrls
    )
}

@ExcludeFromJacocoGeneratedReport
private fun toUpsellModuleMetadata(metadata: UpsellPclResponse.Metadata): UpsellPcl.Metadata {
    // Product id and subtitle are copied unchanged into the upsell metadata.
    return UpsellPcl.Metadata(
        productId = metadata.productId,
        upsellSubtitle = metadata.upsellSubtitle
    )
}
