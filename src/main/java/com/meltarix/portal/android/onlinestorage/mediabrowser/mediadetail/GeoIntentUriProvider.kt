package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import android.net.Uri

/**
 * Provides a Geo URI to navigate to a point on the map.
 */
object GeoIntentUriProvider {
    /**
     * Parses a given LocationData into an Android geo URI.
     */
    fun getGeoUri(locationData: LocationData): Uri {
        // A blank name falls back to the raw coordinates, so the map pin always carries a label.
        val label = if (locationData.locationName.isBlank()) {
            "${locationData.latitude}, ${locationData.longitude}"
        } else {
            locationData.locationName
        }
        val geoScheme = "geo:${locationData.latitude},${locationData.longitude}"
        // Encoded so commas, spaces and parentheses in the label survive inside the query
        // parameter.
        val q = Uri.encode("${locationData.latitude},${locationData.longitude}($label)")
        // Zoom level 17 is requested together with the coordinate query.
        return Uri.parse("$geoScheme?q=$q&z=17")
    }
}
