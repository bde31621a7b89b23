/*
 * Turns a content URI into the next UppNativeStatus by passing it through four enrichers in a
 * fixed order: tracking, content params, success URI, then shared login. Each step takes the URI
 * produced by the step before it. The success step also yields a successUri and a verificationId,
 * which are carried into the OpenCanvas status. A shared-login error becomes an UppNativeError
 * instead of a canvas to open.
 */
package com.meltarix.portal.android.mail.uppnative.enrichers

import android.net.Uri
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.tracking.enrichers.TrackingEnricher
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeCanvas
import com.meltarix.portal.android.mail.uppnative.data.models.UppSharedLoginResult
import com.meltarix.portal.android.mail.uppnative.logging.UPPNATIVE_TAG
import com.meltarix.portal.android.mail.uppnative.orchestrator.UppNativeStatus
import timber.log.Timber

class UppNativeUriEnrichers(
    private val trackingEnricher: TrackingEnricher,
    private val contentParamsEnricher: ContentParamsEnricher,
    private val successUriEnricher: SuccessUriEnricher,
    private val sharedLoginEnricher: SharedLoginEnricher
) {
    /**
     * Returns OpenCanvas when shared login succeeds and UppNativeError when it fails. Exceptions
     * thrown by any enricher are not caught here, so they reach the caller.
     */
    suspend fun enrich(
        account: Account2,
        contentUri: Uri,
        canvas: UppNativeCanvas,
        isComplete: Boolean,
        forcedLayer: String?
    ): UppNativeStatus {

        val trackableUri = trackingEnricher.enrich(contentUri, account)
        Timber.tag(UPPNATIVE_TAG).d("generated trackableUri $trackableUri")

        // forcedLayer reaches only this step, so the layer choice is applied after the tracking
        // data has been added.
        val contentParamsUri = contentParamsEnricher.enrich(trackableUri, account, forcedLayer)
        Timber.tag(UPPNATIVE_TAG).d("generated contentParamsUri $contentParamsUri")

        // callbackReadyUri feeds the shared-login step. successUri and verificationId are kept for
        // the OpenCanvas status, so a later canvas return can be matched against verificationId.
        val (callbackReadyUri, successUri, verificationId) = successUriEnricher.enrich(contentParamsUri)
        Timber.tag(UPPNATIVE_TAG).d("generated successUri $successUri")
        Timber.tag(UPPNATIVE_TAG).d("callbackReadyUri is $callbackReadyUri")

        // Only the account's accountId is passed on here, not the whole account.
        val result = sharedLoginEnricher.enrich(callbackReadyUri, account.accountId)
        Timber.tag(UPPNATIVE_TAG).d("generated shared login uri with result $result")
        return when (result) {
            is UppSharedLoginResult.Success -> {
                UppNativeStatus.OpenCanvas(
                    UppNativeCanvas.CustomTab,
                    result.uri,
                    successUri,
                    verificationId,
                    isComplete
                )
            }
            is UppSharedLoginResult.Error -> {
                UppNativeStatus.UppNativeError(result.cause)
            }
        }
    }
}
