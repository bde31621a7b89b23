/*
 * Writes or clears one remote config override from a list preference change, and shows a toast if
 * the call fails.
 */
package com.meltarix.portal.ui.preferences

import android.widget.Toast

import androidx.preference.ListPreference

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException

internal class SetOverrideBlock(
    private val fragment: DebugSettingsFragment,
    private val preference: ListPreference,
    private val overrideKey: String,
    private val newValue: Any?
) {
    suspend fun run() {
        var exception: Throwable? = null
        try {
            // The literal "unset" or any non-String value, including null, clears the override
            // instead of setting it.
            if (newValue == "unset" || newValue !is String)
                fragment.remoteConfigDebugOverrideApi.clearOverride(overrideKey)
            else
                fragment.remoteConfigDebugOverrideApi.setOverride(overrideKey, newValue)
        } catch (e: TimeoutCancellationException) {
            exception = e
        } catch (e: CancellationException) {
            // Other cancellation is rethrown so the calling coroutine stops normally.
            throw e
        } catch (e: Throwable) {
            exception = e
        }

        if (exception != null) {
            Toast.makeText(preference.context, "Error ${exception.message} when setting override.", Toast.LENGTH_SHORT)
                .show()
        }
    }
}

internal suspend fun saveRemoteConfigOverride(
    newValue: Any?,
    fragment: DebugSettingsFragment,
    overrideKey: String,
    preference: ListPreference,
) = SetOverrideBlock(fragment, preference, overrideKey, newValue).run()
