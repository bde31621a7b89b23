/*
 * Converts an ad placement network response into the Ucl domain model for one account.
 * toUclModuleData checks the three required parts and then passes the pcl to toPclModuleData. That
 * function dispatches on the response subtype and builds the matching domain wrapper. Each
 * remaining private extension copies one nested response object field by field into its domain
 * counterpart. No values are changed on the way: optional nested objects stay null, and lists are
 * either passed through or mapped in order.
 */
package com.meltarix.portal.android.mail.ucl.request

import com.meltarix.portal.android.mail.smadi2.data.network.AdPlacement
import com.meltarix.portal.android.mail.smadi2.data.network.TrackingResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.ActionResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.BodyResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.ImageResponse
import com.meltarix.portal.android.mail.smadi2.data.network.pcl.PclResponse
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
import com.meltarix.portal.android.mail.ucl.domain.QuotaPcl
import com.meltarix.portal.android.mail.ucl.domain.TrackingInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import com.meltarix.portal.android.mail.ucl.domain.UpsellPcl

import timber.log.Timber

/**
 * Returns null after logging when pcl, measurePoints or metadata.uclCampaignId is missing. The
 * checks run in that order and stop at the first gap, so each call logs at most one error. A null
 * metadata is treated the same as a null campaign id.
 */
internal fun AdPlacement.toUclModuleData(accountUuid: String): Ucl? {
    val pclResponse = pcl ?: run {
        Timber.e("pcl should not be null")
        return null
    }
    val additionTracking = measurePoints ?: run {
        Timber.e("measurePoints should not be null")
        return null
    }
    val uclCampaignId = metadata?.uclCampaignId ?: run {
        Timber.e("uclCampaignId should not be null")
        return null
    }

    // contentType is passed through without a check, unlike the three values above.
    return Ucl(
        accountUuid = accountUuid,
        contentType = contentType,
        pcl = pclResponse.toPclModuleData(),
        additionTracking = additionTracking.toUclTrackingModuleData(),
        uclCampaignId = uclCampaignId,
    )
}

/**
 * Upsell and quota responses get use case UPSELL or QUOTA plus their own metadata. Any other
 * subtype becomes DefaultPcl with use case DEFAULT and no metadata. The CorePcl arguments are the
 * same in all three branches, so a new field must be added to each one. Image, secondary action
 * and tracking may be null and stay null. Body and action are converted in every branch.
 */
private fun PclResponse.toPclModuleData(): Pcl =
    when (this) {
        is UpsellPclResponse -> UpsellPcl(
            pcl = CorePcl(
                useCase = PclUseCase.UPSELL,
                title = title,
                body = bodyResponse.toPclBodyModuleData(),
                image = imageResponse?.toImageModuleData(),
                singleView = singleView,
                singleAction = singleAction,
                action = actionResponse.toPclActionModuleData(),
                secondaryAction = secondaryActionResponse?.toPclActionModuleData(),
                trackingInfo = tracking?.toTrackingInfoModuleData(),
                newBadge = newBadge,
            ),
            metadata = upsell.toUpsellModuleMetadata(),
        )

        is QuotaPclResponse -> QuotaPcl(
            pcl = CorePcl(
                useCase = PclUseCase.QUOTA,
                title = title,
                body = bodyResponse.toPclBodyModuleData(),
                image = imageResponse?.toImageModuleData(),
                singleView = singleView,
                singleAction = singleAction,
                action = actionResponse.toPclActionModuleData(),
                secondaryAction = secondaryActionResponse?.toPclActionModuleData(),
                trackingInfo = tracking?.toTrackingInfoModuleData(),
                newBadge = newBadge,
            ),
            metadata = quota.toQuotaModuleMetadata(),
        )
        else -> DefaultPcl(
            pcl = CorePcl(
                useCase = PclUseCase.DEFAULT,
                title = title,
                body = bodyResponse.toPclBodyModuleData(),
                image = imageResponse?.toImageModuleData(),
                singleView = singleView,
                singleAction = singleAction,
                action = actionResponse.toPclActionModuleData(),
                secondaryAction = secondaryActionResponse?.toPclActionModuleData(),
                trackingInfo = tracking?.toTrackingInfoModuleData(),
                newBadge = newBadge,
            ),
        )
    }

/**
 * Copies the product id and subtitle unchanged.
 */
private fun UpsellPclResponse.Metadata.toUpsellModuleMetadata(): UpsellPcl.Metadata =
    UpsellPcl.Metadata(
        productId = productId,
        upsellSubtitle = upsellSubtitle,
    )

/**
 * Maps each level in order, so the domain list keeps the server's ordering.
 */
private fun QuotaPclResponse.Metadata.toQuotaModuleMetadata(): QuotaPcl.Metadata =
    QuotaPcl.Metadata(
        product = product,
        levels = levels.map { it.toLevelModuleMetadata() },
    )

/**
 * Copies all seven level fields one to one; minPercentage is not validated or range-checked here.
 */
private fun QuotaPclResponse.Metadata.Level.toLevelModuleMetadata(): QuotaPcl.Metadata.LevelMetadata =
    QuotaPcl.Metadata.LevelMetadata(
        color = color,
        minPercentage = minPercentage,
        text = text,
        infoText = infoText,
        sticky = sticky,
        cancelViewHidden = cancelViewHidden,
        infoTextEmphasized = infoTextEmphasized,
    )

private fun BodyResponse.toPclBodyModuleData(): Body =
    Body(
        subtitle = subtitle,
        bulletPoints = bulletPoints,
    )

/**
 * Keeps both the dark and light URLs; nothing here picks between them.
 */
private fun ImageResponse.toImageModuleData(): Image =
    Image(
        darkImageURL = darkImageURL,
        lightImageURL = lightImageURL,
        adjustInLandscape = adjustInLandscape,
    )

/**
 * targetURI is copied raw, with no query enrichment applied here.
 */
private fun ActionResponse.toPclActionModuleData(): Action =
    Action(
        text = text,
        targetURI = targetURI,
    )

private fun TrackingInfoResponse.toTrackingInfoModuleData(): TrackingInfo =
    TrackingInfo(
        campaign = campaign,
        mediaCode = mediaCode,
    )

/**
 * The delete, display and click URL lists map to fields of the same names.
 */
private fun TrackingResponse.toUclTrackingModuleData(): AdditionTracking =
    AdditionTracking(
        deleteUrls = deleteUrls,
        displayUrls = displayUrls,
        clickUrls = clickUrls,
    )
