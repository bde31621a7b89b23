/*
 * Converts a Duration to whole milliseconds, the unit RetryingObligationProvider uses to check and
 * wait its delays.
 */
@file:JvmName("RetryingObligationProviderKt")

package com.meltarix.portal.android.securityverification.unverifiedlogin

import kotlin.time.Duration
import kotlin.time.DurationUnit

internal fun Duration.delayUntilNext() = this.toLong(DurationUnit.MILLISECONDS)
