/*
 * Maps events from an UppNative canvas to the next UppNativeStatus, and parses them only while the
 * flow is awaiting a canvas return. A closed canvas starts another iteration, and a canvas error
 * is passed through. For an opened URI, the id query value must match the stored verificationId.
 * Its targetURI is then parsed as an ANA URI, allowed only as an ACTION whose route is in the
 * account's allow list, and resolved into FinishAndFollow. A null result marks a returned URI
 * whose id does not match.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator

import android.net.Uri
import com.meltarix.portal.android.lib.util.isNullOrEmpty
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.ana.channel.Ignore
import com.meltarix.portal.android.mail.ana.channel.IgnoreReason
import com.meltarix.portal.android.mail.ana.resolver.AnaGeneralResolver
import com.meltarix.portal.android.mail.ana.uri.AnaUriType
import com.meltarix.portal.android.mail.ana.uri.toTargetUri
import com.meltarix.portal.android.mail.uppnative.ana.util.route
import com.meltarix.portal.android.mail.uppnative.config.UppNativeFeatureConfig
import com.meltarix.portal.android.mail.uppnative.ui.canvas.UppNativeCanvasEvent
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

/**
 * This class parses the events from a UPP®Native canvas into the next
 * [UppNativeStatus]
 */
internal class CanvasEventParser(
    private val anaGeneralResolver: AnaGeneralResolver,
    private val featureConfig: UppNativeFeatureConfig,
    private val accountManager: AccountManager
) {

    /**
     * Returns null only when an opened URI's id does not match; every other path yields a status.
     */
    suspend fun parseEvent(
        canvasEvent: UppNativeCanvasEvent,
        currentStatus: UppNativeStatus
    ): UppNativeStatus? {

        // verificationId and isComplete exist only on AwaitingCanvasReturn, so an event arriving
        // in any other state is reported as an error rather than parsed.
        if (currentStatus !is UppNativeStatus.AwaitingCanvasReturn) {
            return UppNativeStatus.UppNativeError(
                IllegalStateException("UppNative: Canvas returned unexpectedly")
            )
        }

        return when (canvasEvent) {
            is UppNativeCanvasEvent.UriOpened -> {
                parseDoneUri(canvasEvent.returnedUri, currentStatus.verificationId, currentStatus.isComplete)
            }
            is UppNativeCanvasEvent.CanvasClosed -> {
                // Closing the canvas keeps the current isComplete and asks for another iteration
                // instead of finishing.
                UppNativeStatus.Iterate(currentStatus.isComplete)
            }
            is UppNativeCanvasEvent.CanvasError -> {
                UppNativeStatus.UppNativeError(canvasEvent.error)
            }
        }
    }

    private suspend fun parseDoneUri(
        returnedUri: Uri,
        verificationId: String,
        isComplete: Boolean
    ): UppNativeStatus? {
        Timber.tag("UppNative").d("Parsing returnedUri $returnedUri")
        // Builds a map from each query name to its value, with a missing value turned into an
        // empty string. For example, "?id=abc&targetURI=x" gives {id=abc, targetURI=x}.
        val queryValues = returnedUri.queryParameterNames.associateWith { returnedUri.getQueryParameter(it).orEmpty() }

        // A missing id gives null, which cannot equal the non-null verificationId, so such URIs
        // also return null.
        val id = queryValues["id"]

        if (id != verificationId) {
            return null
        }

        val targetUriString = queryValues["targetURI"]
        val targetUri = targetUriString?.let { Uri.parse(it) }

        // A return without a usable target is handled like a close: another iteration with the
        // same isComplete.
        if (targetUri.isNullOrEmpty()) {
            return UppNativeStatus.Iterate(isComplete)
        }

        Timber.tag("UppNative").d("Resolving targetUri $targetUri")
        val account = accountManager.getLastEnteredAccount()
        // Only the first emission of the allow-list flow is used. A flow that ends without
        // emitting falls back to an empty set, which rejects every route below.
        val allowList = featureConfig.allowList(account?.accountId).firstOrNull() ?: emptySet()
        // A failure to convert the URI to an ANA target becomes an error status instead of being
        // thrown to the caller.
        val targetUriAna = try {
            targetUri.toTargetUri()
        } catch (throwable: Throwable) {
            return UppNativeStatus.UppNativeError(
                IllegalArgumentException("Parsing TargetUri $targetUri failed: ${throwable.message}")
            )
        }
        // Both checks must pass. A type other than ACTION, or a route outside the allow list,
        // gives an error.
        if (targetUriAna.type != AnaUriType.ACTION || targetUriAna.route !in allowList) {
            return UppNativeStatus.UppNativeError(
                IllegalArgumentException("TargetUri $targetUri not allowed")
            )
        }
        // An Ignore result is turned into an error, and any other resolver result is handed on
        // unchanged inside FinishAndFollow.
        return when (val parsingResult = anaGeneralResolver.resolve(targetUriAna)) {
            is Ignore -> anaReasonToUppNativeError(parsingResult.ignoreReason)
            else -> UppNativeStatus.FinishAndFollow(parsingResult)
        }
    }

    /**
     * The Error reason keeps its own exception. Message and Generic are wrapped in an
     * IllegalArgumentException.
     */
    private fun anaReasonToUppNativeError(reason: IgnoreReason): UppNativeStatus.UppNativeError {
        val error = when (reason) {
            is IgnoreReason.Error -> reason.e
            is IgnoreReason.Message -> IllegalArgumentException("ANA Resolver error: ${reason.message}")
            is IgnoreReason.Generic -> IllegalArgumentException("Undefined error when resolving ANA link")
        }
        return UppNativeStatus.UppNativeError(error)
    }
}
