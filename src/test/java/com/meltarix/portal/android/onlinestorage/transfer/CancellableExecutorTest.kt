package com.meltarix.portal.android.onlinestorage.transfer

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test

/** The transfer executor runs tagged tasks one after another; a cancel reaches the task of that tag, queued or running. */
class CancellableExecutorTest {

    /** A task that runs until it is cancelled. */
    private class Transfer : CancellableRunnable() {
        val started = CountDownLatch(1)

        override fun run() {
            started.countDown()
            while (!isCancelled) Thread.sleep(5)
        }
    }

    @Test
    fun cancellingTheRunningTaskLeavesTheNextOneCancellable() {
        val executor = CancellableExecutor(Executors.newSingleThreadExecutor())
        val download = Transfer()
        val upload = Transfer()
        executor.execute("downloads", download)
        assertTrue(download.started.await(5, TimeUnit.SECONDS))
        executor.execute("autouploads", upload)

        // the user cancels the running download, then the upload that follows it
        executor.cancelByTag("downloads")
        assertTrue(upload.started.await(5, TimeUnit.SECONDS))
        executor.cancelByTag("autouploads")

        assertTrue(upload.isCancelled)
    }
}
