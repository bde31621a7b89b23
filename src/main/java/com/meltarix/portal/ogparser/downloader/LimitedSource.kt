/*
 * Counts the bytes each read pulls from the wrapped okio Source and throws an IOException once the
 * running total exceeds limit; timeout and close pass straight through.
 */
package com.meltarix.portal.ogparser.downloader

import java.io.IOException

import okio.Buffer
import okio.Source
import okio.Timeout

internal class LimitedSource(val source: Source, val limit: Long) : Source {
    var currentReadBytes = 0L

    override fun timeout(): Timeout = source.timeout()

    override fun close() = source.close()

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byte count < 0: $byteCount" }
        if (byteCount == 0L) return 0L

        val read = source.read(sink, byteCount)
        currentReadBytes += read

        // The check follows the read, so the over-limit bytes already sit in sink when it throws.
        if (currentReadBytes > limit) {
            throw IOException("Socket limit $limit is reached")
        }

        return read
    }
}
