/*
 * Resets the premium look and feel intro dialog's shown flag, then confirms with a short toast
 * using the preference's context.
 */
package com.meltarix.portal.ui.preferences

import android.widget.Toast

import androidx.preference.Preference

private class ResetPremiumLookAndFeelBlock(
    private val fragment: DebugSettingsFragment,
    private val preference: Preference
) {
    suspend fun run() {
        fragment.premiumLookAndFeelDialogRepository.resetPremiumLookAndFeelDialogShown()
        // Runs only after the reset returns; if the reset throws, no toast is shown.
        Toast.makeText(preference.context, "Premium Look and Feel intro dialog reset", Toast.LENGTH_SHORT).show()
    }
}

internal suspend fun resetPremiumLookAndFeelDialog(fragment: DebugSettingsFragment, preference: Preference) =
    ResetPremiumLookAndFeelBlock(fragment, preference).run()
