/*
 * Starts a config download on its own coroutine scope when the stored next check time has passed
 * or when the caller forces it.
 */
package com.meltarix.portal.cocosconfig

import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.commands.CocosCommandProvider
import com.meltarix.portal.manager.ConfigHandler

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConfigUpdater constructor(
        private val commandProvider: CocosCommandProvider,
        private val timeRetriever: TimeRetriever,
        private val configHandler: ConfigHandler,
        coroutineDispatcher: CoroutineDispatcher
) {
    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    @JvmOverloads
    fun updateConfig(force: Boolean, downloadCallback: DownloadCallback? = null) {
        coroutineScope.launch {
            // The time check runs inside the launched coroutine, so it uses the time at execution;
            // force downloads even when the current time is at or before the next check time.
            if (timeRetriever.getCurrentTimeMillis() > configHandler.getNextConfigCheckTime() || force) {
                commandProvider.getCocosConfigCommand().doCommand(downloadCallback)
            }
        }
    }
}
