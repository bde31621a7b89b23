/*
 * Turns a map of resource counts per month into two views of a timeline: a flat list of
 * placeholders and a scrollbar legend of per-year positions. transformToPlaceholders emits one
 * placeholder per counted resource in the map's own iteration order. transformToLegendState sorts
 * months newest first and sums them per year. It then shifts each year's count onto the next older
 * year and accumulates the shifted counts into fractions of the total.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TreeMap

import javax.inject.Inject

class MonthlyAggregationConverter @Inject constructor() {

    fun transformToPlaceholders(monthlyAggregation: Map<Date, Int>, desiredSize: Int): List<TimelineItem.Placeholder> {
        // desiredSize only presizes the list; its final length is the sum of all counts.
        val list = ArrayList<TimelineItem.Placeholder>(desiredSize)
        var counter = 0
        for ((key, resourcesInPage) in monthlyAggregation) {
            // A month with count 0 gives limit = counter - 1, so the range below is empty and
            // counter is unchanged.
            val limit = (counter + resourcesInPage) - 1
            for (index in counter..limit) {
                list.add(TimelineItem.Placeholder(key.time))
            }
            counter = limit + 1
        }

        return list
    }

    fun transformToLegendState(monthlyAggregation: Map<Date, Int>): LegendState {
        // Reverse order puts the newest month first, which the later year steps rely on.
        val reverseMonthToResourceCount = TreeMap<Date, Int>(Collections.reverseOrder<Any>())
        reverseMonthToResourceCount.putAll(monthlyAggregation)

        val yearToResourceCount = convertMonthToResourceCountIntoYearIntoResourceCount(reverseMonthToResourceCount)

        // We "move" the footer line of one year to the top of the next year
        val yearToResourceCountMoved = moveValueOfAllKeysByOne(yearToResourceCount)

        // The total uses the unshifted counts, so it still includes the oldest year.
        val totalNumberOfResources = yearToResourceCount.values.sum()

        val yearToPercentage = convertYearToResourceCountIntoYearToPercentage(yearToResourceCountMoved, totalNumberOfResources)
        return LegendState(yearToPercentage)
    }

    private fun convertYearToResourceCountIntoYearToPercentage(
            yearToResourceCountMoved: TreeMap<String, Int>,
            totalNumberOfResources: Int
    ): TreeMap<String, Float> {
        val reverseYearToPercentage = TreeMap<String, Float>(Collections.reverseOrder<Any>())

        var cumulativeResourceCount = 0
        for ((key, resourceCount) in yearToResourceCountMoved) {
            cumulativeResourceCount += resourceCount
            // Example: shifted {2023:0, 2022:5, 2021:3} with total 10 gives 0.0, 0.5 and 0.8. If
            // every count is 0, 0f/0f yields NaN.
            val percent: Float = cumulativeResourceCount.toFloat() / totalNumberOfResources.toFloat()

            reverseYearToPercentage[key] = percent
        }
        return reverseYearToPercentage
    }

    private fun convertMonthToResourceCountIntoYearIntoResourceCount(monthlyAggregation: Map<Date, Int>): TreeMap<String, Int> {
        // Formatting uses the default time zone, so a month near New Year may land in a different
        // year.
        val monthFormat = SimpleDateFormat("yyyy", Locale.US)
        val reverseYearToTotalResources = TreeMap<String, Int>(Collections.reverseOrder<Any>())
        for ((key, resourceCount) in monthlyAggregation) {
            val monthString = monthFormat.format(key)

            val resourceCountInThisMonth = reverseYearToTotalResources[monthString] ?: 0
            val newResourceCount = resourceCountInThisMonth + resourceCount
            reverseYearToTotalResources[monthString] = newResourceCount
        }
        return reverseYearToTotalResources
    }

    private fun moveValueOfAllKeysByOne(yearToResourcesCount: TreeMap<String, Int>): TreeMap<String, Int> {
        val yearToResourcesCountMovedByOne = TreeMap<String, Int>(Collections.reverseOrder<Any>())
        var yearAbove: String? = null
        // Newest year first: {2023:5, 2022:3, 2021:2} becomes {2023:0, 2022:5, 2021:3}.
        for ((key, _) in yearToResourcesCount) {
            if (yearAbove != null) {
                val value = yearToResourcesCount[yearAbove]!!
                yearToResourcesCountMovedByOne[key] = value
            } else {
                yearToResourcesCountMovedByOne[key] = 0
            }
            yearAbove = key
        }
        return yearToResourcesCountMovedByOne
    }
}
