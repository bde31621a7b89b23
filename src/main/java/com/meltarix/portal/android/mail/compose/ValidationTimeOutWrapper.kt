/*
 * Runs a suspending check under a time limit and returns null on timeout; runInterruptible
 * interrupts the thread blocked in runBlocking when the time runs out.
 */
package com.meltarix.portal.android.mail.compose

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeoutOrNull

class ValidationTimeOutWrapper {
    suspend fun doWithTimeOut(timeoutInMS: Long, block: suspend () -> Boolean): Boolean? {
        return withTimeoutOrNull(timeoutInMS) {
            runInterruptible {
                runBlocking {
                    block()
                }
            }
        }
    }
}
