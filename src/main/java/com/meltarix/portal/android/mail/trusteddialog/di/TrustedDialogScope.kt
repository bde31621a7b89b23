package com.meltarix.portal.android.mail.trusteddialog.di

import kotlin.annotation.AnnotationRetention

/**
 * Retained at runtime; Dagger only needs the qualifier at compile time, so this is extra, not
 * required.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class TrustedDialogScope
