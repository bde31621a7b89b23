package com.meltarix.portal.android.mail.draftsync.network

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * use this class to wrap the OutputStream
 *
 * @param outStream must not be null
 */
class JsonStringOutputStream(outStream: OutputStream) : FilterOutputStream(outStream) {

    @Throws(IOException::class)
    override fun write(oneByte: Int) {
        // Byte 34 is the double quote and 92 the backslash; both get a leading backslash so the
        // JSON string stays closed only where intended.
        if (34 == oneByte || 92 == oneByte) {
            super.write('\\'.code)
        }

        // CR, LF, tab, backspace and form feed become two-character JSON escapes; other control
        // bytes become unicode escapes.
        when (oneByte) {
            13 -> {
                super.write('\\'.code)
                super.write('r'.code)
            }

            10 -> {
                super.write('\\'.code)
                super.write('n'.code)
            }

            9 -> {
                super.write('\\'.code)
                super.write('t'.code)
            }

            8 -> {
                super.write('\\'.code)
                super.write('b'.code)
            }

            12 -> {
                super.write('\\'.code)
                super.write('f'.code)
            }

            // Written to out directly, since super.write would escape the backslash again.
            in 0..0x1F ->
                out.write(String.format("\\u%04x", oneByte).toByteArray(Charsets.US_ASCII))

            else ->
                super.write(oneByte)
        }
    }
}
