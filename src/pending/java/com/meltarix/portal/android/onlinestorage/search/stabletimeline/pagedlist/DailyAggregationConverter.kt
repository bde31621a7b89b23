package com.meltarix.portal.android.onlinestorage.search.stabletimeline.pagedlist

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.TimelineItem
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.toResourceLight
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap

/**
 * This class creates lists of [TimelineItem] out of the daily aggregation.
 *
 * The job of this class is to add sections and placeholders to the list of resources.
 * It also creates the [LegendState] for the components that display years over the list.
 */
class DailyAggregationConverter {

    /**
     * This basic idea here is to create pages out of the aggregation response.
     *
     * So this function organizes the pages in the following way: It creates [TimelineItem.Section]s for every date,
     * and it creates [TimelineItem.Placeholder]s inside those sections based on the number of resources in this aggregation.
     *
     * The pages follow these rules:
     *
     * 1- For every date, add the [TimelineItem.Section].
     * 2- For that Section, add as much [TimelineItem.Placeholder] as the daily aggregation returns for the resources in the same date.
     * 3- If the page is filled, create a page for the remaining items even if they are on the same date.
     * 4- If the next date aggregation is very big, it may exceed the empty items in the current page. In this case another page is created
     *    and the remaining placeholders of that date continue on it without a new section.
     *
     * Only placeholders count toward [pageSize], sections do not.
     */
    fun transformToPages(dailyAggregation: Map<Date, Int>, pageSize: Int): ArrayList<List<TimelineItem>> {
        // Counts only placeholders on the page being built; it is reset when a page is closed, so
        // it never exceeds pageSize.
        var itemsOnCurrentPage = 0
        val pages = ArrayList<List<TimelineItem>>()
        var currentPage = mutableListOf<TimelineItem>()
        // Page order follows the map's iteration order, so callers must pass a map already sorted
        // the way the timeline is shown.
        dailyAggregation.forEach { (date, expectedResourcesCount) ->
            // (3) in KDoc
            if (itemsOnCurrentPage == pageSize) {
                // A date starting exactly on a full page opens a new page, so its section lands
                // before its first placeholder there.
                pages.add(currentPage)
                currentPage = mutableListOf()
                itemsOnCurrentPage = 0
            }

            // (1) in KDoc
            currentPage.add(TimelineItem.Section(date.time))

            // (2) in KDoc
            for (i in 1..expectedResourcesCount) {
                // create a Placeholder if current page is not full
                if (itemsOnCurrentPage < pageSize) {
                    currentPage.add(TimelineItem.Placeholder(date.time))
                    itemsOnCurrentPage++
                } else {
                    // (4) in KDoc
                    pages.add(currentPage)
                    currentPage = mutableListOf()

                    // the new page continues with the placeholders of the same date
                    currentPage.add(TimelineItem.Placeholder(date.time))
                    // Set to 1, not 0, because the placeholder just added already counts toward
                    // the new page.
                    itemsOnCurrentPage = 1
                }
            }
        }

        // itemsOnCurrentPage is only zero if no placeholder was added to the current page
        if (itemsOnCurrentPage > 0) {
            // A trailing page holding only sections (dates with a count of zero or less) is
            // dropped; an empty map gives an empty list.
            pages.add(currentPage)
        }

        return pages
    }

    /**
     * Places resources instead of placeholders in the appropriate places, if we have Resources returned by search.
     */
    fun addSectionsToCurrentPage(dailyAggregation: Map<Date, Int>, resources: List<Resource>, startPosition: Int): List<TimelineItem> {
        if (resources.isEmpty()) {
            return emptyList()
        }

        // Skip dates before startPosition
        var aggregationDatesPassed = 0
        var resourcesAdded = 0
        val modelList = mutableListOf<TimelineItem>()

        dailyAggregation.forEach { (date, expectedResourcesCount) ->
            // Check if the date is before startIndex
            if (aggregationDatesPassed <= startPosition - expectedResourcesCount) {
                aggregationDatesPassed += expectedResourcesCount
            } else {
                // Don't put a Section if the aggregation is continuing from the next date, so we didn't "pass" it yet from aggregation.
                // Don't put a Section if we are continuing from previous page and don't have a Placeholder where to put it
                if (modelList.size == 0 && aggregationDatesPassed != startPosition) {
                    // Add the remaining resources of the date the previous page ended in
                    val previouslyUnusedPlaceholders = expectedResourcesCount - (startPosition - aggregationDatesPassed)

                    for (i in 1..previouslyUnusedPlaceholders) {
                        if (resourcesAdded >= resources.size) {
                            return modelList
                        }
                        modelList.add(TimelineItem.Resource(resources[resourcesAdded].toResourceLight()))
                        resourcesAdded++
                    }
                    // a new date in aggregation started, so section needs to be put, and resource counting starts from beginning.
                    aggregationDatesPassed = startPosition
                } else {
                    // All resources are placed
                    if (resourcesAdded == resources.size) {
                        // Returning here keeps a section from being added when no resource is left
                        // to follow it.
                        return modelList
                    }

                    // Place new section in this aggregation
                    modelList.add(TimelineItem.Section(date.time))

                    for (i in 1..expectedResourcesCount) {
                        if (resourcesAdded >= resources.size) {
                            return modelList
                        }
                        // filled with resources
                        modelList.add(TimelineItem.Resource(resources[resourcesAdded].toResourceLight()))
                        resourcesAdded++
                    }
                }
            }
        }
        return modelList
    }

    fun transformToLegendState(dailyAggregation: Map<Date, Int>): LegendState {
        // Reverse order puts the newest date first, so years are listed newest first.
        val sortedDailyAggregation = TreeMap<Date, Int>(reverseOrder())
        sortedDailyAggregation.putAll(dailyAggregation)
        val yearToResourcesCount = convertDayToResourceCountIntoYearIntoResourceCount(sortedDailyAggregation)

        val totalNumberOfResources = yearToResourcesCount.values.sum()
        // After the shift each year holds the count of all newer years, i.e. its starting offset
        // rather than its own size.
        val yearToOffsetForThisYear = moveValueOfAllKeysByOne(yearToResourcesCount)
        val yearToPercentage = convertYearToResourceCountIntoYearToPercentage(yearToOffsetForThisYear, totalNumberOfResources)

        return LegendState(yearToPercentage)
    }

    private fun convertYearToResourceCountIntoYearToPercentage(yearToResourcesCount: TreeMap<String, Int>, totalNumberOfResources: Int): TreeMap<String, Float> {
        val yearToPercentage = TreeMap<String, Float>(reverseOrder())
        var totalSum = 0
        // Running sum of shifted counts: with 2024=10 and 2023=30, the shifted map is 2024=0,
        // 2023=10, giving 0.0 and 0.25 of a total of 40.
        yearToResourcesCount.forEach { (date, resourcesCount) ->
            totalSum += resourcesCount
            // A total of zero gives NaN for every year.
            yearToPercentage[date] = totalSum.toFloat() / totalNumberOfResources
        }
        return yearToPercentage
    }

    private fun convertDayToResourceCountIntoYearIntoResourceCount(dailyAggregation: Map<Date, Int>): TreeMap<String, Int> {
        // Locale.US keeps the year in ASCII digits so the string keys sort as years; the local
        // time zone decides which year a date near midnight falls in.
        val simpleDateFormat = SimpleDateFormat("yyyy", Locale.US)
        val yearToResourcesCount = TreeMap<String, Int>(reverseOrder())

        dailyAggregation.forEach { (date, resourcesCount) ->
            val formattedDate = simpleDateFormat.format(date)
            val resources = yearToResourcesCount.get(formattedDate) ?: 0
            yearToResourcesCount.put(formattedDate, resourcesCount + resources)
        }

        return yearToResourcesCount
    }

    /**
     * The value of each key is put into the key after it, the first key gets 0. This way every year
     * is mapped to the number of resources before it. Keep in mind that yearToResourcesCount should
     * be reverse sorted.
     */
    private fun moveValueOfAllKeysByOne(yearToResourcesCount: TreeMap<String, Int>): TreeMap<String, Int> {
        val resultYearToResourceCount = TreeMap<String, Int>(reverseOrder())
        var previousKey: String? = null

        yearToResourcesCount.forEach { (date, resourcesCount) ->
            if (previousKey != null) {
                // Takes only the previous year's own count, not a running sum; the running sum is
                // built later in convertYearToResourceCountIntoYearToPercentage.
                resultYearToResourceCount.put(date, yearToResourcesCount[previousKey]!!)
            } else {
                resultYearToResourceCount[date] = 0
            }
            previousKey = date
        }

        return resultYearToResourceCount
    }
}
