/*
 * Turns text shared into the app into a file in the account's temporary upload cache directory.
 * createFileOutOfTextIntentAndReturnFileIntent runs on the injected IO dispatcher, creates a
 * uniquely named file, writes the intent's EXTRA_TEXT into it and returns a new ACTION_SEND intent
 * that points at the file. It returns null when the file work throws an IOException.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.utils.FileUtils
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import timber.log.Timber

class SendTextIntentHelper(
    private val context: Context,
    private val currentTime: CurrentTime,
    @Dispatcher(UipDispatchers.IO) private val ioDispatcher: CoroutineContext
) {

    /**
     * Dots instead of colons keep the time part usable in file names, and Locale.US keeps the
     * digits the same whatever the device locale; the one lazy instance is shared across calls.
     */
    private val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("dd.MM.yyyy HH.mm", Locale.US)
    }

    suspend fun createFileOutOfTextIntentAndReturnFileIntent(
        originalShareIntent: Intent,
        accountId: AccountId
    ): Intent? {
        return withContext(ioDispatcher) {
            try {
                // The name has only minute precision, so a numbered suffix keeps two shares in the
                // same minute in separate files.
                val fileName = com.meltarix.portal.android.lib.file.FileUtils.createUniqueFile(
                    FileUtils.getCacheUploadTemporaryCacheDirectory(accountId),
                    context.getString(
                        R.string.cloud_name_of_text_file_shared_with_cloud,
                        simpleDateFormat.format(Date(currentTime.millis))
                    )
                )
                // Missing extras and missing text both fall back to an empty string, which gives
                // an empty file instead of an error.
                val text = originalShareIntent.extras?.getString(Intent.EXTRA_TEXT) ?: ""
                org.apache.commons.io.FileUtils.writeStringToFile(fileName, text)
                // The result carries a file URI of the new file as EXTRA_STREAM and sets no MIME
                // type.
                Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileName))
            } catch (e: IOException) {
                // Only IOException is caught here; it is logged and the caller gets null.
                Timber.e(e)
                null
            }
        }
    }
}
