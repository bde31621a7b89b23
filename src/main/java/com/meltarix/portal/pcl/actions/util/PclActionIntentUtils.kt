package com.meltarix.portal.pcl.actions.util

import android.content.Intent
import android.net.Uri

import com.meltarix.portal.pcl.actions.PclIntentHelper

/**
 * Copies the action, flag, campaign, PCL id and every query parameter named by the intent state
 * onto this intent, then returns the same intent so calls can be chained.
 */
fun Intent.attachAutoUploadPclUri(
    uri: Uri,
    id: String?,
    requireIdForAction: Boolean,
): Intent {
    val intentState = PclIntentHelper.getIntentStateWithCampaignAndParams(
        uri,
        id,
        requireIdForAction,
    ) ?: return this
    action = intentState.action
    addFlags(intentState.flag)
    putExtra(
        "do.not.open.tab",
        intentState.doNotOpenTab,
    )

    // Put PCL campaign and ID into the intent so we can use it for analytics
    intentState.campaign?.let { putExtra("info.layer.pcl.campaign", intentState.campaign) }
    // Extras are added only when present, so a null campaign or id leaves no key behind.
    intentState.pclId?.let { putExtra("info.layer.pcl.id", intentState.pclId) }

    // Put additional extra params that may exists
    intentState.queryParamNames.forEach { queryParamName ->
        putExtra(
            queryParamName,
            uri.getQueryParameter(queryParamName),
        )
    }

    return this
}
