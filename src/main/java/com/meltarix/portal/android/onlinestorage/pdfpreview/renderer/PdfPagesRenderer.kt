/*
 * Opens a PDF file and renders its pages into bitmaps away from the caller's thread. The three
 * suspending calls loadFile, openAt and close each take one mutex. Each then switches to a
 * single-worker view of the injected dispatcher. So, among those three calls, only one at a time
 * touches the shared renderer. If the injected context is not a CoroutineDispatcher, loadFile
 * returns PdfError, openAt returns null and close does nothing.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview.renderer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.pdfpreview.util.PdfPageSizeCalculator
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import timber.log.Timber

class PdfPagesRenderer(
    context: Context,
    @Dispatcher(UipDispatchers.IO) dispatcher: CoroutineContext,
) {

    // PdfRenderer is not thread safe, so all work runs on a single IO worker at a time
    private val ioDispatcher: CoroutineContext? = (dispatcher as? CoroutineDispatcher)?.limitedParallelism(1)

    /**
     * Null until loadFile succeeds, and null again after close or after a failed load.
     */
    private var renderer: PdfRenderer? = null

    private val pageSizeCalculator = PdfPageSizeCalculator(context)
    /**
     * Kotlin's Mutex is not reentrant, so no locked call may call another locked call while
     * holding it.
     */
    private val mutex = Mutex()

    suspend fun loadFile(file: File?): PdfStatus {
        // Called before taking the lock, because close locks the same mutex and would suspend
        // forever if called inside it.
        close()
        mutex.lock()
        try {
            val dispatcher = ioDispatcher
            if (dispatcher == null) {
                Timber.e("Unable to open PDF file, scope is null")
                return PdfStatus.PdfError
            }
            return withContext(dispatcher) {
                try {
                    // Closed again because another call may load a file between close releasing
                    // the lock and this lock being taken.
                    renderer?.close()
                    renderer = null
                    val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    // If construction fails, the descriptor is closed before rethrowing so it does
                    // not stay open; the catches below then pick the status.
                    renderer = try {
                        PdfRenderer(descriptor)
                    } catch (exception: Exception) {
                        descriptor.close()
                        throw exception
                    }
                    PdfStatus.Loaded
                } catch (exception: FileNotFoundException) {
                    Timber.e(exception, "Unable to open PDF file: ${file?.path}")
                    PdfStatus.FileError
                } catch (exception: NullPointerException) {
                    Timber.e(exception, "Unable to open PDF file, it's null")
                    PdfStatus.FileError
                } catch (exception: IOException) {
                    Timber.e(exception, "Unable to read PDF file: ${file?.path}")
                    PdfStatus.PdfError
                } catch (exception: SecurityException) {
                    Timber.w(exception, "Unable to read PDF file: ${file?.path}")
                    PdfStatus.RequiresPassword
                }
            }
        } finally {
            mutex.unlock()
        }
    }

    suspend fun openAt(index: Int): Bitmap? = run {
        mutex.lock()
        try {
            // With no usable dispatcher nothing is rendered; the finally block still releases the
            // lock.
            val dispatcher = ioDispatcher ?: return null
            withContext(dispatcher) {
                renderBitmapAt(index)
            }
        } finally {
            mutex.unlock()
        }
    }

    private fun renderBitmapAt(index: Int): Bitmap? {
        val renderer = renderer ?: return null
        val page = renderer.openPage(index) ?: return null
        val (pageWidth, pageHeight) = pageSizeCalculator.calculatePdfPageDimensions(page.width, page.height)
        // Rendering is skipped when either dimension is non-positive, since createBitmap
        // throws for such sizes.
        if (pageWidth <= 0 || pageHeight <= 0) {
            page.close()
            return null
        }
        val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        // PdfRenderer allows only one open page at a time, so each page is closed before
        // returning.
        page.close()
        return bitmap
    }

    /**
     * Gives 0 when nothing is loaded; it reads without the mutex, so it can race a load or close.
     */
    fun pageCount() = renderer?.pageCount ?: 0

    suspend fun close() {
        mutex.lock()
        try {
            val dispatcher = ioDispatcher
            if (dispatcher != null) {
                withContext(dispatcher) {
                    renderer?.close()
                    renderer = null
                }
            }
        } finally {
            mutex.unlock()
        }
    }
}
