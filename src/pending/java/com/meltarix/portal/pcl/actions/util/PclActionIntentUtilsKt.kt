/*
 * Fills an Intent from a PCL action URI, using the state that PclIntentHelper derives from the
 * URI, the id and whether an id is required.
 */
package com.meltarix.portal.pcl.actions.util

import android.content.Intent
import android.net.Uri

import com.meltarix.portal.pcl.actions.PclIntentHelper
import com.meltarix.portal.pcl.actions.PclIntentState

internal fun Intent.attachAutoUploadPclUri(
    uri: Uri,
    id: String?,
    requireIdForAction: Boolean
): Intent {
    // The returned state decides the action, the flags, the tab extra, the optional campaign and
    // id extras, and which query parameters to copy.
    val pclIntentState: PclIntentState = PclIntentHelper.getIntentStateWithCampaignAndParams(
        uri,
        id,
        requireIdForAction
    )
    action = pclIntentState.action
    addFlags(pclIntentState.flag)
    putExtra("do.not.open.tab", pclIntentState.doNotOpenTab)
    pclIntentState.campaign?.let { campaign ->
        putExtra("info.layer.pcl.campaign", campaign)
    }
    pclIntentState.pclId?.let { pclId ->
        putExtra("info.layer.pcl.id", pclId)
    }
    // Each named parameter is copied as a string extra. It is null if the URI does not contain
    // that parameter.
    pclIntentState.queryParamNames.forEach { queryParameter ->
        putExtra(queryParameter, uri.getQueryParameter(queryParameter))
    }
    // The same Intent is returned, so calls can be chained.
    return this
}
