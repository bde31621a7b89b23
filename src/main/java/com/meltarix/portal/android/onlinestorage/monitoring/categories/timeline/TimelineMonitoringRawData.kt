package com.meltarix.portal.android.onlinestorage.monitoring.categories.timeline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Raw data for creating a timeline monitoring entry.
 */
@Parcelize
data class TimelineMonitoringRawData(
    val lowResThumbnailLoadingTimes: MutableList<Long> = ArrayList(),
    val highResThumbnailLoadingTimes: MutableList<Long> = ArrayList(),
    val lowResThumbnailRequestTimes: MutableList<Long> = ArrayList(),
    val highResThumbnailRequestTimes: MutableList<Long> = ArrayList(),
    var numberTimesFastScrollUsed: Int = 0,
    var numberOfPagesLoaded: Int = 0,
    var numberOfLowResThumbnailsRequests: Int = 0,
    var numberOfHighResThumbnailsRequests: Int = 0,
    var totalNumberOfPhotos: Int? = null
) : Parcelable
