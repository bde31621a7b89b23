/*
 * Wraps BillingClient.startConnection in a suspending call that returns the setup BillingResult. A
 * file-level mutex makes concurrent callers wait instead of starting overlapping connections. A
 * client that is already ready gets a prebuilt OK result and is not reconnected.
 */
package com.meltarix.portal.android.inapppurchase.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import timber.log.Timber

/**
 * Shared by every BillingClient instance, so connecting one client also waits for a connect in
 * progress on any other.
 */
private val billingConnectionMutex = Mutex()

private val resultAlreadyConnected = BillingResult.newBuilder()
    .setResponseCode(BillingResponseCode.OK)
    .setDebugMessage("Billing client is already connected")
    .build()

/**
 * Connects the BillingClient to the Google Play Store.
 *
 * @return the billing result of the setup
 *
 * @see [BillingClient.startConnection]
 */
internal suspend fun BillingClient.connect(): BillingResult {
    // Ensure only one connection attempt at a time to avoid BillingClient getting stuck
    billingConnectionMutex.withLock {
        Timber.tag("BillingClientExtension").i("connect() called, isReady=${this.isReady}")
        if (isReady) return resultAlreadyConnected

        // The lock stays held until a listener callback resumes this continuation, so a caller
        // waiting at withLock checks isReady only after setup has settled.
        return suspendCancellableCoroutine { continuation ->
            startConnection(
                object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode != BillingResponseCode.OK) {
                            Timber.w("Billing setup failed: ${billingResult.debugMessage} (code ${billingResult.responseCode})")
                        }
                        // A later callback, such as a disconnect after setup already resumed, must
                        // not resume a second time, because that would throw.
                        if (continuation.isActive) {
                            continuation.resume(billingResult)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        val errorResult = BillingResult.newBuilder()
                            .setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED)
                            .setDebugMessage("Service disconnected")
                            .build()
                        if (continuation.isActive) {
                            continuation.resume(errorResult)
                        }
                    }
                },
            )
            // Cancelling the waiting caller ends the connection attempt, and the mutex is released
            // as withLock unwinds.
            continuation.invokeOnCancellation {
                endConnection()
            }
        }
    }
}
