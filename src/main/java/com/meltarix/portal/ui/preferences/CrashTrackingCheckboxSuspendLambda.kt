/*
 * Collects the view model's isCrashTrackingAllowed flow into the checkbox and suspends for as long
 * as that flow runs.
 */
package com.meltarix.portal.ui.preferences

import androidx.preference.CheckBoxPreference

internal class CrashTrackingCheckboxSuspendLambda(
    private val fragment: AboutPreferenceFragment,
    private val checkbox: CheckBoxPreference
) {

    suspend operator fun invoke() {
        fragment.viewModel.isCrashTrackingAllowed.collect(CrashTrackingCheckboxCollector(checkbox))
    }
}
