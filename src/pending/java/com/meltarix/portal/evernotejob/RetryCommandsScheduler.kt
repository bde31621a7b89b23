/*
 * Injectable wrapper that lets callers trigger RetryOperationsJob scheduling without calling its
 * static method.
 */
package com.meltarix.portal.evernotejob

import javax.inject.Inject

class RetryCommandsScheduler @Inject
constructor() {

    fun schedule() {
        RetryOperationsJob.schedule()
    }
}
