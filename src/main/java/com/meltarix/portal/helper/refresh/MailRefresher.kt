/*
 * Common suspend entry point for mail refresh, called off the main thread.
 */
package com.meltarix.portal.helper.refresh

import androidx.annotation.WorkerThread

interface MailRefresher {

    @WorkerThread
    suspend fun refresh(): Boolean
}
