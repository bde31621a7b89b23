/*
 * Builds a content request from the account and the screen data, sends it through the communicator
 * and maps the HTTP outcome to a result type. The portal comes from the account's brand and
 * country code, the stage from whether the build is QA debug, and the size class from the viewport
 * width. The network call and the response reading are each wrapped in runCatching. Exceptions
 * thrown there come back as Failure instead of being thrown, so callers branch on the result.
 */
package com.meltarix.portal.android.mail.uppnative.data.repositories

import android.net.Uri
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.lib.rest.HeaderProvider
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider
import com.meltarix.portal.android.mail.uppnative.data.models.Portal
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeCanvas
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentRequestDto
import com.meltarix.portal.android.mail.uppnative.data.models.UppNativeContentResult
import com.meltarix.portal.android.mail.uppnative.data.network.UppNativeCommunicator
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class UppNativeRepositoryImpl(
    private val uppNativeCommunicator: UppNativeCommunicator,
    private val buildInfoProvider: BuildInfoProvider,
    private val headerProvider: HeaderProvider,
    @Dispatcher(uipDispatcher = UipDispatchers.IO) private val coroutineContext: CoroutineContext,
) : UppNativeRepository {

    /**
     * Runs on the injected context, which the qualifier marks as IO. Exceptions thrown while the
     * request is being built are not wrapped and reach the caller.
     */
    override suspend fun getContentUrl(
        account: Account2,
        windowIdentifier: Int,
        viewportWidthPixels: Int,
        forcedLayer: String?,
    ): UppNativeContentResult = withContext(coroutineContext) {
        val portal = Portal.fromBrand(account.brand.intValue, account.countryCodeIso)
        // Only QA debug builds report the QA stage; every other build reports LIVE.
        val environment = if (buildInfoProvider.isQaDebug()) QA else LIVE
        val portalLabel = portal.label
        val url = portal.url
        val permissionId = APP_AND_PERMISSION_ID
        // The comparison is strictly greater-than, so a width of 775 gives "s" and 776 gives "b".
        val viewportSize = if (viewportWidthPixels > LARGE_WIDTH_BREAKPOINT) BIG else SMALL
        // The header value is read once per call, so each request carries whatever the provider
        // holds at that moment.
        val versionedHeader = headerProvider.xuiAppHeader.value

        // The permission id goes into aditionEnvironment and the QA/live stage into aditionStage.
        val requestDto = UppNativeContentRequestDto(
            windowIdentifier = windowIdentifier,
            portal = portalLabel,
            aditionEnvironment = permissionId,
            aditionStage = environment,
            viewportSize = viewportSize,
            portalUrl = url,
            xuiApp = versionedHeader,
            uppLayer = forcedLayer,
        )

        // If the call throws, the labelled return leaves the whole function with Failure, so
        // response is always set below.
        val response = runCatching {
            uppNativeCommunicator.fetchContentUrl(account.accountId, requestDto)
        }.getOrElse { return@withContext UppNativeContentResult.Failure(it) }

        runCatching {
            // A missing body and a non-success status both become IOExceptions, so the single
            // getOrElse below turns every outcome into Failure.
            if (response.isSuccessful) {
                response.body()?.let {
                    // A null contentURL becomes Uri.parse of an empty string, and a null complete
                    // defaults to true. An exception from UppNativeCanvas.fromData also ends as
                    // Failure.
                    UppNativeContentResult.Success(
                        contentUri = Uri.parse(it.contentURL ?: ""),
                        canvas = UppNativeCanvas.fromData(it.canvas),
                        complete = it.complete ?: true,
                    )
                } ?: throw IOException("UppNative Smadi response missing body")
            } else {
                // The status code goes into the message so the Failure shows which HTTP status
                // came back.
                throw IOException("UppNative Smadi request failed with error: ${response.code()}")
            }
        }.getOrElse {
            UppNativeContentResult.Failure(it)
        }
    }

    private companion object {
        const val APP_AND_PERMISSION_ID = "app_and/permission"
        const val SMALL = "s"
        const val BIG = "b"
        const val QA = "qa"
        const val LIVE = "live"

        /**
         * Width threshold in pixels that separates the small size class from the big one.
         */
        const val LARGE_WIDTH_BREAKPOINT = 775
    }
}
