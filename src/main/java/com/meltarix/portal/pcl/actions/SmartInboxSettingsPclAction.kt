/*
 * Launches SmartInboxSettingsOverviewActivity, reached through the
 * OPEN_SMART_INBOX_SETTINGS_OVERVIEW key. It builds an Intent from PclIntentHelper's state and the
 * link's query parameters and hands it to the callback to start.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import com.meltarix.portal.pcl.actions.PclIntentHelper.Companion.getIntentStateWithCampaignAndParams
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsOverviewActivity

class SmartInboxSettingsPclAction(val context: Context) : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: PCLActionExecutorCallback
    ) {
        val intent = Intent(context, SmartInboxSettingsOverviewActivity::class.java)
        // Null here means the link needed a PCL ID and none was given, and the helper has already
        // logged it.
        val intentStateWithCampaignAndParams = getIntentStateWithCampaignAndParams(uri, pclId, actionRequirePclId) ?: return
        intent.putExtra("do.not.open.tab", intentStateWithCampaignAndParams.doNotOpenTab)
        intent.addFlags(intentStateWithCampaignAndParams.flag)
        intent.action = intentStateWithCampaignAndParams.action

        intentStateWithCampaignAndParams.campaign?.let {
            intent.putExtra(
                "info.layer.pcl.campaign",
                intentStateWithCampaignAndParams.campaign
            )
        }

        intentStateWithCampaignAndParams.pclId?.let {
            intent.putExtra("info.layer.pcl.id", intentStateWithCampaignAndParams.pclId)
        }

        // The keys come from the link's own query string, so the extras carried forward change
        // with each link; a key such as campaign appears both here and under
        // info.layer.pcl.campaign.
        for (key in intentStateWithCampaignAndParams.queryParamNames) {
            intent.putExtra(key, uri.getQueryParameter(key))
        }
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
