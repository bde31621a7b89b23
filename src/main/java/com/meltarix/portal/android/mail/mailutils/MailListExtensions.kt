/*
 * Marks where date section headers go in a mail list and lets the caller insert them. Ads and
 * undated items are skipped, each remaining item is classed by calendar day against the current
 * time, and only the first item of each header kind gets a position.
 */
package com.meltarix.portal.android.mail.mailutils

import com.meltarix.portal.sequence.takeIncludingFirst

import java.util.Calendar

/**
 * Fills [mapOfSectionHeaderPositions] with the section headers of this list and hands it to [applySections].
 * Each header position is shifted by the number of headers placed before it.
 */
fun <T> List<T>.withSectionHeaders(
    mapOfSectionHeaderPositions: MutableMap<Int, SectionHeader>,
    isAd: (T) -> Boolean,
    getInternalDateOfItem: (T) -> Long?,
    applySections: (Map<Int, SectionHeader>) -> List<T>,
    getCurrentTime: () -> Long = System::currentTimeMillis
): List<T> {
    // Cleared first so that the map holds only this call's headers.
    mapOfSectionHeaderPositions.clear()
    val currentTime = getCurrentTime()
    val calendar = Calendar.getInstance()

    // Keys are shifted by the number of headers placed before them: headers at items 3 and 7
    // become keys 3 and 8, because the first inserted header pushes later items down by one.
    asSequence()
        .mapIndexedNotNull { index, item ->
            if (isAd(item)) {
                return@mapIndexedNotNull null
            }
            val itemInternalDate = getInternalDateOfItem(item) ?: return@mapIndexedNotNull null
            getSectionHeader(itemInternalDate, currentTime, calendar)
                ?.let { header -> index to header }
        }
        .distinctBy(Pair<Int, SectionHeader>::second)
        .takeIncludingFirst { (_, header) -> header == SectionHeader.Older }
        .forEachIndexed { headerAdded, (position, header) ->
            mapOfSectionHeaderPositions[position + headerAdded] = header
        }

    return applySections(mapOfSectionHeaderPositions)
}

private fun getSectionHeader(
    internalDateOfItem: Long,
    currentTime: Long,
    calendar: Calendar
): SectionHeader? {
    calendar.timeInMillis = internalDateOfItem
    val consideredDateDayId = getDayId(calendar)

    calendar.timeInMillis = currentTime
    val currentDateDayId = getDayId(calendar)

    calendar.add(Calendar.DAY_OF_YEAR, -1)
    val yesterdayDayId = getDayId(calendar)

    // Dates from today or later get no header.
    if (consideredDateDayId >= currentDateDayId) {
        return null
    }

    return when (consideredDateDayId) {
        yesterdayDayId -> SectionHeader.Yesterday
        else -> SectionHeader.Older
    }
}

/**
 * Day 32 of 2024 gives 2024032, so ids keep date order across years.
 */
private fun getDayId(calendar: Calendar): Int = calendar.get(Calendar.DAY_OF_YEAR) + calendar.get(Calendar.YEAR) * 1000
