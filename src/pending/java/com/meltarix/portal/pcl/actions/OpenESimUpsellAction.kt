/*
 * Handles a PCL action whose uri carries a base64-encoded target URL in its "url" query parameter.
 * execute decodes that URL and reports a missing parameter or a failed decode to the crash
 * manager. startCustomTab then launches a coroutine on the injected scope. The coroutine decorates
 * the URL for the last entered account and passes it to the callback's startCustomTabs.
 */
package com.meltarix.portal.pcl.actions

import android.net.Uri

import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.pcl.MailPCLActionExecutor
import com.meltarix.portal.trackingcrashes.CrashManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.bouncycastle.util.encoders.Base64

import timber.log.Timber

class OpenESimUpsellAction(
    private val esimRepository: ESimRepository,
    private val crashManager: CrashManager,
    private val accountManager: AccountManager,
    private val scope: CoroutineScope
) : OnPclAction {

    private fun startCustomTab(
        decodedUrl: String,
        pclActionExecutorCallback: MailPCLActionExecutor.PCLActionExecutorCallback
    ): Job = scope.launch {
        // With no last entered account, the undecorated URL opens at once and the launch block
        // returns.
        val lastEnteredAccount =
            accountManager.getLastEnteredAccount() ?: return@launch pclActionExecutorCallback.startCustomTabs(Uri.parse(decodedUrl))
        // A null from the repository falls back to the plain decoded URL.
        val decoratedUrl =
            esimRepository.decorateESimOfferUrl(lastEnteredAccount.accountId, decodedUrl) ?: decodedUrl
        pclActionExecutorCallback.startCustomTabs(Uri.parse(decoratedUrl))
    }

    override fun execute(
        uri: Uri,
        pclId: String?,
        actionRequirePclId: Boolean,
        pclActionExecutorCallback: MailPCLActionExecutor.PCLActionExecutorCallback
    ) {
        Timber.v("Started action with uri %s", uri)
        val encodedUrl = uri.getQueryParameter("url")
        if (encodedUrl == null) {
            crashManager.submitHandledCrash(IllegalArgumentException("Invalid query, uri=$uri"), "Error in ESim Upsell")
            return
        }
        // Any exception thrown while decoding is captured here, so it is reported instead of
        // escaping execute.
        val decodedUrl = runCatching {
            // url is base64 encoded
            Base64.decode(encodedUrl).decodeToString()
        }
        decodedUrl.fold(
            onSuccess = {
                startCustomTab(it, pclActionExecutorCallback)
            },
            onFailure = {
                crashManager.submitHandledCrash(it, "Error in ESim Upsell")
            }
        )
    }
}
