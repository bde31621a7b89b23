/*
 * Opens GeneralSettingsActivity for a PCL link. It asks PclIntentHelper for the shared intent
 * state, fills the Intent from that state and the link's query string, and lets the callback start
 * it.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import com.meltarix.portal.pcl.actions.PclIntentHelper.Companion.getIntentStateWithCampaignAndParams
import com.meltarix.portal.ui.preferences.GeneralSettingsActivity

class GeneralSettingsPclAction(val context: Context) : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: PCLActionExecutorCallback
    ) {
        val intent = Intent(context, GeneralSettingsActivity::class.java)
        // Returning early on a null state keeps the activity from starting when actionRequirePclId
        // is true and pclId is null.
        val intentStateWithCampaignAndParams = getIntentStateWithCampaignAndParams(uri, pclId, actionRequirePclId) ?: return
        intent.putExtra("do.not.open.tab", intentStateWithCampaignAndParams.doNotOpenTab)
        intent.addFlags(intentStateWithCampaignAndParams.flag)
        intent.action = intentStateWithCampaignAndParams.action

        intentStateWithCampaignAndParams.campaign?.let {
            intent.putExtra("info.layer.pcl.campaign", intentStateWithCampaignAndParams.campaign)
        }

        intentStateWithCampaignAndParams.pclId?.let {
            intent.putExtra("info.layer.pcl.id", intentStateWithCampaignAndParams.pclId)
        }

        // These copies run last, so a query key equal to an earlier extra name, such as
        // info.layer.pcl.id, replaces that value.
        for (key in intentStateWithCampaignAndParams.queryParamNames) {
            intent.putExtra(key, uri.getQueryParameter(key))
        }
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
