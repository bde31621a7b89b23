/*
 * Reads the device name and SDK level from Build on every access.
 */
package com.meltarix.portal.android.mail.tracking.helper

import android.os.Build

object AndroidOsInfoWrapper {
    val deviceString: String
        get() = Build.DEVICE

    val sdkInt: Int
        get() = Build.VERSION.SDK_INT
}
