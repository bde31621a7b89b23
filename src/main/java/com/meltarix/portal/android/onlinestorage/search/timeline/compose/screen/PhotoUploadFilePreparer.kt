/*
 * Prepares a fresh photo upload target: it clears the upload directory, creates a file from the
 * current time in milliseconds and pairs that file with its content URI.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.File

class PhotoUploadFilePreparer(private val viewModel: TimelineScreenViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): Pair<File?, Uri?> {
        // apply returns fileUtils itself, so the directory is cleared before the new file is
        // created on the same object.
        val photoUploadFile =
            viewModel.fileUtils.apply { cleanPhotoUploadDir() }
                .createPhotoUploadFile(viewModel.timeProvider.getCurrentTimeMillis())

        val photoUploadFileUri =
            viewModel.fileUtils.getContentUriForFile(
                viewModel.hostApi.getApplication(),
                photoUploadFile,
            )
        return photoUploadFile to photoUploadFileUri
    }
}
