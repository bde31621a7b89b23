/*
 * Base thread pool for transfer work that never runs more than one task at a time. Both core and
 * maximum size are THREAD_COUNT, the SynchronousQueue holds no waiting tasks, and DiscardPolicy
 * applies. So a task offered while the thread is busy is silently dropped, not queued.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import com.google.common.util.concurrent.ThreadFactoryBuilder
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class TransferServiceExecutor : ThreadPoolExecutor(THREAD_COUNT, THREAD_COUNT,
        60L, TimeUnit.SECONDS,
        SynchronousQueue(),
        createThreadFactory(),
        ThreadPoolExecutor.DiscardPolicy()) {

    companion object {
        const val THREAD_COUNT = 1

        private fun createThreadFactory(): ThreadFactory {
            // Guava fills %d from a counter starting at zero, giving names such as
            // TransferServiceExecutor-0.
            return ThreadFactoryBuilder().setNameFormat("TransferServiceExecutor-%d")
                    .setUncaughtExceptionHandler { _, ex ->
                        // records a breadcrumb and reports the failure as a handled crash
                        CrashInfo.addBreadcrumb(GenericBreadcrumb("uncaughtException() in ThreadFactory", "transfer"))
                        CrashInfo.submitHandledCrash(ex, "uncaughtException() in ThreadFactory")
                    }
                    .build()
        }
    }
}
