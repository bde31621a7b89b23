/*
 * Writes java.util.logging records to rotating files without blocking the caller: publish drops
 * each record into a bounded channel, and one coroutine drains it, formats the record and writes
 * it. Before every write the consumer asks LogFilesManager whether to keep the file or switch; a
 * switch first checks the outgoing file's size, then reopens output on the new file in append
 * mode. A second coroutine watches the file logging setting and, when it turns off, closes the
 * handler and deletes all logs. close is final: it shuts the channel, which clears active, cancels
 * the scope and releases the writer.
 */
package com.meltarix.portal.util.logging.file

import com.meltarix.portal.android.lib.digitalstorage.DigitalStorageUnit
import com.meltarix.portal.android.lib.digitalstorage.toStorageSize
import com.meltarix.portal.helpandfeedback.db.HelpAndFeedbackConfig
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.util.logging.LogFormatter
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.Writer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressWarnings("TooGenericExceptionCaught")
class LogFilesHandler(
    private val crashManager: CrashManager,
    private val logFilesManager: LogFilesManager,
    private val helpAndFeedbackConfig: HelpAndFeedbackConfig,
    private val scope: CoroutineScope,
) : Handler() {

    companion object {
        /**
         * When 5000 records are waiting, the oldest is discarded, so trySend does not fail for
         * lack of space.
         */
        private const val QUEUE_SIZE_LIMIT = 5000
    }

    private var outputStream: MeteredStream? = null
    private val active = AtomicBoolean(true)

    @Volatile
    private var writer: Writer? = null
    private val logQueue: Channel<LogRecord> = Channel(QUEUE_SIZE_LIMIT, BufferOverflow.DROP_OLDEST)

    init {
        formatter = LogFormatter()
        setLevel(Level.ALL)

        // Runs on the first close of the channel, so isActive turns false and stays false.
        logQueue.invokeOnClose {
            active.set(false)
        }

        scope.launch {
            try {
                // Loops until the channel is closed and drained; records arriving before the first
                // Change are skipped because writer is still null.
                for (record in logQueue) {
                    keepCurrentOrChangeFile()
                    val formattedRecord = formatter.format(record)
                    writer?.write(formattedRecord)
                    flush()
                }
            } catch (ex: CancellationException) {
                // Rethrown so cancellation caused by close is not reported as a crash.
                throw ex
            } catch (ex: Exception) {
                // Any write error closes the handler for good; no later record is written.
                close()
                crashManager.submitHandledCrash(ex, "Failed to write log to file")
            }
        }

        scope.launch {
            helpAndFeedbackConfig.isFileLoggingAllowed.collect { isFileLoggingAllowed ->
                if (!isFileLoggingAllowed) {
                    // Closing first releases the open file before the logs are deleted.
                    close()
                    logFilesManager.deleteAllLogs()
                }
            }
        }
    }

    fun isActive(): Boolean = active.get()

    private fun checkCurrentFileSize() {
        val fileLength = outputStream?.getCurrentLength() ?: 0L
        // Measured on the file being left, just before the switch; exceeding 5 MB is only
        // reported, not trimmed.
        if (fileLength > 5.toStorageSize(DigitalStorageUnit.MEGABYTES).inBytes) {
            crashManager.submitHandledCrash(
                IllegalStateException("Too much logs (more than 5 MB) collected in one hour"),
                "Size limit exceeded",
            )
        }
    }

    override fun publish(record: LogRecord) {
        // Records published after close are ignored; a send that still fails logs through Timber
        // instead of throwing.
        if (!logQueue.isClosedForSend) {
            val result = logQueue.trySend(record)
            if (result.isFailure) {
                Timber.e(result.exceptionOrNull(), "Log was not printed to the file")
            }
        }
    }

    private fun keepCurrentOrChangeFile() {
        when (val file = logFilesManager.pollLogFile()) {
            is LogFile.Change -> {
                checkCurrentFileSize()
                setOutputFile(file.outputFile)
            }
            is LogFile.KeepCurrent -> Unit
        }
    }

    private fun setOutputFile(outputFile: File) {
        writer?.flush()
        writer?.close()
        // Opened in append mode with the existing length, so the byte count continues from the
        // file's current size.
        val meteredStream = MeteredStream(
            BufferedOutputStream(FileOutputStream(outputFile, true)),
            outputFile.length(),
        )
        outputStream = meteredStream
        writer = OutputStreamWriter(meteredStream)
    }

    override fun close() {
        Timber.i("File logs collection was closed")
        logQueue.close()
        try {
            // Cancelling the scope stops both coroutines, including the one calling close after a
            // write failure.
            scope.cancel()
            writer?.flush()
            writer?.close()
        } catch (ex: Exception) {
            crashManager.submitHandledCrash(ex, "Filed to close file logging")
            Timber.e(ex)
        }
        // Cleared so later flush and write calls do nothing.
        writer = null
        outputStream = null
    }

    override fun flush() {
        writer?.flush()
    }

    internal object CoroutineScopeFactory {
        @Suppress("DefaultDispatcher")
        fun create(): CoroutineScope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    }
}
