package com.meltarix.portal.debug

import com.meltarix.portal.mail.databinding.DebugModuleMailDropBinding
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Receives the MailDrop feature state and passes each value on to the main dispatcher.
 */
internal class MailDropDebugModuleOnCreateActionViewClosure1x2x1(
    private val module: MailDropDebugModule,
    private val binding: DebugModuleMailDropBinding,
) : FlowCollector<Boolean> {

    /**
     * Each emitted flag value switches to the main dispatcher so the binding is only touched on
     * the UI thread; emit suspends until that block finishes.
     */
    override suspend fun emit(isFeatureEnabled: Boolean) {
        withContext(
            module.mainDispatcher,
            MailDropDebugModuleOnCreateActionViewClosure1x2x1x1(binding, isFeatureEnabled)
        )
    }
}
