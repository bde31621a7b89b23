/*
 * Turns a link into an Intent for HostActivity and passes it to the callback to start. The intent
 * state comes from PclIntentHelper: this class copies its flag, action and tab marker onto the
 * intent, adds campaign and id extras when they are present, and copies each listed query
 * parameter across by name.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor
import com.meltarix.portal.ui.HostActivity

class HostPclAction(val context: Context) : OnPclAction {

    override fun execute(uri: Uri,
                         pclId: String?,
                         actionRequirePclId: Boolean,
                         intentStarter: MailPCLActionExecutor.PCLActionExecutorCallback
    ) {
        val intent = Intent(context, HostActivity::class.java)
        // If the helper returns null, execute returns without starting any activity.
        val pclIntentStateWithCampaignAndParams = PclIntentHelper.getIntentStateWithCampaignAndParams(uri, pclId, actionRequirePclId) ?: return
        intent.putExtra("do.not.open.tab", pclIntentStateWithCampaignAndParams.doNotOpenTab)
        intent.addFlags(pclIntentStateWithCampaignAndParams.flag)
        intent.action = pclIntentStateWithCampaignAndParams.action
        if (pclIntentStateWithCampaignAndParams.campaign != null) {
            intent.putExtra("info.layer.pcl.campaign", pclIntentStateWithCampaignAndParams.campaign)
        }
        if (pclIntentStateWithCampaignAndParams.pclId != null) {
            intent.putExtra("info.layer.pcl.id", pclIntentStateWithCampaignAndParams.pclId)
        }
        // A listed name that the URI lacks is stored as a null extra.
        pclIntentStateWithCampaignAndParams.queryParamNames.forEach { name ->
            intent.putExtra(name, uri.getQueryParameter(name))
        }
        intentStarter.startActivityIntent(intent)
    }
}
