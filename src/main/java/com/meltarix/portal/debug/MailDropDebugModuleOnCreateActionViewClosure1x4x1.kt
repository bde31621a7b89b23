/*
 * Invoked as a suspending lambda with a coroutine scope, it runs the module's notification demo
 * and nothing else.
 */
package com.meltarix.portal.debug

import kotlinx.coroutines.CoroutineScope

internal class MailDropDebugModuleOnCreateActionViewClosure1x4x1(
    private val module: MailDropDebugModule,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        module.runMailDropNotificationDemo()
    }
}
