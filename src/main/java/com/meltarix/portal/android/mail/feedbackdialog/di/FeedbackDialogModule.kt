/*
 * Holds the one shared feedback dialog component. init must run with an adapter before component
 * is read, or the lateinit access throws.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

class FeedbackDialogModule {

    interface FeedbackDialogModuleAdapter {
        val okHttpClientBuilder: OkHttpClient.Builder
    }

    companion object {
        lateinit var component: FeedbackDialogInjectionComponent
            internal set

        @JvmStatic
        fun init(feedbackDialogModuleAdapter: FeedbackDialogModuleAdapter) {
            // Calling init again replaces the component and everything scoped to it.
            component = DaggerFeedbackDialogInjectionComponent.builder()
                .bindFeedbackDialogModuleAdapter(feedbackDialogModuleAdapter)
                .build()
        }
    }
}
