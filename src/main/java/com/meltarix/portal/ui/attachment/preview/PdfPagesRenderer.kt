/*
 * Opens one PDF file at a time and renders its pages into bitmaps for preview. loadPdfFile
 * replaces any earlier renderer, getBitmapPage then draws one page at a size from
 * PdfPageSizeCalculator, and releaseResources closes the renderer. These three calls run on a
 * one-task dispatcher, so they never touch the renderer at the same time.
 */
package com.meltarix.portal.ui.attachment.preview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.core.graphics.createBitmap
import java.io.File
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.use

class PdfPagesRenderer(
    private val singleThreadDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1),
    context: Context
) {
    private val pageSizeCalculator: PdfPageSizeCalculator = PdfPageSizeCalculator(context = context)

    var pdfFile: File? = null
        private set

    var pdfPassword: String? = null
        private set

    private var renderer: PdfRenderer? = null

    suspend fun loadPdfFile(file: File, password: String? = null) = withContext(singleThreadDispatcher) {
        // Closing the previous renderer first keeps only one open at a time, and it also clears
        // pdfFile before the new value is set.
        releaseResources()
        runInterruptible {
            pdfFile = file
            pdfPassword = password
            val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = try {
                PdfRenderer(descriptor)
            } catch (throwable: Throwable) {
                descriptor.close()
                throw throwable
            }
        }
    }

    suspend fun getBitmapPage(position: Int): Bitmap? = withContext(singleThreadDispatcher) {
        // Returns null when no file is loaded, and the page is closed by use once it has been
        // rendered.
        renderer?.openPage(position)?.use { page ->
            val (width, height) = pageSizeCalculator.calculatePdfPageDimensions(page.width, page.height)
            // A zero or negative size from the calculator yields null instead of a bitmap.
            if (width > 0 && height > 0) {
                createBitmap(width, height).also { bitmap ->
                    runInterruptible {
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            } else null
        }
    }

    fun getPageCount(): Int = renderer?.pageCount ?: 0

    suspend fun releaseResources() = withContext(singleThreadDispatcher) {
        try {
            renderer?.close()
        } catch (exception: TimeoutException) {
            Timber.e(exception, "PdfRenderer crashed while closing")
        } finally {
            renderer = null
            pdfFile = null
        }
    }
}
