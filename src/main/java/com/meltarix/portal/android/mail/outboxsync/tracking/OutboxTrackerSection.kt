/*
 * Declares three tracker sections for outbox mail sending: a successful send, an enqueue, and a
 * dispatcher error.
 */
package com.meltarix.portal.android.mail.outboxsync.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection

/**
 * Only this key starts with the event prefix; the other two start with info.
 */
internal val MAIL_SEND_SUCCESS = TrackerSection("event.sendmail.success")

internal val MAIL_SEND_ENQUEUE = TrackerSection("info.sendmail.enqueue")

internal val MAIL_SEND_DISPATCHER_EXCEPTION = TrackerSection("info.sendmail.dispatcher.error")
