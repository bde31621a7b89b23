package com.meltarix.portal.android.mail.feedbackdialog.data

import com.meltarix.portal.android.mail.feedbackdialog.domain.AppBotImportReviewBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The review import endpoint the feedback is posted to.
 */
interface FeedbackDialogRestInterface {
    @POST("reviews")
    suspend fun importReview(@Body body: AppBotImportReviewBody): Response<Unit>
}
