/*
 * Helpers that turn an attempt's Duration into a millisecond delay and suspend for it.
 */
@file:JvmName("GetObligationWithRetriesUseCaseKt")

package com.meltarix.portal.android.securityverification.unverifiedlogin

import kotlinx.coroutines.delay
import timber.log.Timber
import kotlin.time.Duration
import kotlin.time.DurationUnit

// Delay before the attempt, in milliseconds.
fun Duration.delayUntilNext() = this.toLong(DurationUnit.MILLISECONDS)

/**
 * Zero or negative delays skip both the log and the suspension, so the required zero first attempt
 * runs at once.
 */
suspend fun Duration.applyDelay() {
    if (this.delayUntilNext() > 0) {
        Timber.tag("SecurityFlow").d("Next poll in ${this.inWholeSeconds} sec.")
        delay(this.delayUntilNext())
    }
}
