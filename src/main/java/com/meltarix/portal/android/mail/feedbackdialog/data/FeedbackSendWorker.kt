/*
 * Builds the review body from the worker's input data and stamps it with today's date, then hands
 * it to FeedbackDialogRepository. Whether the send succeeds decides whether WorkManager finishes
 * the work or schedules it again.
 */
package com.meltarix.portal.android.mail.feedbackdialog.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.meltarix.portal.android.mail.feedbackdialog.di.FeedbackDialogModule
import com.meltarix.portal.android.mail.feedbackdialog.domain.AppBotImportReviewBody
import com.meltarix.portal.android.mail.feedbackdialog.domain.ResultData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Posts the rating and message the feedback dialog queued; retried by WorkManager while the send fails.
 */
class FeedbackSendWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    /**
     * Assigned only by the injection at the start of doWork. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var feedbackDialogRepository: FeedbackDialogRepository

    override suspend fun doWork(): Result {
        // Must come before the repository is used below.
        FeedbackDialogModule.component.inject(this)
        // The author joins whichever of test group and variant are present: "A" and "B" give "A
        // B", one alone gives just that one, and neither gives "". A missing rating becomes 0. The
        // date is the device's current day as yyyy-MM-dd, with the US locale keeping the digits
        // ASCII.
        val body = AppBotImportReviewBody(
            author = listOfNotNull(inputData.getString("param_testgroup"), inputData.getString("param_variant"))
                .joinToString(" "),
            rating = inputData.getInt("param_rating", 0),
            publishedAt = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()),
            source = "android",
            body = inputData.getString("param_message")
        )
        // Every Fail, including an HTTP 4xx answer, leads to a retry. This worker never returns
        // failure.
        return when (feedbackDialogRepository.sendFeedback(body)) {
            is ResultData.Success -> Result.success()
            is ResultData.Fail -> Result.retry()
        }
    }
}
