/*
 * NoteOperation answers from a result list and a run counter held in its companion, because the
 * queue rebuilds operations through the factory and so works with new instances. The queue from
 * queue() maps every stored entity back to NoteData and NoteOperation, gives no node any
 * dependencies, and releases the retries latch on its first retry request. The test reads the
 * queue's Room store directly to check that the operation stays stored after RETRY and is gone
 * after SUCCESS. Results must be set before the first operation is queued.
 */
package com.meltarix.portal.android.mail.operationqueue

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.operationqueue.graph.GraphDependencyHandler
import com.meltarix.portal.android.mail.operationqueue.graph.NodeDependencies
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreDatabase
import com.meltarix.portal.android.mail.operationqueue.persistence.OperationStoreEntity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The text is serialised into the stored entity's dataJson, which the test searches for "hello".
 */
data class NoteData(val text: String = "") : OperationData

/** Answers the results it is given one after another and counts its runs. */
class NoteOperation(data: NoteData) : Operation<NoteData>(data) {
    override val type = OperationType("note")
    /**
     * Takes results in order, so RETRY comes before SUCCESS; a third run would throw
     * IndexOutOfBoundsException on the empty list.
     */
    override suspend fun onExecute(): OperationResult = results.removeAt(0).also { runs += 1 }
    override suspend fun onError(operationResult: OperationResult) {}
    override fun preQueueStep() {}

    companion object {
        val results = mutableListOf<OperationResult>()
        /**
         * Volatile so that the test thread polling in waitFor sees increments made by the queue's
         * execution.
         */
        @Volatile var runs = 0
    }
}

/** The queue keeps an operation in its store until it succeeds, asking for a retry on a temporary error. */
@RunWith(RobolectricTestRunner::class)
class OperationQueueTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A count of one, so the first onRetryNeeded call releases await.
     */
    private val retries = CountDownLatch(1)

    private fun queue() = OperationQueueModule.createInstance(
        context,
        object : OperationQueueModuleAdapter {
            override fun addBreadCrumb(message: String, category: String, data: Map<String, String>) {}
            override fun submitHandledCrash(throwable: Throwable, description: String) {}
        },
        object : OperationFactory() {
            // Every entity maps to NoteData, whatever its type.
            override fun mapOperationDataClass(operationStoreEntity: OperationStoreEntity) = NoteData::class.java
            override fun createOperation(operationStoreEntity: OperationStoreEntity, operationData: OperationData) =
                NoteOperation(operationData as NoteData)
        },
        object : GraphDependencyHandler {
            // Returns no dependencies at all, so no operation waits on another.
            override fun handleExistingNode(nodeParams: com.meltarix.portal.android.mail.operationqueue.graph.NodeParams, existingNode: com.meltarix.portal.android.mail.operationqueue.graph.Node) =
                NodeDependencies(emptySet(), emptySet())
        },
        object : OperationQueue.RetryOperationsCallback {
            override fun onRetryNeeded() = retries.countDown()
        },
        OperationQueueConfiguration("test-queue"),
    ).operationQueue

    /**
     * Opens its own Room instance on "test-queue.db", the file that matches the configuration name
     * "test-queue", and closes it after each read.
     */
    private fun stored(): List<OperationStoreEntity> =
        Room.databaseBuilder(context, OperationStoreDatabase::class.java, "test-queue.db").allowMainThreadQueries().build().run {
            commandStoreDao().getAllCommands().also { close() }
        }

    /**
     * Polls every 20 ms for up to 60 s and returns quietly on timeout, so the assertions that
     * follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun operationIsStoredRetriedAndRemovedOnSuccess() {
        NoteOperation.results += listOf(OperationResult.RETRY("offline"), OperationResult.SUCCESS())
        val queue = queue()
        queue.addToQueue(NoteOperation(NoteData("hello")))

        // await returns false after 60 s without a retry request, and assertTrue turns that into a
        // failure.
        assertTrue(retries.await(60, TimeUnit.SECONDS))
        waitFor { NoteOperation.runs == 1 }
        val kept = stored()
        assertEquals(1, kept.size)
        assertTrue(kept[0].dataJson.contains("hello"))

        // triggerQueueWorkAsync returns a Boolean, and the call is repeated until it reports true.
        waitFor { queue.triggerQueueWorkAsync() }
        // Waits for both conditions, so the store is checked only after the second, successful
        // run.
        waitFor { NoteOperation.runs == 2 && stored().isEmpty() }
        assertEquals(2, NoteOperation.runs)
        assertTrue(stored().isEmpty())
    }
}
