package com.meltarix.portal.debug

import android.text.Editable
import kotlinx.coroutines.CoroutineScope

internal class AppSettingsModuleNotificationDelayTextWatcherAfterTextChangedClosure(
    private val appSettingsModule: AppSettingsModule,
    private val textEditable: Editable?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty field or a lone minus sign resets the delay to -1
        val notificationDelay: Long = if (textEditable.isNullOrEmpty() || textEditable.toString() == "-") {
            -1
        } else {
            // Any other text that is not a whole number, such as "12a" or a value beyond Long
            // range, yields null here and ends the call.
            textEditable.toString().toLongOrNull() ?: return
        }
        // Runs only after parsing succeeds, so a failed parse leaves the stored delay unchanged.
        appSettingsModule.notificationDelayDataStoreManager.setNotificationDelayByDrawer(notificationDelay)
    }
}
