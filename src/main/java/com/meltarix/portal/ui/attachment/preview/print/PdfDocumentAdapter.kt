/*
 * Sends an existing PDF file to the Android print framework without changing it. onLayout reports
 * a document named fileName, and onWrite copies the file's bytes into the descriptor the framework
 * provides. Both methods honour the callback contract: each call ends in exactly one finished,
 * cancelled or failed callback.
 */
package com.meltarix.portal.ui.attachment.preview.print

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import com.meltarix.portal.mail.R
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.io.use

class PdfDocumentAdapter constructor(
    private val file: File,
    private val context: Context,
    private val fileName: String
) : PrintDocumentAdapter() {

    /**
     * Layout is reported as changed whenever the attributes differ; on the first call,
     * oldAttributes is null, so this is true.
     */
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        // Respond to cancellation request
        if (cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
            // Returns without calling onLayoutFinished, since the cancel callback already ended
            // this request.
            return
        }

        // Return print information to print framework
        val info = PrintDocumentInfo.Builder(fileName)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .build()

        // Content layout reflow is complete
        callback.onLayoutFinished(info, newAttributes != oldAttributes)
    }

    /**
     * The requested page ranges are ignored: the whole file is copied, and ALL_PAGES is reported
     * as written.
     */
    override fun onWrite(
        pages: Array<PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        try {
            // use closes the input stream even when the copy throws.
            FileInputStream(file).use { input ->
                input.copyTo(FileOutputStream(destination.fileDescriptor))
            }

            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))

        } catch (fe: FileNotFoundException) {
            // A missing file gets its own message; every other error gets the generic one below.
            callback.onWriteFailed(
                context.getString(
                    R.string.message_pdf_print_file_not_found_error
                )
            )
        } catch (e: Exception) {
            callback.onWriteFailed(
                context.getString(
                    R.string.message_pdf_print_generic_error
                )
            )
        }
    }
}
