/*
 * A Robolectric test of GifCache. A save whose input stream throws partway must pass the
 * IOException on and must not keep a later save of the same URL from being stored and loaded back
 * intact.
 */
package com.meltarix.portal.mobilemessenger.library.images

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException
import java.io.InputStream

/** The messenger's disk cache of GIFs, in the app's cache folder. */
@RunWith(RobolectricTestRunner::class)
class GifCacheTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun gifIsCachedAfterAnEarlierDownloadOfItBrokeOff() {
        // A 1024 × 1024 = 1048576 byte limit, far above the few bytes written here.
        val cache = GifCache(File(app.cacheDir, "gifs"), 1024 * 1024)
        val url = "https://media.example/cat.gif"
        val brokenDownload = object : InputStream() {
            var sent = 0
            // Returns 'G' for the first three reads and throws on the fourth.
            override fun read(): Int = if (sent++ < 3) 'G'.code else throw IOException("connection reset")
        }
        assertThrows(IOException::class.java) { cache.saveGif(url, brokenDownload) }

        val gif = "GIF89a a cat".toByteArray()
        cache.saveGif(url, gif.inputStream())
        // Only the second download's bytes must come back, with no leftover 'G's from the broken
        // one.
        assertArrayEquals(gif, cache.loadGif(url).readBytes())
    }
}
