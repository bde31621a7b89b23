/*
 * Suspend block that shows a prepared notification delay string in its debug drawer field.
 */
package com.meltarix.portal.debug

import com.meltarix.portal.mail.databinding.DebugModuleContentAioBinding
import kotlinx.coroutines.CoroutineScope

internal class AppSettingsModuleOnCreateActionViewClosure1x4x1(
    private val binding: DebugModuleContentAioBinding,
    private val cocosNotificationDelayText: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Replaces whatever text the field already holds with the given string.
        binding.debugCocosNotificationDelay.setText(
            cocosNotificationDelayText,
        )
    }
}
