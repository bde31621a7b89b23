package com.meltarix.portal.android.mail.trusteddialog.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

/**
 * Retained at runtime; Dagger only needs the scope at compile time, so this is extra, not
 * required.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TrustedDialogScope
