/*
 * Sends a PCL link to the login screen. LoginIntentHandler supplies the base Intent, which gets
 * the same PCL extras, single-top flag and info.layer.link action as the settings actions before
 * the callback starts it.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import com.meltarix.portal.pcl.actions.PclIntentHelper.Companion.getIntentStateWithCampaignAndParams
import com.meltarix.portal.ui.login.LoginIntentHandler

class LoginPclAction(val context: Context) : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: PCLActionExecutorCallback
    ) {

        // addFlags below keeps any flags LoginIntentHandler already set, but the action assigned
        // below replaces any action it set.
        val intent: Intent = LoginIntentHandler.getIntent(context)

        val intentStateWithCampaignAndParams =
            getIntentStateWithCampaignAndParams(uri, pclId, actionRequirePclId) ?: return
        // doNotOpenTab is the literal string do.not.open.tab, so this extra's value equals its
        // key.
        intent.putExtra("do.not.open.tab", intentStateWithCampaignAndParams.doNotOpenTab)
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
