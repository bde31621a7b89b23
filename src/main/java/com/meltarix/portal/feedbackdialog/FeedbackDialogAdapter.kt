/*
 * Hands the feedback dialog module a new, unconfigured OkHttp client builder each time the
 * property is read.
 */
package com.meltarix.portal.feedbackdialog

import com.meltarix.portal.android.mail.feedbackdialog.di.FeedbackDialogModule
import okhttp3.OkHttpClient

class FeedbackDialogAdapter : FeedbackDialogModule.FeedbackDialogModuleAdapter {
    override val okHttpClientBuilder: OkHttpClient.Builder get() = OkHttpClient.Builder()
}
