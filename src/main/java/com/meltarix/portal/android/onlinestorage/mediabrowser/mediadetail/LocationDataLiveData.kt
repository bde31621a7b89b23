/*
 * Posts a LocationData built from coordinates and an optional geo record, naming the place by
 * joining its known address parts in order from street to country.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import androidx.lifecycle.LiveData

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UiGeo

class LocationDataLiveData : LiveData<LocationData>() {
    fun resolveLocationData(latitude: Double, longitude: Double, uiGeo: UiGeo?) {
        // postValue may be called from a background thread, and observers receive the value later
        // on the main thread.
        postValue(LocationData(latitude, longitude, convertGeoDataToString(uiGeo)))
    }

    private fun convertGeoDataToString(geoData: UiGeo?) =
        mutableListOf<String>().apply {
            geoData?.let {
                it.streetName?.let { street -> add(street) }
                it.suburbName?.let { suburb -> add(suburb) }
                it.cityName?.let { city -> add(city) }
                it.countyName?.let { county -> add(county) }
                it.stateName?.let { state -> add(state) }
                it.countryName?.let { country -> add(country) }
            }
        }.takeIf {
            // With no geo record or no parts set, the name is empty; city and country alone give
            // "City, Country".
            it.isNotEmpty()
        }?.joinToString(", ") ?: ""
}
