/*
 * Turns a daily aggregation response into a map from day to count, with the newest day first. The
 * date strings under the createdate namespace are parsed as days in GMT. A null response, or one
 * without that namespace, gives an empty map.
 */
package com.meltarix.portal.android.onlinestorage.search

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseCount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseDailyAggregation
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap

class DailyAggregationResponseConverter {

    @Throws(ParseException::class)
    fun convertResponseToDailyAggregation(response: ResponseDailyAggregation?): Map<Date, Int> {
        val dailyAggregationMap = TreeMap<Date, Int>(Collections.reverseOrder())
        if (response != null && response.createdDates().isNotEmpty()) {
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // With GMT, each key is midnight UTC of its day, whatever the device time zone.
            formatter.timeZone = TimeZone.getTimeZone("GMT")

            // A malformed date string throws ParseException, which leaves this method and discards
            // the partly built map.
            response.createdDates().entries.forEach { (date, responseCount) ->
                dailyAggregationMap[formatter.parse(date)] = responseCount.count
            }
        }
        return dailyAggregationMap
    }

    /**
     * A missing namespace gives an empty map, so the isNotEmpty check covers that case too.
     */
    private fun ResponseDailyAggregation.createdDates(): Map<String, ResponseCount> =
        if (namespacesToProperties.containsKey("createdate")) namespacesToProperties.getValue("createdate") else emptyMap()
}
