/*
 * Downloads the IAP cocos configuration on the IO dispatcher by turning two callback-based
 * operations into suspending calls. download first runs the provider's config command and waits
 * for its callback, then forces a config update and returns that update's Result. Both bridges map
 * onComplete to success and onFailure to failure, using an IllegalStateException when the reason
 * is null.
 */
package com.meltarix.portal.iap.repo

import com.meltarix.portal.android.inapppurchase.repository.IapCocosConfigDownloader
import com.meltarix.portal.android.lib.coroutines.cancellable
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.cocosconfig.ConfigUpdater
import com.meltarix.portal.cocosconfig.DownloadCallback
import com.meltarix.portal.cocosconfig.DownloadCocosConfigCommand
import com.meltarix.portal.commands.CocosCommandProvider
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class IapCocosConfigDownloaderImpl(
    private val cocosCommandProvider: CocosCommandProvider,
    private val configUpdater: ConfigUpdater,
    @Dispatcher(uipDispatcher = UipDispatchers.IO)
    private val ioDispatcher: CoroutineContext
) :
    IapCocosConfigDownloader {

    /**
     * Suspends until updateConfig calls back on the callback; forceRefresh is passed through
     * unchanged.
     */
    private suspend fun ConfigUpdater.updateConfigAsync(forceRefresh: Boolean): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            updateConfig(forceRefresh, object : DownloadCallback {
                override fun onComplete() {
                    continuation.resume(Result.success(Unit))
                }

                override fun onFailure(reason: Throwable?) {
                    // A null reason still produces a failure, so the Result never carries a null
                    // exception.
                    continuation.resume(Result.failure(reason ?: IllegalStateException("Updating cocos config failed")))
                }
            })
        }

    /**
     * Same bridge as updateConfigAsync but around doCommand, with its own fallback message so the
     * two failures can be told apart.
     */
    private suspend fun DownloadCocosConfigCommand.command(): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            doCommand(object : DownloadCallback {
                override fun onComplete() {
                    continuation.resume(Result.success(Unit))
                }

                override fun onFailure(reason: Throwable?) {
                    continuation.resume(Result.failure(reason ?: IllegalStateException("Downloading cocos config failed")))
                }
            })
        }

    override suspend fun download(): Result<Unit> = withContext(ioDispatcher) {
        // The command's own result is ignored; only the config update decides the outcome.
        cocosCommandProvider.cocosConfigCommand.command()
        // Starts only after the command's callback has fired, since command() suspends until then;
        // forceRefresh is always true here.
        configUpdater.updateConfigAsync(true).cancellable()
    }
}
