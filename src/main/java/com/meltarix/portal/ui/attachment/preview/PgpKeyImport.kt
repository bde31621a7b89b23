/*
 * Checks whether an attachment is an ASCII-armored PGP public key by reading its whole content
 * through the content resolver. The check runs when the method is called, not on subscription. It
 * yields a one-item Observable carrying the event, or an empty one otherwise.
 */
package com.meltarix.portal.ui.attachment.preview

import android.content.Context
import android.os.ParcelFileDescriptor
import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.event.PublicKeyAttachmentEvent
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator
import io.reactivex.Observable
import java.io.FileInputStream
import java.io.IOException
import org.apache.commons.io.IOUtils
import timber.log.Timber

internal class PgpKeyImport(
    private val tokenizedAttachmentUriCreator: TokenizedAttachmentUriCreator,
    private val context: Context
) {
    /**
     * Will return a PublicKeyAttachmentEvent, if attachment is a pgp public key.
     */
    fun triggerPgpKeyImport(attachment: Attachment): Observable<PublicKeyAttachmentEvent> =
        tokenizedAttachmentUriCreator.provideTokenizedUri(attachment).let { uri ->
            var fileInputStream: FileInputStream? = null
            var fileDescriptor: ParcelFileDescriptor? = null
            try {
                // A missing file throws FileNotFoundException, an IOException caught below; a null
                // descriptor skips the check.
                fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")

                fileDescriptor?.let {
                    fileInputStream = FileInputStream(it.fileDescriptor)

                    val content = IOUtils.toString(fileInputStream)
                    // Both armor markers must appear somewhere in the text; their order and
                    // position are not checked.
                    if (content.contains("-----BEGIN PGP PUBLIC KEY BLOCK-----") && content.contains("-----END PGP PUBLIC KEY BLOCK-----")) {
                        // This returns from the whole method, but the finally block still closes
                        // both handles first.
                        return Observable.fromCallable { PublicKeyAttachmentEvent(uri, attachment) }
                    }
                }
            } catch (e: IOException) {
                Timber.i(e,"Could not detect public key content")
            } finally {
                Io.closeQuietly(fileInputStream)
                Io.closeQuietly(fileDescriptor)
            }
            // Reached on a null descriptor, missing markers, or a caught IOException.
            return Observable.empty()
        }
}
