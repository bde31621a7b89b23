/*
 * Starts the in-app purchase flow for a PCL link, passing the link's entrypoint query value, or
 * NONE when it is absent; pclId and actionRequirePclId are not used.
 */
package com.meltarix.portal.pcl.actions

import android.net.Uri
import com.meltarix.portal.pcl.MailPCLActionExecutor.PCLActionExecutorCallback
import timber.log.Timber

class IapLandingPagePclAction : OnPclAction {
    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: PCLActionExecutorCallback
    ) {
        Timber.v("Started action with uri %s", uri)
        // When the key repeats, getQueryParameter returns its first value.
        val entrypoint = uri.getQueryParameter(IAP_ACTION_QUERY_PARAM_IAP_ENTRY_POINT) ?: "NONE"

        pclActionExecutorCallback.startInAppPurchaseActivity(null, entrypoint)
    }

    companion object {
        const val IAP_ACTION_QUERY_PARAM_IAP_ENTRY_POINT = "entrypoint"
    }
}
