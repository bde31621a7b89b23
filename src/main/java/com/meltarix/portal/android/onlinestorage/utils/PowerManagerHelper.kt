package com.meltarix.portal.android.onlinestorage.utils

import android.content.Context
import android.os.PowerManager
import javax.inject.Inject

/**
 * Tells whether the device is in battery saver mode.
 */
class PowerManagerHelper @Inject constructor(private val context: Context) {

    val isPowerSaveMode: Boolean
        get() = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isPowerSaveMode
}
