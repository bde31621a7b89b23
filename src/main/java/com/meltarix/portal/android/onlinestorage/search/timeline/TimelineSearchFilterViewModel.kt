/*
 * Holds the timeline search filter state, made up of the search params (year bounds, media type
 * and geo filters) and the list of selectable years, and exposes both as read-only LiveData. The
 * screen calls initialize once, which either restores both values from a saved Bundle or works out
 * defaults on ioDispatcher from the store's earliest and latest dates. From then on, each params
 * value the observer receives is forwarded to the event bus. The year and media handlers derive
 * new params from the current value, so they need params to be set first. onSaveInstanceState
 * writes what initialize reads back.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.SearchMediaType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.RoomTimelineStore

import java.util.Calendar

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimelineSearchFilterViewModel(
    private val roomTimelineStore: RoomTimelineStore,
    private val timelineSearchEventBus: TimelineSearchEventBus,
    private val ioDispatcher: CoroutineContext,
) : ViewModel() {

    /**
     * Makes initialize run only once per ViewModel, so a later call from a recreated screen
     * neither adds a second observer nor resets the filters.
     */
    private var initialized: Boolean = false

    private val timelineSearchParams = MutableLiveData<TimelineSearchParams>()
    val timelineSearchParamsLiveData = timelineSearchParams as LiveData<TimelineSearchParams>

    private val yearRange = MutableLiveData<ArrayList<Int>>()
    val yearRangeLiveData = yearRange as LiveData<ArrayList<Int>>

    fun initialize(savedState: Bundle?, searchParams: TimelineSearchParams?) {
        if (!initialized) {
            initialized = true

            // Subscribers on the bus see restored, default and user-edited params the same way.
            timelineSearchParams.observeForever { timelineSearchEventBus.post(it) }

            // The saved state is used only when the year range key is present, and the params are
            // then read from the same Bundle.
            if (savedState?.getIntegerArrayList(STATE_YEAR_RANGE) != null) {
                yearRange.value = savedState.getIntegerArrayList(STATE_YEAR_RANGE)
                timelineSearchParams.value = savedState.getParcelable(STATE_SEARCH_PARAMS)
            } else {
                initDefaultSearchParams(searchParams)
            }
        }
    }

    /**
     * Reads the store's date bounds on ioDispatcher and hands the results back with postValue,
     * because this block runs off the main thread.
     */
    private fun initDefaultSearchParams(searchParams: TimelineSearchParams?) = viewModelScope.launch {
        withContext(ioDispatcher) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = roomTimelineStore.maxDate
            val maxYear = calendar.get(Calendar.YEAR)
            calendar.timeInMillis = roomTimelineStore.minDate
            val minYear = calendar.get(Calendar.YEAR)

            val yearRange = ArrayList<Int>()
            // For example, a minDate in 2019 and a maxDate in 2022 give [2019, 2020, 2021, 2022].
            for (i in minYear..maxYear) {
                yearRange.add(i)
            }

            var timelineSearchParams: TimelineSearchParams = searchParams ?: TimelineSearchParams()

            // Missing bounds are filled one by one, so a caller's fromYear of 2020 with no toYear
            // keeps 2020 and gets maxYear as toYear.
            if (timelineSearchParams.toYear == null && timelineSearchParams.fromYear == null) {
                timelineSearchParams = timelineSearchParams.copy(fromYear = minYear, toYear = maxYear)
            }
            if (timelineSearchParams.fromYear == null) {
                timelineSearchParams = timelineSearchParams.copy(fromYear = minYear)
            }
            if (timelineSearchParams.toYear == null) {
                timelineSearchParams = timelineSearchParams.copy(toYear = maxYear)
            }

            // The caller's geo text is copied only when it is non-blank and the params do not
            // already carry geo text.
            if (!searchParams?.geoSearchByText.isNullOrBlank()) {
                if (timelineSearchParams.geoSearchByText == null) {
                    timelineSearchParams = timelineSearchParams.copy(geoSearchByText = searchParams?.geoSearchByText)
                }
            }
            searchParams?.geoSearchByIds?.let {
                timelineSearchParams = timelineSearchParams.copy(geoSearchByIds = it)
            }

            this@TimelineSearchFilterViewModel.yearRange.postValue(yearRange)
            this@TimelineSearchFilterViewModel.timelineSearchParams.postValue(timelineSearchParams)
        }
    }

    fun toYearSelected(toYear: Int) {
        // Picking the year that is already set does nothing. Otherwise the current fromYear is
        // kept, and the non-null assertions require both years to be set.
        if (toYear != timelineSearchParams.value?.toYear) {
            onTimeRangeChanged(timelineSearchParams.value!!.fromYear!!, toYear)
        }
    }

    fun fromYearSelected(fromYear: Int) {
        // Mirrors toYearSelected, keeping the current toYear as the upper bound.
        if (fromYear != timelineSearchParams.value?.fromYear) {
            onTimeRangeChanged(fromYear, timelineSearchParams.value!!.toYear!!)
        }
    }

    private fun onTimeRangeChanged(from: Int, to: Int) {
        timelineSearchParams.postValue(timelineSearchParams.value?.copy(fromYear = from, toYear = to))
    }

    fun toggleVideos() {
        toggleSearchMediaType(SearchMediaType.VIDEOS)
    }

    fun togglePhotos() {
        toggleSearchMediaType(SearchMediaType.PHOTOS)
    }

    /**
     * Clicking the active type resets the filter to ALL. For example, togglePhotos while mType is
     * PHOTOS gives ALL, and while mType is VIDEOS it gives PHOTOS.
     */
    private fun toggleSearchMediaType(clickedType: SearchMediaType) {
        var type = clickedType
        if (clickedType == timelineSearchParams.value?.mType) {
            type = SearchMediaType.ALL
        }

        timelineSearchParams.postValue(timelineSearchParams.value?.copy(mType = type))
    }

    /**
     * Saves under the same keys that initialize checks when restoring.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putIntegerArrayList(STATE_YEAR_RANGE, yearRange.value)
        outState.putParcelable(STATE_SEARCH_PARAMS, timelineSearchParams.value)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels coroutines still running in the scope, including a default computation that has
        // not finished.
        viewModelScope.cancel()
    }

    companion object {
        const val STATE_SEARCH_PARAMS = "STATE_SEARCH_PARAMS"
        const val STATE_YEAR_RANGE = "STATE_YEAR_RANGE"
    }
}
