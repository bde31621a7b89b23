/*
 * Fetches search and photo-timeline data through the selected account's REST client and turns the
 * raw responses into resources, paged results, per-date counts or a latest-item answer. Each
 * method first reads the selected account. When there is none, three methods return an empty
 * result, but the latest-item lookup throws InterruptedIOException. The two timeline methods treat
 * a null response as an interruption. They also rethrow any SmartDriveException whose root cause
 * is an InterruptedIOException as a plain InterruptedIOException, so callers can tell cancellation
 * apart from server errors.
 */
package com.meltarix.portal.android.onlinestorage.search

import com.google.common.base.Throwables
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.converter.ToResourceConverter
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePagedSearch
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams

import java.io.InterruptedIOException
import java.text.ParseException
import java.util.Collections
import java.util.Date
import java.util.TreeMap

class SearchRepository(
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val dailyAggregationResponseConverter: DailyAggregationResponseConverter
) {

    @Throws(SmartDriveException::class)
    fun searchInNetwork(searchPhrase: String, folderResourceId: String): List<Resource> {
        // Copied into a local so Kotlin can smart-cast it to non-null after the check.
        val selectedAccount = onlineStorageAccountManager.selectedAccount
        return if (selectedAccount != null) {
            val smartDriveCommunicator = selectedAccount.restFsClient

            ToResourceConverter.convert(smartDriveCommunicator.performFileSearch(searchPhrase, folderResourceId))
        } else {
            emptyList()
        }
    }

    /**
     * Requests the page at offset of size pageSize, bounded by serverCreationTimeRangeTo;
     * totalItemCount carries the server hit count, so callers can compare it with the items loaded
     * so far.
     */
    @Throws(SmartDriveException::class, InterruptedIOException::class)
    fun getPhotoTimeline(
        offset: Int,
        pageSize: Int,
        serverCreationTimeRangeTo: Long,
        timelineSearchParams: TimelineSearchParams = TimelineSearchParams()
    ): PagedResources {
        val selectedAccount = onlineStorageAccountManager.selectedAccount
        return if (selectedAccount != null) {
            try {
                // A null response is taken as an interrupted request, not as an empty result.
                val response = selectedAccount.restFsClient.performGetPhotoTimeline(
                    offset,
                    pageSize,
                    serverCreationTimeRangeTo,
                    timelineSearchParams
                ) ?: throw InterruptedIOException()
                // This request passes no eTag, so NotModified is treated as an illegal state
                // rather than mapped to a page.
                when (response) {
                    is ResponsePagedSearch.Result -> PagedResources(totalItemCount = response.hitCount, resources = ToResourceConverter.convert(response.results.toMutableList()))
                    is ResponsePagedSearch.Empty -> PagedResources(totalItemCount = 0, resources = emptyList())
                    is ResponsePagedSearch.NotModified -> throw IllegalStateException("Unexpected NotModified response")
                }
            } catch (exception: SmartDriveException) {
                // Walks the whole cause chain: a SmartDriveException wrapping an IOException that
                // wraps an InterruptedIOException becomes a bare InterruptedIOException, dropping
                // the wrapper and its message.
                if (Throwables.getRootCause(exception) is InterruptedIOException) {
                    throw InterruptedIOException()
                } else {
                    throw exception
                }
            }
        } else {
            PagedResources(0, Collections.emptyList())
        }
    }

    @Throws(SmartDriveException::class, InterruptedIOException::class, ParseException::class)
    fun getPhotoTimelineDailyAggregation(serverCreationTimeRangeTo: Long, timelineSearchParams: TimelineSearchParams = TimelineSearchParams()): Map<Date, Int> {
        val selectedAccount = onlineStorageAccountManager.selectedAccount
        return if (selectedAccount != null) {
            try {
                val response = selectedAccount.restFsClient.performGetDailyAggregationPhotoTimeline(serverCreationTimeRangeTo, timelineSearchParams) ?: throw InterruptedIOException()
                // This return exits the function directly instead of yielding a value from the
                // if-expression.
                return dailyAggregationResponseConverter.convertResponseToDailyAggregation(response)
            } catch (exception: SmartDriveException) {
                if (Throwables.getRootCause(exception) is InterruptedIOException) {
                    throw InterruptedIOException()
                } else {
                    throw exception
                }
            }
        } else {
            // An empty sorted map when no account is selected.
            TreeMap()
        }
    }

    /**
     * Passes the last known eTag so the server can answer NotModified; every outcome carries the
     * response eTag for the next call.
     */
    @Throws(SmartDriveException::class, InterruptedIOException::class)
    fun searchLatestByCreationDateResource(eTag: String?): SearchResponseLatestCreationDate {
        val selectedAccount = onlineStorageAccountManager.selectedAccount
        return if (selectedAccount != null) {
            when (val response = selectedAccount.restFsClient.performSearchLatestByCreationDateResource(eTag)) {
                is ResponsePagedSearch.Result -> {
                    // Both checks guard against a positive hitCount arriving with an empty results
                    // list, which is reported as EmptyResponse.
                    if (response.hitCount > 0 && response.results.isNotEmpty()) {
                        // Only the first converted result is used, as the newest resource.
                        val newestResource = ToResourceConverter.convert(response.results.toMutableList())[0]
                        SearchResponseLatestCreationDate.TimelineResponse(response.eTag, newestResource, response.hitCount)
                    } else {
                        SearchResponseLatestCreationDate.EmptyResponse(response.eTag)
                    }
                }
                is ResponsePagedSearch.NotModified -> SearchResponseLatestCreationDate.NotModifiedResponse(response.eTag)
                is ResponsePagedSearch.Empty -> SearchResponseLatestCreationDate.EmptyResponse(response.eTag)
            }
        } else {
            // Unlike the other methods, a missing account is reported as an interruption, so the
            // caller stops instead of receiving an empty answer.
            throw InterruptedIOException()
        }
    }
}
