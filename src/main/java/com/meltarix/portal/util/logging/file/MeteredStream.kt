/*
 * Wraps an output stream and counts the bytes passed through it. The count starts at
 * currentWritten, so it can continue from an existing file's length.
 */
package com.meltarix.portal.util.logging.file

import java.io.IOException
import java.io.OutputStream

@Suppress("MagicNumber")
class MeteredStream(
    private val out: OutputStream,
    currentWritten: Long
) : OutputStream() {

    private var written: Long = currentWritten

    @Throws(IOException::class)
    override fun write(b: Int) {
        // The counter advances only after the wrapped write returns, so a write that throws is not
        // counted.
        out.write(b)
        written++
    }

    @Throws(IOException::class)
    override fun write(buff: ByteArray) {
        out.write(buff)
        written += buff.size
    }

    @Throws(IOException::class)
    override fun write(buff: ByteArray, off: Int, len: Int) {
        out.write(buff, off, len)
        // Counts len, not the whole buffer size.
        written += len.toLong()
    }

    @Throws(IOException::class)
    override fun flush() = out.flush()

    @Throws(IOException::class)
    override fun close() = out.close()

    fun getCurrentLength(): Long = written
}
