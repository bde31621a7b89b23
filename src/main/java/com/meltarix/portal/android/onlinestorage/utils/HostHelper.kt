/*
 * Reports whether the host activity's current main fragment is a SmartDriveFragment; the Activity
 * overload first requires HostActivityApi, and the nullable overload returns false for null.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.app.Activity
import com.meltarix.portal.android.lib.moduleintegrator.host.HostActivityApi
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment
import kotlin.jvm.JvmStatic

object HostHelper {

    @JvmStatic
    @Suppress("unused")
    fun isCloudTabSelected(hostActivity: Activity): Boolean {
        return hostActivity is HostActivityApi && hostActivity.currentMainFragment is SmartDriveFragment
    }

    @JvmStatic
    fun isCloudTabSelected(hostActivityApi: HostActivityApi?): Boolean {
        return hostActivityApi?.currentMainFragment is SmartDriveFragment
    }

}
