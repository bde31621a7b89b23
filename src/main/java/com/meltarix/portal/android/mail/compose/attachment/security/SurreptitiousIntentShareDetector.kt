package com.meltarix.portal.android.mail.compose.attachment.security

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Process
import android.system.Os

import com.meltarix.portal.android.mail.compose.di.ComposeScope

import java.io.File

import timber.log.Timber

@ComposeScope
class SurreptitiousIntentShareDetector {

    /**
     * Only file-scheme URIs are checked; content URIs never count as surreptitious.
     */
    fun containsSurreptitiousFileUri(uris: List<Uri>): Boolean {
        return uris.filter { "file".equals(it.scheme, ignoreCase = true) }.any { isSurreptitiousFileUri(it) }
    }

    /**
     * A file URI is surreptitious when the file belongs to this app's uid, such as this app's own
     * private data being pushed back to it.
     */
    fun isSurreptitiousFileUri(uri: Uri): Boolean {
        val pathname = uri.path
        // A null path has no file to check, and ML Kit document scan output is let through without
        // the ownership check.
        if (pathname == null || pathname.contains(ATTACHMENT_MLKIT_SCAN_IDENTIFIER)) {
            return false
        }

        return try {
            ParcelFileDescriptor.open(File(pathname), ParcelFileDescriptor.MODE_READ_ONLY).use {
                // Compares the owner uid of the opened descriptor, so it checks the file as
                // actually opened.
                Os.fstat(it.fileDescriptor).st_uid == Process.myUid()
            }
        } catch (exception: Exception) {
            // Any failure to open or stat counts as surreptitious, so unreadable files are
            // refused.
            Timber.e(exception, "Could not find file %s.", uri)
            // Block operation when file cannot be read
            true
        }
    }

    companion object {
        private const val ATTACHMENT_MLKIT_SCAN_IDENTIFIER = "mlkit_docscan_ui_client"
    }
}
