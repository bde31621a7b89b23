package com.meltarix.portal.android.mail.tracking

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Scroll listener that queues visible items off the main thread and reports them through callback
 * once scrolling goes idle.
 */
class VisibleItemTracker(
    private val callback: VisibleItemCallback,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RecyclerView.OnScrollListener() {

    /**
     * Last reported visible range, used to skip onScrolled calls that do not change it.
     */
    private var lastFirstAndLastVisibleItems: Pair<Int, Int>? = null

    /**
     * SupervisorJob keeps one failed preparation from cancelling later launches in this scope.
     */
    private val scope =
        CoroutineScope(
            SupervisorJob() + backgroundDispatcher
        )

    /**
     * Guards both maps, since preparation runs on backgroundDispatcher while idle tracking runs on
     * the caller's thread.
     */
    private val trackingStateLock = Any()

    /**
     * Stores data waiting to be tracked.
     */
    private var idToTrackingData = mutableMapOf<String, DataToBeTracked>()

    /**
     * Stores data waiting to be tracked.
     */
    private var idToPGATrackingData = mutableMapOf<String, DataToBeTracked>()

    /**
     * Represents the messages which are not already tracked and are waiting to get tracked .
     * If a message fails on tracking, the next session of scrolling will get it back for tracking
     *
     * @return MessageIds which are eligible for tracking
     */
    private fun getItemIdsToTrack(): Set<String> {
        // Only untracked entries are returned; a failed callback leaves isTracked false, so the
        // item is tried again on the next idle.
        return idToTrackingData.filter { (_, messageTrackingData) -> !messageTrackingData.isTracked }
            .keys.also {
                Timber.v("idToTrack (${it.size}) = %s", it)
            }
    }

    /**
     * Represents the PGA items which are not already tracked and are waiting to get tracked .
     * If a PGA item fails on tracking, the next session of scrolling will get it back for tracking
     *
     * @return MessageIds which are eligible for tracking
     */
    private fun getPGAItemIdsToTrack(): Set<String> {
        return idToPGATrackingData.filter { (_, messageTrackingData) -> !messageTrackingData.isTracked }
            .keys.also {
                Timber.v("idToPGATrack = %s", it)
            }
    }

    /**
     * When the [RecyclerView] gets scrolled
     *
     * @param recyclerView The [RecyclerView] which is now scrolled.
     * @param dx           The amount of horizontal scroll in pixels.
     * @param dy           The amount of vertical scroll in pixels.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Null means nothing can be reported: no first position, an empty adapter, or a last
        // position before the first.
        val newFirstAndLastVisibleItemPosition =
            recyclerView.getFirstAndLastVisibleItemPosition()

        if (newFirstAndLastVisibleItemPosition != null) {
            // A (0, 0) delta comes from checkForNewItems, which forces a refresh and immediate
            // tracking even when the range is unchanged.
            val isInitialState = (dx to dy) == (0 to 0)
            if ((newFirstAndLastVisibleItemPosition == lastFirstAndLastVisibleItems) && !isInitialState) return

            lastFirstAndLastVisibleItems = newFirstAndLastVisibleItemPosition
            val (first, last) = newFirstAndLastVisibleItemPosition

            // The adapter must implement VisibleItemTrackingDataProvider, otherwise this cast
            // throws.
            val mailAdapter = recyclerView.adapter as VisibleItemTrackingDataProvider
            // Items are read here on the calling thread; only the data lookup moves to the
            // background.
            val visibleItems = mailAdapter.getCurrentVisibleItems(first..last)

            scope.launch {
                prepareDataToBeTracked(first, visibleItems, mailAdapter)
                // No idle scroll state follows a forced check, so tracking runs here after
                // preparation instead.
                if (isInitialState) {
                    Timber.d("initialState tracked")
                    trackItems()
                }
            }
        }
    }

    /**
     * Loads the data which needs to be tracked in {@link idToTrackingData} and {@link idToPGATrackingData}, following by wiping out the
     * no longer needed/already tracked ones
     */
    private suspend fun prepareDataToBeTracked(
        currentFirstVisibleItem: Int,
        visibleItems: List<Any?>,
        adapter: VisibleItemTrackingDataProvider
    ) {
        val uuidToTrackingData = adapter.getUuidToTrackingData(visibleItems)
        val uuidToPgaTrackingData =
            adapter.getUuidToPgaTrackingData(visibleItems, currentFirstVisibleItem)
        synchronized(trackingStateLock) {
            uuidToTrackingData.forEach { (id, itemToBeTracked) ->
                if (id.isNotEmpty() && itemToBeTracked != null) {
                    val trackingData = idToTrackingData[id]
                    val updatedTrackingData = trackingData?.copy(
                        trackingData = itemToBeTracked
                    ) ?: DataToBeTracked(
                        isTracked = false,
                        trackingData = itemToBeTracked
                    )
                    idToTrackingData[id] = updatedTrackingData
                }
            }
            uuidToPgaTrackingData.forEach { (id, pgaMailData) ->
                if (id.isNotEmpty() && pgaMailData != null && !idToPGATrackingData.contains(id)) {
                    idToPGATrackingData[id] = DataToBeTracked(
                        isTracked = false,
                        trackingData = pgaMailData
                    )
                }
            }

            // Tracked entries that left the view are removed, so they are reported again if they
            // come back. Pending entries stay until they are tracked.
            idToTrackingData = idToTrackingData.filterNot {
                !uuidToTrackingData.containsKey(it.key) && it.value.isTracked
            }.toMutableMap()

            idToPGATrackingData = idToPGATrackingData.filterNot {
                !uuidToPgaTrackingData.containsKey(it.key) && it.value.isTracked
            }.toMutableMap()
        }
    }

    private fun RecyclerView.getFirstAndLastVisibleItemPosition(): Pair<Int, Int>? {
        val layoutManager = layoutManager as LinearLayoutManager
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
            .takeUnless { it == RecyclerView.NO_POSITION }
            ?: return null
        // With itemCount 10 and a reported last position of 12, the last position is clamped to 9.
        val itemCount = adapter!!.itemCount.takeUnless { it == 0 } ?: return null
        val lastVisibleItemPos = layoutManager.findLastVisibleItemPosition().coerceIn(0, itemCount - 1)
            .takeIf { it >= firstVisibleItemPos }
            ?: return null
        return firstVisibleItemPos to lastVisibleItemPos
    }

    /**
     * Tracks the pending items once the scrolling has stopped
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Tracking waits for idle so items that only flash past during a fling are not reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            trackItems()
        }
    }

    /**
     * Tracks the items which are not yet tracked and are waiting for tracking previously.
     * It updates the status of which one of them are failed to tracked and are waiting for more chance
     */
    private fun trackItems() {
        synchronized(trackingStateLock) {
            getItemIdsToTrack().forEach { id ->
                val trackingData = idToTrackingData[id]?.trackingData
                if (trackingData != null) {
                    // The callback runs inside the lock, so a slow callback also holds up
                    // preparation.
                    idToTrackingData[id]?.isTracked = callback.trackItem(trackingData)
                }
            }
            getPGAItemIdsToTrack().forEach { id ->
                val trackingData = idToPGATrackingData[id]?.trackingData
                if (trackingData != null) {
                    idToPGATrackingData[id]?.isTracked = callback.trackItem(trackingData)
                }
            }
        }
    }

    /**
     * Does the job of setting the latest items to be tracked by an observer
     */
    fun checkForNewItems(recyclerView: RecyclerView) {
        // The zero delta marks the call as a forced check, bypassing the same-range skip.
        onScrolled(recyclerView, 0, 0)
    }

    /**
     * resets the internal state of the tracker by emptying it's data storages
     */
    fun resetState() {
        synchronized(trackingStateLock) {
            idToTrackingData.clear()
            idToPGATrackingData.clear()
        }
    }

    /**
     * isTracked is mutable so trackItems can record the result in place.
     */
    data class DataToBeTracked(var isTracked: Boolean, val trackingData: TrackingData)
}
