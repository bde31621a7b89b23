package com.meltarix.portal.android.mail.mailsync.di

import com.meltarix.portal.android.mail.mailsync.MailSyncComponent

/**
 * Component to expose the MailSync entry point.
 */
@MailSyncScope
interface MailSyncInjectionComponent : MailSyncComponent
