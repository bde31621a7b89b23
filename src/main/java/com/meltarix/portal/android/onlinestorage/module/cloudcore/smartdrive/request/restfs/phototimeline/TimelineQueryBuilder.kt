/*
 * Turns timeline search criteria into a Jackson ObjectNode through the SearchQueryBuilder
 * combinators. buildTimelineQuery ANDs fixed restrictions (visual media, not under trash, width
 * from 100, optional creationMillis upper bound) with optional media-type, date, geo-text and
 * geo-id clauses. These optional clauses reach and as null when unused. buildGeoSuggestionsQuery
 * reuses the fixed restrictions without the creation bound and adds one prefix match. Dates come
 * from epoch millis reduced to UTC calendar days, or else from whole years, and are written as
 * zone-less timestamps covering full days.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline

import com.fasterxml.jackson.databind.node.ObjectNode
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.RangeBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.and
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.ancestor
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.exact
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.mType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.not
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.or
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder.prefixLike
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryElement
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.max
import kotlin.math.min

/**
 * Helper class to unify the timeline specific query building
 */
object TimelineQueryBuilder {
    private const val NAMESPACE_UI_FS = "ui:fs"
    private const val NAMESPACE_UI_META_USER = "ui:meta:user"
    private const val NAMESPACE_UI_META_DOCUMENT = "ui:meta:document"
    private const val NAMESPACE_UI_MEDIA = "ui:media"
    private const val NAMESPACE_UI_GEO = "ui:geo"
    private const val PROPERTY_VISUAL = "visual"
    private const val PROPERTY_WIDTH = "width"
    private const val PROPERTY_GEO_COUNTRY_NAME = "countryName"
    private const val PROPERTY_GEO_STATE_NAME = "stateName"
    private const val PROPERTY_GEO_CITY_NAME = "cityName"
    private const val PROPERTY_GEO_SUBURB_NAME = "suburbName"
    private const val PROPERTY_GEO_STREET_NAME = "streetName"
    private const val PROPERTY_CREATED_DATE = "created"
    private const val PROPERTY_CREATION_MILLIS = "creationMillis"
    /**
     * This is kept as a string because the range builder takes string bounds.
     */
    private const val MINIMUM_TIMELINE_MEDIA_WIDTH = "100"

    /**
     * Convert a given year to the starting date of that year
     */
    private fun asFromDate(year: Int): String {
        // Example: 2020 gives "2020-01-01T00:00:00.000", with no zone suffix.
        return "$year-01-01T00:00:00.000"
    }

    /**
     * Convert a given year to the ending date of that year
     */
    private fun asToDate(year: Int): String {
        // The end is inclusive to the last millisecond, so 2020 gives "2020-12-31T23:59:59.999".
        return "$year-12-31T23:59:59.999"
    }

    /**
     * Convert any given epoch to the date in UTC timezone.
     */
    private fun asUtcCalendarDate(epochMillis: Long): LocalDate {
        // The conversion uses UTC, not the device zone. Example: 0 becomes 1970-01-01, and an
        // instant just after local midnight east of UTC lands on the previous day.
        return Instant.ofEpochMilli(epochMillis).atZone(ZoneOffset.UTC).toLocalDate()
    }

    private fun asFromDate(date: LocalDate): String {
        // ISO_LOCAL_DATE yields yyyy-MM-dd, so 2023-05-01 becomes "2023-05-01T00:00:00.000".
        return "${date.format(DateTimeFormatter.ISO_LOCAL_DATE)}T00:00:00.000"
    }

    private fun asToDate(date: LocalDate): String {
        // This covers the whole day inclusively, for example "2023-05-10T23:59:59.999".
        return "${date.format(DateTimeFormatter.ISO_LOCAL_DATE)}T23:59:59.999"
    }

    /**
     * Builds a prefix-like query on the given namespace and property, restricted to
     * visual media outside of the trash.
     *
     * @param namespaceUiGeo namespace to search in.
     * @param propertyGeoName property from namespace to search in.
     * @param geoSearchText value for the query
     * @param trashPath path that the search should not include
     */
    fun buildGeoSuggestionsQuery(
        namespaceUiGeo: String,
        propertyGeoName: String,
        geoSearchText: String,
        trashPath: String
    ): ObjectNode {
        // These are the same fixed restrictions as the timeline query, minus the creationMillis
        // bound, plus one prefix match on the chosen geo property.
        return and(
            exact(NAMESPACE_UI_MEDIA, PROPERTY_VISUAL, true.toString()),
            not(ancestor(trashPath, false)),
            RangeBuilder().rangeFrom(NAMESPACE_UI_META_DOCUMENT, PROPERTY_WIDTH, MINIMUM_TIMELINE_MEDIA_WIDTH).build(),
            prefixLike(namespaceUiGeo, propertyGeoName, geoSearchText)
        ).node
    }

    /**
     * Build the timeline related query for the smartdrive REST API.
     *
     * Besides the criteria from the search params, results are restricted to
     * - visual media only
     * - resources outside of the trash
     * - a width of at least 100
     * - a creationMillis up to serverCreationTimeRangeTo, if given
     */
    fun buildTimelineQuery(
        trashPath: String,
        serverCreationTimeRangeTo: Long? = null,
        params: TimelineSearchParams
    ): ObjectNode {
        // ALL contributes no clause; other values filter on their code through mType.
        val restfsType: SearchQueryElement? = when (params.mType) {
            SearchMediaType.ALL -> null
            else -> mType(params.mType.value)
        }
        val rangeSearch: SearchQueryElement? = constructRangeSearch(params)
        val geoSearch: SearchQueryElement? = constructGeoSearch(params.geoSearchByText)
        val geoSearchById: SearchQueryElement? = constructGeoSearchById(params.geoSearchByIds)

        // The clauses are combined with and, so every non-null clause must match.
        return and(
            exact(NAMESPACE_UI_MEDIA, PROPERTY_VISUAL, true.toString()),
            not(ancestor(trashPath, false)),
            RangeBuilder().also {
                if (serverCreationTimeRangeTo != null) {
                    // The bound is sent as a decimal string of epoch milliseconds.
                    it.rangeTo(NAMESPACE_UI_FS, PROPERTY_CREATION_MILLIS, serverCreationTimeRangeTo.toString())
                }
            }.rangeFrom(NAMESPACE_UI_META_DOCUMENT, PROPERTY_WIDTH, MINIMUM_TIMELINE_MEDIA_WIDTH).build(),
            restfsType,
            rangeSearch,
            geoSearch,
            geoSearchById
        ).node
    }

    /**
     * Millisecond dates take precedence over years. If either fromDateMs or toDateMs is set, one
     * of the branches below returns, because a non-null millis value always converts to a date.
     * Years are consulted only when both millis values are null.
     */
    private fun constructRangeSearch(params: TimelineSearchParams): SearchQueryElement? {
        val rangeBuilder = RangeBuilder()
        if (params.fromDateMs != null || params.toDateMs != null) {
            val fromDate: LocalDate? = params.fromDateMs?.let { asUtcCalendarDate(it) }
            val toDate: LocalDate? = params.toDateMs?.let { asUtcCalendarDate(it) }

            if (fromDate != null && toDate != null) {
                // Reversed inputs are swapped. Example: from 2023-05-10 and to 2023-05-01 give a
                // range from 2023-05-01T00:00:00.000 to 2023-05-10T23:59:59.999.
                val minimumDate = if (fromDate < toDate) fromDate else toDate
                val maximumDate = if (fromDate > toDate) fromDate else toDate

                return rangeBuilder.range(
                    NAMESPACE_UI_META_USER,
                    PROPERTY_CREATED_DATE,
                    asFromDate(minimumDate),
                    asToDate(maximumDate)
                ).build()
            } else if (fromDate != null) {
                // With only a start date, the range is open-ended upward from the start of that
                // UTC day.
                return rangeBuilder.rangeFrom(
                    NAMESPACE_UI_META_USER,
                    PROPERTY_CREATED_DATE,
                    asFromDate(fromDate)
                ).build()
            } else if (toDate != null) {
                // With only an end date, everything up to the last millisecond of that UTC day
                // matches.
                return rangeBuilder.rangeTo(
                    NAMESPACE_UI_META_USER,
                    PROPERTY_CREATED_DATE,
                    asToDate(toDate)
                ).build()
            }
        }

        val fromYear = params.fromYear
        val toYear = params.toYear

        if (fromYear != null && toYear != null) {
            // Example: fromYear 2022 and toYear 2019 give a range from 2019-01-01T00:00:00.000 to
            // 2022-12-31T23:59:59.999.
            val minimumYear = min(fromYear, toYear)
            val maximumYear = max(fromYear, toYear)

            return rangeBuilder.range(
                NAMESPACE_UI_META_USER,
                PROPERTY_CREATED_DATE,
                asFromDate(minimumYear),
                asToDate(maximumYear)
            ).build()
        } else if (fromYear != null) {
            return rangeBuilder.rangeFrom(
                NAMESPACE_UI_META_USER,
                PROPERTY_CREATED_DATE,
                asFromDate(fromYear)
            ).build()
        } else if (toYear != null) {
            return rangeBuilder.rangeTo(
                NAMESPACE_UI_META_USER,
                PROPERTY_CREATED_DATE,
                asToDate(toYear)
            ).build()
        }

        // Null means no date restriction is added to the query.
        return null
    }

    /**
     * Matches the given text as prefix of any of the geo name properties.
     */
    private fun constructGeoSearch(geoSearchText: String?): SearchQueryElement? {
        // Null, empty or whitespace-only text adds no clause. Otherwise a match on any one of the
        // five geo levels is enough.
        if (geoSearchText.isNullOrBlank()) return null
        return or(
            prefixLike(NAMESPACE_UI_GEO, PROPERTY_GEO_COUNTRY_NAME, geoSearchText),
            prefixLike(NAMESPACE_UI_GEO, PROPERTY_GEO_STATE_NAME, geoSearchText),
            prefixLike(NAMESPACE_UI_GEO, PROPERTY_GEO_CITY_NAME, geoSearchText),
            prefixLike(NAMESPACE_UI_GEO, PROPERTY_GEO_SUBURB_NAME, geoSearchText),
            prefixLike(NAMESPACE_UI_GEO, PROPERTY_GEO_STREET_NAME, geoSearchText)
        )
    }

    private fun constructGeoSearchById(geoSearch: List<GeoSearch>?): SearchQueryElement? {
        // Only null is skipped here; a non-null empty list still calls or with zero elements.
        if (geoSearch == null) return null
        // Each GeoSearch becomes an exact match, using its type value as the property and its id
        // as the value. Any one of them matching is enough.
        return or(*geoSearch.map { exact(NAMESPACE_UI_GEO, it.type.value, it.id) }.toTypedArray())
    }
}
