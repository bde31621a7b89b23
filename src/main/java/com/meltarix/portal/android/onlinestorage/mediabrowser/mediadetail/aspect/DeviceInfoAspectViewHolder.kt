/*
 * Shows the camera model as the title and the exposure values as the subtitle, hiding the row when
 * the model is blank.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect

import android.view.LayoutInflater
import android.view.ViewGroup
import com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.DeviceInfo
import com.meltarix.portal.android.onlinestorage.module.R

class DeviceInfoAspectViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : AspectViewHolder<DeviceInfo>(inflater, parent) {

    override fun update(data: DeviceInfo) {
        // A blank model hides the whole row, even if the exposure values are present.
        if (!data.model.isBlank()) {
            setVisible(true)
            val title = data.model
            // Missing values become empty strings but keep their two-space separators, so gaps
            // stay in the text.
            val subtitle = "${data.fNumber ?: ""}  ${data.exposureTime ?: ""}  ${data.lensLength ?: ""}  ${data.ISOValue ?: ""}"
            setData(title, subtitle, R.drawable.cloud_camera_icon)
        } else {
            setVisible(false)
        }
    }
}
