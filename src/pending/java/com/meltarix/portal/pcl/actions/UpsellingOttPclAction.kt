/*
 * Handles an upselling PCL action by reading the campaign, variant and jump url query parameters.
 * If a jump url is present, it is decoded and passed to the callback's OTT jump together with
 * campaign and variant. The pclId and actionRequirePclId arguments are not read.
 */
package com.meltarix.portal.pcl.actions

import android.net.Uri
import android.util.Base64

import com.meltarix.portal.pcl.MailPCLActionExecutor

import timber.log.Timber

class UpsellingOttPclAction : OnPclAction {

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: MailPCLActionExecutor.PCLActionExecutorCallback
    ) {
        Timber.v("Started action with uri %s", uri)
        val campaign = uri.getQueryParameter(ACTION_QUERY_PARAM_CAMPAIGN)
        val variant = uri.getQueryParameter(ACTION_QUERY_PARAM_VARIANT)
        val jumpUrl = uri.getQueryParameter(ACTION_QUERY_PARAM_JUMP_URL)
        // Only the jump url controls the call, so campaign and variant may still be null.
        if (jumpUrl.isNullOrEmpty().not()) {
            // The jump url arrives URL-safe Base64 encoded in the query; a malformed value is
            // logged and the action does nothing.
            val decodedJumpUrl = try {
                // URL_SAFE decoding expects '-' and '_' where standard Base64 uses '+' and '/',
                // and the bytes are read as UTF-8.
                Base64.decode(jumpUrl, Base64.URL_SAFE).toString(Charsets.UTF_8)
            } catch (e: IllegalArgumentException) {
                Timber.w(e, "Malformed jump url in uri %s", uri)
                return
            }
            pclActionExecutorCallback.doOttJumpForPCLMailUpselling(decodedJumpUrl, campaign, variant)
        }
    }
}
