/*
 * Turns a monthly aggregation response into a map from the start of each month to its item count,
 * ordered newest month first. Counts are read from the createdYearMonth property of the
 * ui:meta:user namespace, and a null response or missing data yields an empty map.
 */
package com.meltarix.portal.android.onlinestorage.search

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Count
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseMonthlyAggregation

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TreeMap

import javax.inject.Inject

class MonthlyAggregationResponseConverter @Inject constructor() {

    @Throws(ParseException::class)
    fun convertResponseToMonthlyAggregation(monthlyAggregation: ResponseMonthlyAggregation?): Map<Date, Int> {

        // A TreeMap with reverse ordering sorts the Date keys in descending order, and if two keys
        // parse to the same Date, the later count wins.
        val monthlyAggregationConverted: MutableMap<Date, Int> = TreeMap(Collections.reverseOrder())

        if (monthlyAggregation != null && !createdDates(monthlyAggregation).isEmpty()) {
            val dateFormat = SimpleDateFormat("yyyy-MM", Locale.US)

            createdDates(monthlyAggregation).forEach {
                // Each key must be in yyyy-MM form, and a parse failure throws ParseException out
                // of the method, so the partly filled map is dropped.
                val date = dateFormat.parse(it.key)
                monthlyAggregationConverted[date] = it.value.count
            }
        }

        return monthlyAggregationConverted
    }

    private fun createdDates(responseMonthlyAggregation: ResponseMonthlyAggregation): Map<String, Count> {
        return if (responseMonthlyAggregation.namespacesToProperties.containsKey("ui:meta:user") &&
            responseMonthlyAggregation.namespacesToProperties.getValue("ui:meta:user").containsKey("createdYearMonth")
        ) {
            responseMonthlyAggregation.namespacesToProperties.getValue("ui:meta:user").getValue("createdYearMonth")
        } else {
            emptyMap()
        }
    }
}
