package com.meltarix.portal.android.lib.browser

import android.content.pm.PackageManager

/**
 * The list of supported Chrome variants, in the order in which they are preferred.
 */
enum class ChromeBrowserVariant(val packageName: String) {
    STABLE("com.android.chrome"),
    BETA("com.chrome.beta"),
    DEV("com.chrome.dev"),
    OEM("com.google.android.apps.chrome");

    companion object {

        /**
         * Returns the first variant in declaration order whose installed major version is at least
         * 122, or null if none qualifies.
         */
        fun getInstalledChromeBrowserWithPartialTabSupport(pm: PackageManager): ChromeBrowserVariant? {
            return entries
                .firstOrNull {
                    val version = pm.getMajorVersion(it.packageName)
                    version != null && version >= CHROME_PARTIAL_TAB_SUPPORT_FIRST_VERSION
                }
        }
    }
}
