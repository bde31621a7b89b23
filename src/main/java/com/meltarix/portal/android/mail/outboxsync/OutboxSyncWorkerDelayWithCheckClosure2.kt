package com.meltarix.portal.android.mail.outboxsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class OutboxSyncWorkerDelayWithCheckClosure2(
    private val mailDelay: Long,
    private val worker: OutboxSyncWorker
) : suspend (CoroutineScope) -> Unit {
    // Waits up to mailDelay in 200 ms steps, stopping early once an immediate send is triggered
    override suspend fun invoke(scope: CoroutineScope) {
        var leftTime = mailDelay

        // With mailDelay 1000 the loop runs at most 5 times; a value like 300 still waits 400 ms,
        // since time is cut in 200 ms steps.
        while (leftTime > 0 && !worker.outboxRepo.isImmediateSendTriggered()) {
            delay(200)
            leftTime -= 200
        }
    }
}
