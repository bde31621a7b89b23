/*
 * Handles a PCL action by opening MagazinePreferenceActivity. PclIntentHelper turns the uri, pclId
 * and pclId requirement into an intent state. The state's flag, action, tab flag and optional
 * campaign and id are copied into the intent, and the intent is passed to the executor callback to
 * start.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.meltarix.portal.magazine.preferences.MagazinePreferenceActivity
import com.meltarix.portal.pcl.MailPCLActionExecutor

class MagazinePreferencePclAction(val context: Context) : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: MailPCLActionExecutor.PCLActionExecutorCallback
    ) {
        val intent = Intent(context, MagazinePreferenceActivity::class.java)
        val intentState = PclIntentHelper.getIntentStateWithCampaignAndParams(uri, pclId, actionRequirePclId)
        intent.putExtra("do.not.open.tab", intentState.doNotOpenTab)
        intent.addFlags(intentState.flag)
        intent.action = intentState.action
        intentState.campaign?.let {
            intent.putExtra("info.layer.pcl.campaign", intentState.campaign)
        }
        intentState.pclId?.let {
            intent.putExtra("info.layer.pcl.id", intentState.pclId)
        }

        // Each listed name becomes an extra, and a name absent from the uri gives a null extra.
        for (queryParam in intentState.queryParamNames) {
            intent.putExtra(queryParam, uri.getQueryParameter(queryParam))
        }
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
