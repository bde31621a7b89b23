/*
 * Shows a place name and its coordinates, falling back to a generic title when the name is empty,
 * and hides the row when there is no location.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.LocationData
import com.meltarix.portal.android.onlinestorage.module.R

class LocationAspectViewHolder(
        inflater: LayoutInflater,
        private val parent: ViewGroup
) : AspectViewHolder<LocationData?>(inflater, parent) {

    override fun update(data: LocationData?) {
        if (data != null) {
            // No click listener is passed to the base class, so the open button's text is set here
            // but the button stays hidden unless setOnClickListener is called later with a
            // listener.
            setData(
                    title = if (data.locationName.isNotEmpty()) data.locationName else parent.context.getString(R.string.cloud_location_title),
                    subtitle = "${data.latitude}  ${data.longitude}",
                    icon = R.drawable.cloud_ic_location,
                    buttonText = parent.context.getString(R.string.cloud_location_open)
            )
            // The row is shown only after its text is filled in, so it never appears with stale
            // content.
            setVisible(true)
        } else {
            setVisible(false)
        }
    }
}
