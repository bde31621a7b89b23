/*
 * Seven location levels, each holding a fixed string in value; GeoSearch parcels a constant's
 * name, not this string.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline

enum class GeoLocationType(val value: String) {
    COUNTRY("countryId"),
    STATE("stateId"),
    COUNTY("countyId"),
    CITY("cityId"),
    SUBURB("suburbId"),
    STREET("streetId"),
    ISLAND("islandId")
}
