package com.meltarix.portal.trackingcrashes.sentry

import io.sentry.SentryEvent

import timber.log.Timber

/**
 * Provides a mapping of package names to module names, which allows categorize crashes to the corresponding module
 * or fallback to the mail module if no other module is detected.
 */
object ModuleCrashDetector {
    private val PACKAGE_TO_MODULE_NAME = mapOf(
        "com.meltarix.portal.android.onlinestorage" to "cloud",
    )
    private const val FALLBACK_MODULE_NAME = "mail"

    /**
     * Returns the module name associated with the first matching exception module in [event], or the mail module name otherwise.
     */
    @JvmStatic
    fun getModuleNameForCrash(event: SentryEvent): String {
        try {
            // Modules are matched by substring, so a subpackage such as "...onlinestorage.sync"
            // still maps to "cloud". Null exceptions or null modules are skipped.
            val modulesInStacktrace = event.exceptions?.mapNotNull { it?.module }
            return modulesInStacktrace?.let { findMatchingModuleKey(it) } ?: FALLBACK_MODULE_NAME
        } catch (e: Exception) {
            Timber.e(e, "Unexpected exception")
            return FALLBACK_MODULE_NAME
        }
    }

    private fun findMatchingModuleKey(modulesInStacktrace: List<String>): String? {
        // The first stack module with a matching package wins; if several keys match one module,
        // the map's first match in insertion order is used. An empty list yields null.
        return modulesInStacktrace.filter { moduleName ->
            PACKAGE_TO_MODULE_NAME.filterKeys { packageName ->
                moduleName.contains(packageName)
            }.isNotEmpty()
        }.map { moduleName ->
            PACKAGE_TO_MODULE_NAME.filterKeys { packageName ->
                moduleName.contains(packageName)
            }.values.first()
        }.firstOrNull()
    }
}
