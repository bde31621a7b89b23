package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

/**
 * Some small holder class to store information about the resources location.
 */
data class LocationData(val latitude: Double, val longitude: Double, val locationName: String)
