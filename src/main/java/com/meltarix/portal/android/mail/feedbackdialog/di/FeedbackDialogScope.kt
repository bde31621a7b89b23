package com.meltarix.portal.android.mail.feedbackdialog.di

import kotlin.annotation.AnnotationRetention

/**
 * Runtime retention is kept, though Dagger only needs the annotation when it generates code.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedbackDialogScope
