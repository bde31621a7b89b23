/*
 * Loads pages of generic orders for one account on the given executor. PagingRequestHelper allows
 * only one AFTER request at a time. The first load asks for 30 items from offset 0. Later
 * end-of-list loads ask for 20 items from currentOffset until a short page sets isEndReached. Each
 * successful page goes to handleResponse and moves the offset on, while failures are recorded on
 * the helper callback and show up through networkState.
 */
package com.meltarix.portal.android.mail.trackandtrace.paging

import androidx.lifecycle.LiveData
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceModuleAdapter
import com.meltarix.portal.android.mail.trackandtrace.network.AttachmentsFilter
import com.meltarix.portal.android.mail.trackandtrace.network.Filter
import com.meltarix.portal.android.mail.trackandtrace.network.TrackAndTraceCommunicator
import com.meltarix.portal.android.mail.trackandtrace.network.UnreadFilter
import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.concurrent.Executor

class GenericOrdersBoundaryCallback(
    private val accountUuid: String,
    private val moduleAdapter: TrackAndTraceModuleAdapter,
    private val handleResponse: (accountUuid: String, response: GenericOrdersListResponse, isFirstPage: Boolean) -> Unit,
    private val filters: () -> Set<Filter>,
    private val ioExecutor: Executor,
) {
    val helper = PagingRequestHelper(ioExecutor)
    val networkState: LiveData<NetworkState> = helper.createStatusLiveData()

    /**
     * Set once a page returns fewer items than requested; nothing in this class clears it.
     */
    var isEndReached = false
    /**
     * Offset for the next end load, advanced by the requested page size, e.g. 0 becomes 30 after
     * the first load, then 50 after the next.
     */
    var currentOffset = 0

    fun onZeroItemsLoaded() {
        ioExecutor.execute {
            helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
                Timber.v("onZeroItemsLoaded: %s", currentOffset)
                // Always starts from offset 0, whatever currentOffset holds.
                requestGenericOrders(it, offset = 0, 30)
            }
        }
    }

    fun onItemAtEndLoaded() {
        ioExecutor.execute {
            // Once the end is reached, later end-of-list signals send no request.
            if (!isEndReached) {
                helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) {
                    Timber.v("onItemAtEndLoaded: %s", currentOffset)
                    requestGenericOrders(it, currentOffset, 20)
                }
            }
        }
    }

    private fun requestGenericOrders(
        callback: PagingRequestHelper.Request.Callback,
        offset: Int,
        pageSize: Int
    ) {
        try {
            val filters = filters()

            // An ATTACHMENT entry in the set narrows the request, otherwise ALL is sent; the
            // unread filter works the same way.
            val attachmentsFilter =
                if (!filters.contains(AttachmentsFilter.ATTACHMENT)) AttachmentsFilter.ALL else AttachmentsFilter.ATTACHMENT
            val unreadFilter =
                if (!filters.contains(UnreadFilter.UNREAD)) UnreadFilter.ALL else UnreadFilter.UNREAD

            val communicator: TrackAndTraceCommunicator = moduleAdapter.getTrackAndTraceCommunicator(accountUuid)
            // Blocks the executor thread until the call returns, so the callback is recorded only
            // after the response is known.
            val response = runBlocking {
                communicator.requestGenericOrders(
                    offset,
                    pageSize,
                    attachmentsFilter,
                    unreadFilter
                )
            }
            if (response.isSuccessful) {
                // A successful response with a null body is still recorded as a failure, using the
                // response message.
                response.body()?.let { genericOrdersListResponse ->
                    insertItemsIntoDb(genericOrdersListResponse)
                    currentOffset += pageSize
                    // E.g. pageSize 20 but 12 items returned marks the end.
                    if (genericOrdersListResponse.size < pageSize) {
                        isEndReached = true
                    }
                    callback.recordSuccess()
                } ?: callback.recordFailure(RequestException(response.message()))
            } else {
                callback.recordFailure(RequestException(response.message()))
            }
        } catch (exception: Exception) {
            callback.recordFailure(exception)
        }
    }

    private fun insertItemsIntoDb(genericOrdersListResponse: GenericOrdersListResponse) {
        handleResponse(accountUuid, genericOrdersListResponse, false)
    }
}
