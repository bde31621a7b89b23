package com.meltarix.portal.util

import android.os.Build

/**
 * Instance wrapper around Build.VERSION.SDK_INT so the platform level can be replaced in tests.
 */
class BuildVersionProvider {

    fun provideBuildVersion(): Int {
        return Build.VERSION.SDK_INT
    }
}
