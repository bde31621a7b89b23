/*
 * Builds the PclIntentState shared by the screen-opening PCL actions, and rejects calls that need
 * an ID but lack one.
 */
package com.meltarix.portal.pcl.actions

import android.content.Intent
import android.net.Uri
import java.util.Objects
import timber.log.Timber

class PclIntentHelper {

    companion object {

        const val INTENT_INFO_LAYER_ACTION = "info.layer.link"

        fun getIntentStateWithCampaignAndParams(
            uri: Uri,
            pclId: String?,
            actionRequirePclId: Boolean
        ): PclIntentState? {

            if (actionRequirePclId && pclId == null) {
                Timber.e("PCL ID was required but not set")
                return null
            }

            val campaign = uri.getQueryParameter("campaign")

            // Every state gets the same tab string, single-top flag and info.layer.link action;
            // only campaign, pclId and the set of query keys come from the call.
            return PclIntentState(
                "do.not.open.tab",
                Intent.FLAG_ACTIVITY_SINGLE_TOP,
                campaign,
                INTENT_INFO_LAYER_ACTION,
                pclId,
                Objects.requireNonNull(uri.queryParameterNames)
            )
        }
    }
}
