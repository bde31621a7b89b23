package com.meltarix.portal.android.mail.outboxsync.operation.network

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Enhances the given OutputStream with escaping special characters within strings.
 * A stream to exclusively write a JSON-string-value required for the used JSON Framework.
 * This is ONLY used for body and text/html part of the mail, rest of the json is written using jackson json library
 */
internal class JsonStringOutputStream(outStream: OutputStream) : FilterOutputStream(outStream) {

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        // Prefixes quote and backslash with a backslash and then falls through, so the byte itself
        // is written by super.write at the end.
        if (oneByte == '\"'.toInt() || oneByte == '\\'.toInt()) { // '"' and '\\'
            out.write('\\'.toInt())
        }
        // Convert \r indicating a carriage return to a valid json representation. Required for json parsing
        if (oneByte == '\r'.toInt()) {
            out.write('\\'.toInt())
            out.write('r'.toInt())
            return
        }
        // Convert \n indicating a new line to a valid json representation. Required for json parsing
        if (oneByte == '\n'.toInt()) {
            out.write('\\'.toInt())
            out.write('n'.toInt())
            return
        }
        // Convert \t indicating a horizontal tab to a valid json representation. Required for json parsing
        if (oneByte == '\t'.toInt()) {
            out.write('\\'.toInt())
            out.write('t'.toInt())
            return
        }
        // Convert \b indicating a backspace to a valid json representation. Required for json parsing
        if (oneByte == '\b'.toInt()) {
            out.write('\\'.toInt())
            out.write('b'.toInt())
            return
        }
        // Convert \f indicating a formfeed to a valid json representation. Required for json parsing
        if (oneByte == '\u000C'.toInt()) {
            out.write('\\'.toInt())
            out.write('f'.toInt())
            return
        }
        // Convert any other control character to a unicode escape. Required for json parsing
        val value = oneByte and 0xFF
        if (value < 0x20) {
            out.write(String.format("\\u%04x", value).toByteArray(Charsets.US_ASCII))
            return
        }
        // All other bytes pass through unchanged, including multi-byte UTF-8 sequences, which are
        // handled one byte at a time.
        super.write(oneByte)
    }
}
