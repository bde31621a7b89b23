/*
 * Scope annotation for the mail sync component, kept at runtime.
 */
package com.meltarix.portal.android.mail.mailsync.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class MailSyncScope
