/*
 * Reads build flags from BuildConfig. Release means not debug, and QA means the build type
 * contains "qa" in any letter case.
 */
package com.meltarix.portal.android.mail.commons.util

import com.meltarix.portal.android.commons.BuildConfig

import java.util.Locale

class BuildInfoProvider {
    fun isDebug(): Boolean {
        return BuildConfig.DEBUG
    }

    fun isRelease(): Boolean {
        return !isDebug()
    }

    fun isQaDebug(): Boolean {
        return BuildConfig.BUILD_TYPE.lowercase(Locale.ROOT).contains("qa")
    }
}
