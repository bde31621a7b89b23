/*
 * Runs a CoCoS request for the main config document and handles its result. On success it logs,
 * sends a download event, persists the document, enqueues the news push subscription update worker
 * and then tells the optional callback. On error it reports failures not caused by IOException and
 * passes the cause to the callback.
 */
package com.meltarix.portal.cocosconfig

import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import com.meltarix.portal.android.cocos.CocosRequestExecutor
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.appmon.AppMonEvents
import com.meltarix.portal.appmon.MailAppMonProxy
import com.meltarix.portal.worker.NewsPushSubscriptionUpdateWorker

import java.io.IOException

import timber.log.Timber

class DownloadCocosConfigCommand(
        private val cocosConfigHandler: CocosConfigHandler,
        private val requestExecutor: CocosRequestExecutor<ConfigDocument>,
        private val mailAppMonProxy: MailAppMonProxy,
        private val newsPushSubscriptionUpdateWorkerEnqueuer: NewsPushSubscriptionUpdateWorker.Enqueuer) {

    @JvmOverloads
    fun doCommand(callback: DownloadCallback? = null) {
        requestExecutor.executeCocosRequest(getWebDeCocosCallback(callback))
    }

    private fun getWebDeCocosCallback(callback: DownloadCallback?): CocosCallback<ConfigDocument> {
        return object : CocosCallback<ConfigDocument> {
            override fun onSuccess(result: ConfigDocument) {
                Timber.d("CoCoS Got result: $result")
                mailAppMonProxy.sendEvent(AppMonEvents.CONFIG_DOWNLOADED)
                // The document is persisted before the worker is enqueued and before the callback
                // runs, so both follow the persistCocosConfig call.
                cocosConfigHandler.persistCocosConfig(result)
                newsPushSubscriptionUpdateWorkerEnqueuer.enqueue()
                callback?.onComplete()
            }

            override fun onError(exception: CocosException) {
                Timber.e(exception, "CoCoS config request failed.")
                // Failures caused by IOException, such as a lost connection, send no event; an
                // exception without a message is reported under the CocosException class name.
                if (exception.cause !is IOException) {
                    mailAppMonProxy.sendEvent(
                            AppMonEvents.CONFIG_DOWNLOAD_FAILED, exception.message
                            ?: CocosException::class.java.name)
                }
                // The callback gets the cause, not the CocosException itself, so it may receive
                // null.
                callback?.onFailure(exception.cause)
            }
        }
    }
}
