package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar.LegendState
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TreeMap

/**
 * Converts a daily aggregation of the available resources into timeline items.
 *
 * Daily aggregation means that for each day the nr of available resources is available.
 * This Model is used to convert this daily aggregation in sections and placeholders.
 *
 */
class DailyAggregationConverter {

    /**
     * Converts the daily aggregation into a list of pages.
     * Each page is a list of TimelineItems consisting of sections and placeholders and holds at most pageSize placeholders.
     *
     * @param dailyAggregation the daily aggregation
     * @param pageSize the page size
     * @return a list of pages
     */
    fun transformToPages(dailyAggregation: Map<Date, Int>, pageSize: Int): ArrayList<MutableList<TimelineItem>> {
        // Pages are filled in map iteration order, so the caller's map order decides the timeline
        // order.
        val allPages: ArrayList<MutableList<TimelineItem>> = arrayListOf()

        // Counts only placeholders on the current page; section headers do not count toward
        // pageSize.
        var currentPosition = 0
        var currentPage = arrayListOf<TimelineItem>()
        dailyAggregation.forEach {
            val section = it.key
            val resourcesForThisSection = it.value
            // A page that filled up exactly at a day boundary is closed here, so the next day's
            // section opens the new page.
            if (currentPosition == pageSize) {
                currentPosition = 0
                allPages.add(currentPage)
                currentPage = arrayListOf()
            }
            currentPage.add(TimelineItem.Section(section.time))
            (0 until resourcesForThisSection).forEach {
                if (currentPosition < pageSize) {
                    currentPage.add(TimelineItem.Placeholder(section.time))
                    currentPosition++
                } else {
                    allPages.add(currentPage)
                    // Starts at 1 because the placeholder that overflowed opens the new page.
                    currentPosition = 1
                    currentPage = arrayListOf(TimelineItem.Placeholder(section.time))
                }
            }
        }

        // An empty aggregation returns no pages. A trailing page holding only sections of
        // zero-count days is dropped.
        if (currentPosition > 0) {
            allPages.add(currentPage)
        }

        return allPages
    }

    /**
     * Adds sections to the given list of resources based on the daily aggregation.
     *
     * @param dailyAggregation the daily aggregation
     * @param resources the resources of the current page
     * @param startPosition the start position in the existing list
     * @return a list of resources with sections
     */
    fun addSectionsToCurrentPageWithResources(dailyAggregation: Map<Date, Int>, resources: List<Resource>, startPosition: Int): List<TimelineItem> {
        val resourcesAsTimelineItems = ArrayList<TimelineItem.Resource>(resources.size)

        resources.forEach { resourcesAsTimelineItems.add(TimelineItem.Resource(it.toResourceLight())) }

        return addSectionsToCurrentPageWithTimelineItems(dailyAggregation, resourcesAsTimelineItems, startPosition)
    }

    /**
     * Adds sections to the given list of [TimelineItem]s based on the daily aggregation.
     *
     * @param dailyAggregation the daily aggregation
     * @param resources the resources of the current page
     * @param startPosition the start position in the existing list
     * @return a list of resources with sections
     */
    fun addSectionsToCurrentPageWithTimelineItems(dailyAggregation: Map<Date, Int>, resources: List<TimelineItem>, startPosition: Int): List<TimelineItem> {
        // startPosition is a placeholder index, as counted by transformToPages without sections.
        if (resources.isNullOrEmpty()) {
            return emptyList()
        }

        var existingListIndex = 0
        var resourceIndex = 0
        val result = arrayListOf<TimelineItem>()

        dailyAggregation.forEach entry@{
            val section = it.key.time
            val numberPlaceholdersForCurrentSection = it.value

            // Days that end at or before startPosition are skipped. With days {3, 4} and
            // startPosition 5, the first day is skipped and existingListIndex becomes 3.
            if (existingListIndex <= startPosition - numberPlaceholdersForCurrentSection) {
                existingListIndex += numberPlaceholdersForCurrentSection
                return@entry
            } else if (result.size == 0 && existingListIndex != startPosition) {
                // the page starts in the middle of this day, so its section was already added earlier
                val delta = numberPlaceholdersForCurrentSection - (startPosition - existingListIndex)
                (1..delta).forEach loop@{
                    if (resourceIndex < resources.size) {
                        result.add(resources[resourceIndex++])
                        return@loop
                    } else {
                        return result
                    }
                }
                // Later days then take the section branch, because the index no longer differs
                // from startPosition.
                existingListIndex = startPosition
            } else {
                // Stops before adding a section that would have no resources under it.
                if (resourceIndex == resources.size) {
                    return result
                }
                result.add(TimelineItem.Section(section))
                (1..numberPlaceholdersForCurrentSection).forEach {
                    if (resourceIndex < resources.size) {
                        result.add(resources[resourceIndex++])
                    } else {
                        return result
                    }
                }
            }
        }
        return result
    }

    /**
     * Computes a legend state for this DailyAggregation. The legend state has the information which
     * year is placed at which position on a scale which ranges from 0.0 to 1.0.
     *
     * @param dailyAggregation the daily aggregation
     * @return a legendState
     */
    fun transformToLegendState(dailyAggregation: Map<Date, Int>): LegendState {
        // Sorted newest first, so the cumulative sums below run from the newest year backwards.
        val sortedMap = TreeMap<Date, Int>(Collections.reverseOrder())
        sortedMap.putAll(dailyAggregation)
        val yearToResourcesCount = convertDayToResourceCountIntoYearIntoResourceCount(sortedMap)
        val resourceCount = yearToResourcesCount.values.sum()

        // With 2019:10, 2018:30 and 2017:60, the shift gives 2019:0, 2018:10, 2017:30. The
        // fractions are then 2019:0.0, 2018:0.1 and 2017:0.4, which mark where each year begins.
        val transformedData = convertYearToResourceCountIntoYearToPercentage(moveValueOfAllKeysByOne(yearToResourcesCount), resourceCount)
        return LegendState(transformedData)
    }

    private fun convertYearToResourceCountIntoYearToPercentage(yearToResourcesCount: TreeMap<String, Int>, totalNumberOfResources: Int): TreeMap<String, Float> {
        val yearToResourcesCountSorted = TreeMap<String, Float>(Collections.reverseOrder())

        var currentBase = 0
        yearToResourcesCount.forEach {
            currentBase += it.value
            // Divides by the total of all years, so each value stays between 0.0 and 1.0.
            yearToResourcesCountSorted[it.key] = (currentBase.toFloat() / totalNumberOfResources)
        }

        return yearToResourcesCountSorted
    }

    private fun convertDayToResourceCountIntoYearIntoResourceCount(dailyAggregation: Map<Date, Int>): TreeMap<String, Int> {
        // Locale.US keeps the digits ASCII, so string keys of four-digit years sort in year order.
        val yearFormat = SimpleDateFormat("yyyy", Locale.US)

        val yearToResourcesCountSorted = TreeMap<String, Int>(Collections.reverseOrder())
        dailyAggregation.forEach {
            val resourcesCount = it.value

            val year = yearFormat.format(it.key)
            // Days of the same year are summed into one entry.
            yearToResourcesCountSorted[year] =
                (yearToResourcesCountSorted[year] ?: 0) + resourcesCount
        }

        return yearToResourcesCountSorted
    }

    /**
     * Moves the value of each year to the year before it. So value of 2019 is moved to 2018, value of 2018 is moved to 2017 and so on.
     * This is needed in order to compute the same resource count of each year as a boundary of each present year.
     *
     * @param yearToResourcesCount map holding the resource count of each year as a value
     * @return map with the boundary resourceCount of each present year as a value
     */
    private fun moveValueOfAllKeysByOne(yearToResourcesCount: TreeMap<String, Int>): TreeMap<String, Int> {
        val recalculatedYearLegend = TreeMap<String, Int>(Collections.reverseOrder())
        var lastKey: String? = null
        yearToResourcesCount.keys.forEach {
            if (lastKey != null) {
                recalculatedYearLegend[it] = yearToResourcesCount[lastKey]!!
            } else {
                // The newest year has no newer year before it, so it starts at 0.
                recalculatedYearLegend[it] = 0
            }
            lastKey = it
        }
        return recalculatedYearLegend
    }
}
