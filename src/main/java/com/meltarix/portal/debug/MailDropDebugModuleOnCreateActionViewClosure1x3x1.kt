package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the checked state of the MailDrop debug switch as the local feature flag.
 */
internal class MailDropDebugModuleOnCreateActionViewClosure1x3x1(
    private val module: MailDropDebugModule,
    private val isChecked: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the suspend call only forwards the checked state to the
     * config's local flag.
     */
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        module.config.toggleLocalFlag(isChecked)
    }
}
