package com.meltarix.portal.android.mail.uppnative.di

import java.util.Locale

/**
 * Tells whether the application is built in debug or release.
 */
internal class BuildInfoProvider {

    /**
     * Always false here, so isRelease always returns true.
     */
    fun isDebug(): Boolean {
        return false
    }

    fun isRelease(): Boolean {
        return !isDebug()
    }

    /**
     * Checks the fixed string "release" for "qa", so this currently always returns false.
     */
    fun isQaDebug(): Boolean {
        return "release"
            .lowercase(Locale.ROOT)
            .contains("qa")
    }
}
