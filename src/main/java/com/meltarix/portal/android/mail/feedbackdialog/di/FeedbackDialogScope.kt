/*
 * Dagger scope that keeps one instance per component for each annotated provider.
 */
package com.meltarix.portal.android.mail.feedbackdialog.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeedbackDialogScope
