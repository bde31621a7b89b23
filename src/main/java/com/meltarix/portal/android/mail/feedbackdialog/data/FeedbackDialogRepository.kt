/*
 * Wraps the review import call so that callers get a ResultData instead of an exception or a raw
 * HTTP response.
 */
package com.meltarix.portal.android.mail.feedbackdialog.data

import com.meltarix.portal.android.mail.feedbackdialog.domain.AppBotImportReviewBody
import com.meltarix.portal.android.mail.feedbackdialog.domain.ResultData

/**
 * Sends the feedback given in the dialog to the review backend.
 */
class FeedbackDialogRepository(private val feedbackDialogRestInterface: FeedbackDialogRestInterface) {

    internal suspend fun sendFeedback(body: AppBotImportReviewBody): ResultData<Unit> = try {
        val response = feedbackDialogRestInterface.importReview(body)
        // A non-2xx status becomes Fail with a message such as "HTTP 503". Any exception from the
        // call lands in the catch below instead.
        if (response.isSuccessful) ResultData.Success(Unit) else ResultData.Fail(IllegalStateException("HTTP ${response.code()}"))
    } catch (exception: Exception) {
        ResultData.Fail(exception)
    }
}
