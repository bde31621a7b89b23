package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver

import com.google.common.util.concurrent.ThreadFactoryBuilder

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Implementation for an Executor that executes media change calculations. The queue of this executor has only one
 * element. If a job is added and there is already one job in the queue, the existing one gets evicted.
 */
class MediaObserverExecutor : ThreadPoolExecutor(
    THREAD_COUNT,  /* core pool size */
    THREAD_COUNT,  /* maximum pool size */
    0L,  /* keep alive time (only for dynamic thread pools) */
    TimeUnit.MILLISECONDS,
    EvictingBlockingQueue(AT_MOST_ONE_JOB_IN_QUEUE),
    createThreadFactory()
) {

    /**
     * With capacity 1, offering a new job when one is already waiting drops the waiting one, so
     * only the newest pending calculation runs.
     */
    class EvictingBlockingQueue<E>(capacity: Int) : ArrayBlockingQueue<E>(capacity) {

        /**
         * The executor hands new jobs to the queue through offer, so this override is what makes
         * newer work replace older work instead of being rejected.
         */
        override fun offer(e: E): Boolean {
            // keep removing until the element is accepted
            while (!super.offer(e)) {
                // Removes the oldest waiting element to free room; the loop never gives up, so
                // this method always returns true.
                poll()
            }
            return true
        }

        override fun offer(e: E, timeout: Long, unit: TimeUnit?): Boolean {
            // keep removing until the element is accepted within the timeout
            while (!super.offer(e, timeout, unit)) {
                // A failed timed offer also evicts, so the timeout only limits each attempt and
                // never causes a rejection.
                poll()
            }
            return true
        }
    }

    companion object {
        /**
         * One worker thread, so media change calculations never run in parallel.
         */
        const val THREAD_COUNT = 1
        private const val AT_MOST_ONE_JOB_IN_QUEUE = 1

        private fun createThreadFactory(): ThreadFactory {
            return ThreadFactoryBuilder().setNameFormat("MediaObserverExecutor-%d").build()
        }
    }
}
