/*
 * Plants a FileLogTree that wraps a recording Handler into Timber, logs one debug, one warning and
 * one error line under the same tag, and compares the records in the order the handler received
 * them. Uprooting in finally keeps the tree from receiving log lines from other tests, even when
 * logging throws.
 */
package com.meltarix.portal.util.logging.file

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

/** The file log tree hands debug, warning and error lines to its file handler at their own levels. */
class FileLogTreeTest {

    @Test
    fun debugWarningAndErrorReachTheFileAtTheirLevels() {
        val written = mutableListOf<Pair<Level, String>>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) {
                // Keeps each record's level and message in arrival order; the message holds tag
                // and text, for example "Sync/started".
                written += record.level to record.message
            }
            override fun flush() {}
            override fun close() {}
        }
        val tree = FileLogTree(handler)
        Timber.plant(tree)
        try {
            Timber.tag("Sync").d("started")
            Timber.tag("Sync").w("slow answer")
            Timber.tag("Sync").e("failed")
        } finally {
            Timber.uproot(tree)
        }
        // Debug is expected at FINEST, warning at WARNING and error at SEVERE.
        assertEquals(
            listOf(Level.FINEST to "Sync/started", Level.WARNING to "Sync/slow answer", Level.SEVERE to "Sync/failed"),
            written,
        )
    }
}
