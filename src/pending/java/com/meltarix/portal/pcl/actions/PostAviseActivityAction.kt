/*
 * Reads the "campaign" query parameter from the action URI and passes it to the executor
 * callback's startPostAviseActivity. The pclId and actionRequirePclId arguments are not read.
 */
package com.meltarix.portal.pcl.actions

import android.net.Uri

import androidx.compose.runtime.internal.StabilityInferred

import com.meltarix.portal.pcl.MailPCLActionExecutor

import timber.log.Timber

@StabilityInferred(parameters = 1)
class PostAviseActivityAction : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: MailPCLActionExecutor.PCLActionExecutorCallback,
    ) {
        Timber.v("Started action with uri %s", uri)

        // The Elvis fallback means the callback never receives null: if the URI has no campaign
        // parameter, it gets "UNDEFINED".
        pclActionExecutorCallback.startPostAviseActivity(
            uri.getQueryParameter("campaign") ?: "UNDEFINED"
        )
    }
}
