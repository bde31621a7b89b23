/*
 * Builds an Intent that targets a registration activity by a class-name string rather than a class
 * reference. It then fills the intent the same way as the host action, using the flag, action and
 * tab marker from PclIntentHelper, the optional campaign and id extras, and copies of the listed
 * query parameters, before the callback starts it.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor

class LibRegistrationPclPclAction(val context: Context) : OnPclAction {
    companion object {
        /**
         * Given as a string, the class is only resolved when the intent is started, within the
         * context's package.
         */
        const val MOBILE_MESSENGER_LIB_REGISTRATION_ACTIVITY_CLASSNAME =
                "com.meltarix.portal.mobilemessenger.library.ui.activities.LibRegistrationActivity"
    }

    override fun execute(uri: Uri, pclId: String?, actionRequirePclId: Boolean, intentStarter: MailPCLActionExecutor.PCLActionExecutorCallback) {
        val intent = Intent()
                    .setClassName(context, MOBILE_MESSENGER_LIB_REGISTRATION_ACTIVITY_CLASSNAME)

        // A null state from the helper ends execute with no intent started.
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
        pclIntentStateWithCampaignAndParams.queryParamNames.forEach { name ->
            intent.putExtra(name, uri.getQueryParameter(name))
        }
        intentStarter.startActivityIntent(intent)
    }
}
