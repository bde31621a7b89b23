/*
 * Opens SettingsActivity for a PCL link by building an Intent, filling it from PclIntentHelper's
 * state and the link's query string, and passing it to the callback, which starts it.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import com.meltarix.portal.pcl.actions.PclIntentHelper.Companion.getIntentStateWithCampaignAndParams
import com.meltarix.portal.ui.settings.SettingsActivity

class SettingsPclAction(val context: Context) : OnPclAction {
    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: PCLActionExecutorCallback
    ) {
        val intent = Intent(context, SettingsActivity::class.java)
        // Stops without starting anything when the helper returns null, which happens only for a
        // required pclId that is null.
        val intentStateWithCampaignAndParams =
            getIntentStateWithCampaignAndParams(uri, pclId, actionRequirePclId) ?: return
        intent.putExtra("do.not.open.tab", intentStateWithCampaignAndParams.doNotOpenTab)
        // FLAG_ACTIVITY_SINGLE_TOP lets a SettingsActivity already at the top of the task receive
        // the Intent instead of a new instance being created.
        intent.addFlags(intentStateWithCampaignAndParams.flag)
        intent.action = intentStateWithCampaignAndParams.action

        intentStateWithCampaignAndParams.campaign?.let {
            intent.putExtra("info.layer.pcl.campaign", intentStateWithCampaignAndParams.campaign)
        }

        intentStateWithCampaignAndParams.pclId?.let {
            intent.putExtra("info.layer.pcl.id", intentStateWithCampaignAndParams.pclId)
        }

        for (key in intentStateWithCampaignAndParams.queryParamNames) {
            intent.putExtra(key, uri.getQueryParameter(key))
        }
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
