/*
 * Starts OnboardingActivity for the smart inbox onboarding PCL key. It uses the Intent recipe
 * shared with the settings actions: helper state, PCL extras, every query parameter, then the
 * callback.
 */
package com.meltarix.portal.pcl.actions

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import com.meltarix.portal.pcl.actions.PclIntentHelper.Companion.getIntentStateWithCampaignAndParams
import com.meltarix.portal.trackandtrace.ui.onboarding.OnboardingActivity

class SmartInboxOnBoardingPclAction(val context: Context) : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: PCLActionExecutorCallback
    ) {
        val intent = Intent(context, OnboardingActivity::class.java)
        // The Intent is created before this check, so on a null state it is simply dropped.
        val intentStateWithCampaignAndParams =
            getIntentStateWithCampaignAndParams(uri, pclId, actionRequirePclId) ?: return
        intent.putExtra("do.not.open.tab", intentStateWithCampaignAndParams.doNotOpenTab)
        intent.addFlags(intentStateWithCampaignAndParams.flag)
        intent.action = intentStateWithCampaignAndParams.action

        intentStateWithCampaignAndParams.campaign?.let {
            intent.putExtra("info.layer.pcl.campaign", intentStateWithCampaignAndParams.campaign)
        }

        // Both optional extras are written only when non-null, so when a value is missing the
        // target sees the extra as absent, not as null.
        intentStateWithCampaignAndParams.pclId?.let {
            intent.putExtra("info.layer.pcl.id", intentStateWithCampaignAndParams.pclId)
        }

        // When a key repeats, getQueryParameter gives its first value.
        for (key in intentStateWithCampaignAndParams.queryParamNames) {
            intent.putExtra(key, uri.getQueryParameter(key))
        }
        pclActionExecutorCallback.startActivityIntent(intent)
    }
}
