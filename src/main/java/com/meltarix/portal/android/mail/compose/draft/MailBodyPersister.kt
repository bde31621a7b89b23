package com.meltarix.portal.android.mail.compose.draft

import android.content.Context
import com.meltarix.portal.TimeRetriever
import org.apache.commons.io.IOUtils
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

/**
 * This class will store mail bodys as files and return an uri to the file.
 *
 */
class MailBodyPersister(
    private val context: Context,
    private val timeRetriever: TimeRetriever
) {

    /**
     * Returns the URI of the written file; a failed write is logged and rethrown, so callers never
     * get a URI to an empty or partial file.
     */
    fun saveBody(accountId: Long, `data`: String): URI {
        val file = getNewBodyFile(accountId)
        try {
            FileOutputStream(file).use { fos ->
                IOUtils.write(data, fos)
                return file.toURI()
            }
        } catch (e: IOException) {
            Timber.e(e, "Error storing body in file")
            throw e
        }
    }

    private fun getBodyDirectory(accountId: Long): File {
        val files = context.getFilesDir()
        val bodies = File(files, BODY_DIR_NAME)
        val accountDir = File(bodies, accountId.toString())
        // A failed mkdirs is only logged; the later write then fails and saveBody throws.
        if (!accountDir.exists() && !accountDir.mkdirs()) {
            Timber.e("The directory does not exist and could not be created for path: %s", accountDir.absolutePath)
        }
        return accountDir
    }

    private fun getNewBodyFile(accountId: Long): File {
        // Files are named by the current millisecond, with a counter suffix when that name is
        // already taken, so every save gets its own file.
        val dir = getBodyDirectory(accountId)
        val time = timeRetriever.getCurrentTimeMillis()
        var suffix = 0
        var file = File(dir, "$time.html")
        try {
            while (!file.createNewFile()) {
                file = File(dir, "${time}_${++suffix}.html")
            }
        } catch (e: IOException) {
            Timber.e(e, "Error creating body file")
        }
        return file
    }
}
