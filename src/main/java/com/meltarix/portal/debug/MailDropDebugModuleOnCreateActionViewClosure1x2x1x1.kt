/*
 * Sets the debug MailDrop toggle's checked state to a captured flag value when it is invoked as a
 * suspending block with a coroutine scope.
 */
package com.meltarix.portal.debug

import com.meltarix.portal.mail.databinding.DebugModuleMailDropBinding

import kotlinx.coroutines.CoroutineScope

// Mirrors the feature flag state on the debug toggle.
internal class MailDropDebugModuleOnCreateActionViewClosure1x2x1x1(
    private val binding: DebugModuleMailDropBinding,
    private val isFeatureEnabled: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.debugEnableMailDrop.isChecked = isFeatureEnabled
    }
}
