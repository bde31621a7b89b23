package com.meltarix.portal.util

import dagger.Reusable
import javax.inject.Inject

/**
 * A reusable time provider for mail list operations like comparing a timestamp to the current time.
 */
@Reusable
class MailListTimeProvider @Inject constructor() {

    /**
     * Wall-clock time; it can jump if the user changes the device clock.
     */
    fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis()
    }
}
