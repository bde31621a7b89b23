package com.meltarix.portal.ui.attachment.preview

import android.content.Context
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.DevicePerformanceIndicator as DeviceInfoPerformanceIndicator

/**
 * Tells whether the device counts as high performing (cores, memory class and RAM), using the same
 * checks as the cloud screens; the context is handed in per call.
 */
open class DevicePerformanceIndicator {
    open fun isHighPerformingDevice(context: Context): Boolean =
        DeviceInfoPerformanceIndicator(context).isHighPerformingDevice()
}
