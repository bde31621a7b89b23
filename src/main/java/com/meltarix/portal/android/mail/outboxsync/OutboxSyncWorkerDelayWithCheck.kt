package com.meltarix.portal.android.mail.outboxsync

import kotlinx.coroutines.delay

// Interval in milliseconds between checks for an immediate send trigger
private const val CHECK_IMMEDIATE_INTERVAL = 200L

/**
 * Delays the job until either the mail delay has expired or a new immediate send mail has been triggered.
 */
internal suspend fun OutboxSyncWorker.delayWithCheck(mailDelay: Long) {
    // Counts down in 200 ms steps, so the real wait can exceed mailDelay by up to one step plus
    // check time. For example, 450 ms gives three steps, 600 ms.
    var toSendIn = mailDelay
    // A zero or negative delay returns at once, and an immediate send trigger stops the wait
    // early.
    while (toSendIn > 0 && !outboxRepo.isImmediateSendTriggered()) {
        delay(CHECK_IMMEDIATE_INTERVAL)
        toSendIn -= CHECK_IMMEDIATE_INTERVAL
    }
}
