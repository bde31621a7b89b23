/*
 * Builds an Intent for AccountSettingsActivity from a PCL link and passes it to the executor
 * callback to start. The shared state from PclIntentHelper decides whether to go on. The fixed
 * extras, flag and action go in first, then the link's query parameters.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import com.meltarix.portal.ui.preferences.AccountSettingsActivity

class AccountSettingsPclAction(val context: Context) : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: PCLActionExecutorCallback
    ) {
        val intent = Intent(context, AccountSettingsActivity::class.java)
        // A null state means a PCL ID was required but missing, so execution ends here and no
        // activity is started.
        val intentStateWithCampaignAndParams =
            PclIntentHelper.getIntentStateWithCampaignAndParams(
                uri,
                pclId,
                actionRequirePclId
            ) ?: return
        intent.putExtra("do.not.open.tab", intentStateWithCampaignAndParams.doNotOpenTab)
        intent.addFlags(intentStateWithCampaignAndParams.flag)
        intent.action = intentStateWithCampaignAndParams.action

        intentStateWithCampaignAndParams.campaign?.let {
            intent.putExtra("info.layer.pcl.campaign", intentStateWithCampaignAndParams.campaign)
        }

        intentStateWithCampaignAndParams.pclId?.let {
            intent.putExtra("info.layer.pcl.id", intentStateWithCampaignAndParams.pclId)
        }

        // Each query key is copied under its own name, campaign included, so ?campaign=x also sets
        // an extra named campaign to x.
        for (key in intentStateWithCampaignAndParams.queryParamNames) {
            intent.putExtra(key, uri.getQueryParameter(key))
        }
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
