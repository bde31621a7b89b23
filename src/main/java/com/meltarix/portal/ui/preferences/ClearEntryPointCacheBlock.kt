/*
 * Clears the entry point manager's cache through the fragment, suspending until that call returns.
 */
package com.meltarix.portal.ui.preferences

private class ClearEntryPointCacheBlock(private val fragment: DebugSettingsFragment) {
    suspend fun run() {
        fragment.entryPointManager.clearCache()
    }
}

internal suspend fun clearEntryPointCache(fragment: DebugSettingsFragment) = ClearEntryPointCacheBlock(fragment).run()
