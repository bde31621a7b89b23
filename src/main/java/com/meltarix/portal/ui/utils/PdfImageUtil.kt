/*
 * Downloads a PDF over HTTP, renders its first page into a bitmap scaled to screen density,
 * optionally tints it, and hands back a Drawable through a callback. downloadPdfImage checks an
 * in-memory drawable map first, queues callers while the same URL and tint are already in flight,
 * and otherwise starts downloadAndRender. downloadAndRender writes the bytes to a temp file, opens
 * it read-only and renders it with PdfRenderer. All three companion collections are shared by
 * every instance and are touched only while holding the lock on cache. Callbacks for fresh
 * downloads run on the HTTP client's callback thread, not the caller's.
 */
package com.meltarix.portal.ui.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import androidx.annotation.VisibleForTesting

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import kotlin.math.roundToInt

import okhttp3.Call
import okhttp3.Cache
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

class PdfImageUtil(private val context: Context) {
    private val httpCacheDirectory = File(context.cacheDir, "PdfImageUtil-cache")

    // 1MB
    private val cacheSize = (1024 * 1024).toLong()
    /**
     * On-disk HTTP response cache of 1 MiB in the app cache dir, separate from the in-memory
     * drawable map in the companion object.
     */
    private val httpCache = Cache(httpCacheDirectory, cacheSize)

    /**
     * Write, read and connect each time out after five seconds; a timeout ends in onFailure, which
     * only clears the in-flight key.
     */
    private val okHttpClient: OkHttpClient =
        OkHttpClient.Builder()
            .writeTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .connectTimeout(5, TimeUnit.SECONDS)
            .cache(httpCache)
            .build()

    /**
     * Scale is relative to a 1.5 density baseline: density 3.0 gives 2.0 and density 1.5 gives
     * 1.0, so pages render larger on denser screens.
     */
    private val scale = context.resources.displayMetrics.density / 1.5

    /**
     * Synchronized on the shared cache, like the download callbacks, as the maps it touches live in
     * the companion object and are shared across instances.
     */
    fun downloadPdfImage(iconUrl: String?, tintColor: Int = SUPPRESS_TINTING, onDownloaded: (Drawable) -> Unit): Unit = synchronized(cache) {
        // A null URL returns without ever invoking onDownloaded.
        if (iconUrl == null) return

        val cacheKey = getCacheKey(iconUrl, tintColor)

        // A cache hit invokes the callback synchronously on the caller's thread while the lock is
        // held.
        if (cache.containsKey(cacheKey)) {
            onDownloaded(cache[cacheKey]!!)
        } else if (currentlyDownloadingCacheKeys.contains(cacheKey)) {
            // The same key is already downloading, so the callback is queued to receive that
            // download's drawable instead of starting another request.
            val waitingList = waitingForDownload.getOrDefault(cacheKey, mutableListOf())
            waitingList.add(onDownloaded)
            waitingForDownload[cacheKey] = waitingList
        } else {
            currentlyDownloadingCacheKeys.add(cacheKey)
            downloadAndRender(iconUrl, { bitmap ->
                var localBitmap = bitmap
                // Tinting runs outside the lock on the callback thread, so slow rendering does not
                // block other callers.
                if (tintColor != SUPPRESS_TINTING) {
                   localBitmap = tintImage(localBitmap, tintColor)
                }
                val drawable = BitmapDrawable(context.resources, localBitmap)
                synchronized(cache) {
                    // The drawable is stored before any callback runs, so a request that arrives
                    // after this block hits the cache instead of being queued.
                    cache[cacheKey] = drawable
                    onDownloaded(drawable)
                    waitingForDownload[cacheKey]?.forEach { function -> function(drawable) }
                }
            }, {
                // Runs after onSuccess or on failure; clearing the key lets a later request for a
                // failed key start a new download.
                synchronized(cache) { currentlyDownloadingCacheKeys.remove(cacheKey) }
            })
        }
    }

    /**
     * Tint 255 with URL u gives "255_u"; the same URL with different tints is cached separately.
     */
    private fun getCacheKey(iconUrl: String, tintColor: Int): String = "${tintColor}_$iconUrl"

    private fun tintImage(bitmap: Bitmap, color: Int): Bitmap {
        val bitmapResult = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val paint = Paint().apply {
            // SRC_IN keeps each source pixel's alpha but replaces its color with the tint,
            // recoloring the icon's shape.
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        val canvas = Canvas(bitmapResult)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return bitmapResult
    }

    private fun downloadAndRender(urlString: String, onSuccess: (Bitmap) -> Unit, onFinally: () -> Unit) {
        // An unparsable URL returns here without calling onSuccess or onFinally.
        val httpUrl = urlString.toHttpUrlOrNull() ?: return
        val request = Request.Builder().url(httpUrl).build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFinally()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body renders nothing, but the finally block still runs onFinally.
                    response.body?.bytes()?.let {
                        val (file, descriptor) = getFileDescriptor(it)
                        // use closes the descriptor before the temporary file is deleted.
                        descriptor.use {
                            val rendered = renderPdfImage(descriptor)
                            rendered?.let { onSuccess(it) }
                        }
                        // delete temporary file used for rendering
                        file.delete()
                    }
                } finally {
                    // Runs even if rendering throws, so the in-flight key is always cleared once a
                    // response arrives.
                    onFinally()
                }
            }
        })
    }

    @VisibleForTesting
    internal fun renderPdfImage(descriptor: ParcelFileDescriptor): Bitmap? {
        return try {
            PdfRenderer(descriptor).use {
                 // With zero pages, the return null leaves renderPdfImage directly, and use still
                 // closes the renderer.
                 if (it.pageCount > 0) {
                    it.openPage(0).use {
                        // Page size in points is multiplied by scale, and 0.5 is added before
                        // rounding: width 24 at scale 1.0 gives 24.5, which rounds to 25.
                        val width = (it.width * scale + 0.5).roundToInt()
                        val height = (it.height * scale + 0.5).roundToInt()
                        val resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                        it.render(resultBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        return@use resultBitmap
                    }
                } else {
                    return null
                }
            }
        } catch (e: TimeoutException) {
            // Only TimeoutException is caught; other exceptions propagate to onResponse, whose
            // finally still runs onFinally.
            Timber.e(e, "PdfRenderer crashed while closing")
            null
        }
    }

    @VisibleForTesting
    internal fun getFileDescriptor(byteArray: ByteArray): Pair<File, ParcelFileDescriptor> {
        // The caller owns both the returned file and the descriptor and must close the descriptor
        // and delete the file.
        val file: File = File.createTempFile("tempPdfImage", "pdf")
        // The bytes are fully written and the stream is closed before the read-only open, so the
        // descriptor sees complete content.
        FileOutputStream(file).use { outputStream -> outputStream.write(byteArray) }
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        return file to fileDescriptor
    }

    companion object {
        /**
         * Rendered drawables keyed by tint and URL, kept for the process lifetime and shared by
         * all instances.
         */
        private val cache: MutableMap<String, Drawable> = mutableMapOf()
        private val currentlyDownloadingCacheKeys: MutableSet<String> = mutableSetOf()
        /**
         * Callbacks from callers who asked for a key while its download was already running.
         */
        private val waitingForDownload: MutableMap<String, MutableList<(Drawable) -> Unit>> = mutableMapOf()
    }
}
