/*
 * Launches NewsPreferenceActivity for a PCL link registered under the key
 * OPEN_MAGAZINE_PREFERENCE. The Intent is built from PclIntentHelper's state and the link's query
 * parameters and is started through the callback.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.news.preferences.NewsPreferenceActivity
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import com.meltarix.portal.pcl.actions.PclIntentHelper.Companion.getIntentStateWithCampaignAndParams

class NewsPreferencePclAction(val context: Context) : OnPclAction {
    override fun execute(uri: Uri, pclId: String?, actionRequirePclId: Boolean, pclActionExecutorCallback: PCLActionExecutorCallback) {
        val intent = Intent(context, NewsPreferenceActivity::class.java)
        // If an ID is required and pclId is null, the helper logs an error and returns null, and
        // nothing is started.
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

        // Example: ?campaign=a&x=1 with pclId "7" gives the extras info.layer.pcl.campaign=a,
        // info.layer.pcl.id=7, campaign=a and x=1.
        for (key in intentStateWithCampaignAndParams.queryParamNames) {
            intent.putExtra(key, uri.getQueryParameter(key))
        }
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
