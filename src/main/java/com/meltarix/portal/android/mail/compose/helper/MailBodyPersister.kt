package com.meltarix.portal.android.mail.compose.helper

import android.content.Context

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI

import javax.inject.Inject

import org.apache.commons.io.IOUtils

import timber.log.Timber

class MailBodyPersister @Inject constructor(
    private val context: Context,
    private val timeProvider: TimeProvider
) {

    /**
     * A write failure is logged and rethrown, so a returned URI always points to the written file.
     */
    fun saveBody(accountId: Long, data: String): URI {
        val target = getNewBodyFile(accountId)
        try {
            FileOutputStream(target).use { fileOutputStream ->
                IOUtils.write(
                    data,
                    fileOutputStream
                )
            }
        } catch (e: IOException) {
            Timber.e(e, "Error storing body in file")
            throw e
        }
        return target.toURI()
    }

    /**
     * Bodies live under cacheDir/bodies/<accountId>; the system may clear this directory, so
     * stored bodies are not durable.
     */
    private fun getBodyDirectory(accountId: Long): File {
        val dir = File(context.cacheDir, BODY_DIR_NAME)
        val accountDir = File(dir, accountId.toString())
        if (!accountDir.exists()) {
            // A failed mkdirs is only logged, and the later write then fails and saveBody throws.
            if (!accountDir.mkdirs()) {
                Timber.e("The directory does not exist and could not be created for path: %s", accountDir.absolutePath)
            }
        }
        return accountDir
    }

    private fun getNewBodyFile(accountId: Long): File {
        val dir = getBodyDirectory(accountId)
        // The file name comes from the current time in milliseconds, with a counter suffix when
        // that name is already taken, so every save gets its own file.
        val time = timeProvider.currentTimeMillis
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
