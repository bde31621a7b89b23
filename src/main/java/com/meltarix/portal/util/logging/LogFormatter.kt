/*
 * Turns java.util.logging records into single text lines that carry the time, the level and the
 * scrambled message, plus any stack trace.
 */
package com.meltarix.portal.util.logging

import com.meltarix.portal.android.lib.util.Io
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Date
import java.util.logging.Formatter
import java.util.logging.LogRecord

/**
 * Log Formatter
 *
 * LogFormatter produces very compact single-line log entries in the format
 *
 * <pre>
 * date-string LEVEL/message optional-exception-trace
 * </pre>
 *
 * It also anonymizes e-mail addresses.
 */
class LogFormatter : Formatter() {
    /**
     * This one Date is reset for every record, so all format calls share and mutate it.
     */
    private val dat = Date()

    override fun format(record: LogRecord): String {
        var throwable: String
        dat.time = record.millis
        val message = formatMessage(record)
        // Parameters are substituted into the message before scrambling, so addresses passed as
        // arguments are scrambled too.
        val scrambledMessage = EmailAddressScrambler.scrambleEmailAddresses(message)

        if (record.thrown != null) {
            var pw: PrintWriter? = null

            throwable = try {
                val sw = StringWriter()
                pw = PrintWriter(sw)
                // The leading newline starts the stack trace on the line after the message.
                pw.println()
                record.thrown.printStackTrace(pw)
                sw.toString()
            } finally {
                Io.closeQuietly(pw)
            }
        } else {
            throwable = ""
        }
        // Date.toString supplies the timestamp, and a trailing space is written even when there is
        // no trace.
        return String.format("%s %s/%s %s\n", dat, record.level.name, scrambledMessage, throwable)
    }
}
