package com.meltarix.portal.event.stream

import java.util.concurrent.TimeUnit

/**
 * Largest number of messages held for dispatch at once.
 */
private const val MAX_CAPACITY = 50

/**
 * Read together with TIMEOUT_UNIT, this gives three minutes.
 */
private const val TIMEOUT = 3L

private val TIMEOUT_UNIT = TimeUnit.MINUTES
