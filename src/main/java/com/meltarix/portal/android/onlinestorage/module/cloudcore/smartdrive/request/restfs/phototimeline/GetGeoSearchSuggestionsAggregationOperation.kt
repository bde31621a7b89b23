/*
 * Builds a multi-facet POST to search/facets with five levels: country, state, city, suburb and
 * street. For each level, a suggestions query matches the search text against the level's name
 * property, and a facet is requested on the level's id-name property in the ui:geo namespace. The
 * server reply is read as a raw type whose per-level maps are keyed by JSON text. parseResponse
 * decodes each key into an OsmLocation and pairs it with its count. getHeaders sets an Accept
 * header for the multi-facet media type. The search text is the only state this class adds to the
 * parcel, and one lazily created mapper handles both response and key parsing.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.OsmLocation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.OsmLocationAndCount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseCount
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeoSearchSuggestionsAggregation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeoSearchSuggestionsAggregationRaw
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.LocalDataSyncFailedException
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.BodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.NonParcelableBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets.FacetBody
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets.FacetOperations
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.facets.GeoSuggestionsMultiFacetBody
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.JacksonUtils

import okhttp3.Response

open class GetGeoSearchSuggestionsAggregationOperation : AbstractRestFSOperation<ResponseGeoSearchSuggestionsAggregation> {

    /**
     * Created on first use; parseResponse enables READ_ENUMS_USING_TO_STRING on it, and that
     * setting also applies to the key decoding in parseOsmLocationForGeoIdName because both use
     * this same mapper.
     */
    private val mapper: ObjectMapper by lazy { SafeObjectMapper() }
    /**
     * Matched by every level's suggestions query; written to the parcel after the superclass
     * state.
     */
    private var geoSearchText: String

    /**
     * Name properties are what the queries search. Id-name properties are the facet keys that the
     * request asks for and that parseResponse reads back.
     */
    object Property {
        object GeoName {
            const val COUNTRY_NAME = "countryName"
            const val STATE_NAME = "stateName"
            const val CITY_NAME = "cityName"
            const val SUBURB_NAME = "suburbName"
            const val STREET_NAME = "streetName"
        }

        object GeoIdName {
            const val COUNTRY_ID_NAME = "countryIdName"
            const val STATE_ID_NAME = "stateIdName"
            const val CITY_ID_NAME = "cityIdName"
            const val SUBURB_ID_NAME = "suburbIdName"
            const val STREET_ID_NAME = "streetIdName"
        }
    }

    object Query {
        const val COUNTRY_QUERY = "countryQuery"
        const val STATE_QUERY = "stateQuery"
        const val CITY_QUERY = "cityQuery"
        const val SUBURB_QUERY = "suburbQuery"
        const val STREET_QUERY = "streetQuery"
    }

    /**
     * Reads the superclass state first and then the text, mirroring writeToParcel; a null string
     * throws.
     */
    constructor(input: Parcel) : super(input) {
        geoSearchText = input.readString()!!
    }

    /**
     * Fixes the path to search/facets and the method to POST; the null and empty-string superclass
     * arguments are passed as they stand.
     */
    constructor(accountId: AccountId, geoSearchText: String) :
            super(FACETS_REQUEST_PATH, Method.POST, null, accountId, "") {
        this.geoSearchText = geoSearchText
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(geoSearchText)
    }

    /**
     * Names the raw type, not ResponseGeoSearchSuggestionsAggregation, because parseResponse
     * reshapes the raw result into the final one itself.
     */
    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructType(ResponseGeoSearchSuggestionsAggregationRaw::class.java)
    }

    /**
     * Reads the body into the raw type with JacksonUtils.readValueOrNull, then turns each level's
     * ui:geo map into a list of locations with counts; a null raw result yields null.
     */
    override fun parseResponse(response: Response): ResponseGeoSearchSuggestionsAggregation? {
        // Set on every call before reading, so the first parse already uses it; enabling it again
        // leaves the mapper unchanged.
        mapper.enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)
        val stream = response.body?.byteStream()
        // use closes the stream after parsing, even when parsing throws.
        return stream.use { input ->
            (JacksonUtils.readValueOrNull(mapper, input, getResponseType(mapper.typeFactory)) as ResponseGeoSearchSuggestionsAggregationRaw?)?.let {
                // Each level's map is looked up under that level's own id-name key; for example,
                // countryQuery is read from the entry under countryIdName.
                ResponseGeoSearchSuggestionsAggregation(
                        countryQuery = parseOsmLocationForGeoIdName(it.countryQuery.uiGeo, Property.GeoIdName.COUNTRY_ID_NAME),
                        cityQuery = parseOsmLocationForGeoIdName(it.cityQuery.uiGeo, Property.GeoIdName.CITY_ID_NAME),
                        suburbQuery = parseOsmLocationForGeoIdName(it.suburbQuery.uiGeo, Property.GeoIdName.SUBURB_ID_NAME),
                        streetQuery = parseOsmLocationForGeoIdName(it.streetQuery.uiGeo, Property.GeoIdName.STREET_ID_NAME),
                        stateQuery = parseOsmLocationForGeoIdName(it.stateQuery.uiGeo, Property.GeoIdName.STATE_ID_NAME)
                )
            }
        }
    }

    /**
     * Takes the inner map stored under geoIdName and turns each entry into an OsmLocationAndCount,
     * decoding the key as OsmLocation JSON and keeping the entry's count. A missing id-name gives
     * an empty list. A key that is not valid OsmLocation JSON throws JsonProcessingException and
     * fails the whole parse. Example: a cityIdName map with two keys whose counts are 4 and 1
     * gives two entries with counts 4 and 1, in the map's iteration order.
     */
    @Throws(JsonProcessingException::class)
    private fun parseOsmLocationForGeoIdName(
            geoIdNameToOsmModelAndCount: Map<String, Map<String, ResponseCount>>,
            geoIdName: String
    ): List<OsmLocationAndCount> {
        return geoIdNameToOsmModelAndCount[geoIdName]?.map {
            OsmLocationAndCount(
                    mapper.readValue(it.key, OsmLocation::class.java),
                    it.value.count
            )
        } ?: listOf()
    }

    /**
     * Copies the superclass headers into a new mutable map and sets Accept, replacing any Accept
     * value the superclass supplied.
     */
    override fun getHeaders(context: Context): MutableMap<String, String> {
        return super.getHeaders(context).toMutableMap().also { headers ->
            headers.put("Accept", ACCEPT_HEADER)
        }
    }

    /**
     * Builds one facet body per level and wraps all five in GeoSuggestionsMultiFacetBody;
     * geoSearchText is read when build() runs.
     */
    override fun builder(): AbstractBodyBuilder = object : NonParcelableBodyBuilder() {
        override fun build(): ContainerNode<*> {
            return BodyBuilder(
                    GeoSuggestionsMultiFacetBody(
                            countryQuery = createFacetBody(Property.GeoName.COUNTRY_NAME, Property.GeoIdName.COUNTRY_ID_NAME),
                            stateQuery = createFacetBody(Property.GeoName.STATE_NAME, Property.GeoIdName.STATE_ID_NAME),
                            cityQuery = createFacetBody(Property.GeoName.CITY_NAME, Property.GeoIdName.CITY_ID_NAME),
                            suburbQuery = createFacetBody(Property.GeoName.SUBURB_NAME, Property.GeoIdName.SUBURB_ID_NAME),
                            streetQuery = createFacetBody(Property.GeoName.STREET_NAME, Property.GeoIdName.STREET_ID_NAME)
                    )
            ).build()
        }
    }

    /**
     * For each level, the query gets the level's name property, the search text and the path made
     * from the trash alias. The facet asks for the level's id-name under ui:geo, with a
     * FacetOperations built from null and an empty array. For example, the city level queries
     * cityName and facets on cityIdName, which is the key parseResponse later reads.
     */
    private fun createFacetBody(propertyGeoName: String, propertyGeoIdName: String): FacetBody {
        return FacetBody(
                TimelineQueryBuilder.buildGeoSuggestionsQuery(
                        namespaceUiGeo = NAMESPACE_UI_GEO,
                        propertyGeoName = propertyGeoName,
                        geoSearchText = geoSearchText,
                        trashPath = "../" + SmartDriveCommunicator.aliases.trash
                ),
                mapOf(
                        NAMESPACE_UI_GEO to mapOf(
                                propertyGeoIdName to FacetOperations(null, arrayOf())
                        )
                )
        )
    }

    /**
     * A no-op, so this step leaves the parsed suggestions unchanged.
     */
    override fun convertURLsToInternalIds(responseWithRelativePaths: ResponseGeoSearchSuggestionsAggregation?) = Unit

    /**
     * Also a no-op: suggestions are not stored locally, so this override never throws.
     */
    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: ResponseGeoSearchSuggestionsAggregation?, headers: Map<String, String>) = Unit

    companion object {

        /**
         * Sent as the Accept value by getHeaders.
         */
        private const val ACCEPT_HEADER = "application/vnd.ui.restfs.multifacetquery+json"
        private const val NAMESPACE_UI_GEO = "ui:geo"
        private const val FACETS_REQUEST_PATH = "search/facets"

        @JvmField
        val CREATOR: Parcelable.Creator<GetGeoSearchSuggestionsAggregationOperation> =
                object : Parcelable.Creator<GetGeoSearchSuggestionsAggregationOperation> {
                    override fun createFromParcel(source: Parcel): GetGeoSearchSuggestionsAggregationOperation {
                        return GetGeoSearchSuggestionsAggregationOperation(source)
                    }

                    override fun newArray(size: Int): Array<GetGeoSearchSuggestionsAggregationOperation?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
