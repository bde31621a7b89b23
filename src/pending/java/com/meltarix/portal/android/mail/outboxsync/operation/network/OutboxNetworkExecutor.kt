package com.meltarix.portal.android.mail.outboxsync.operation.network

import java.net.URI

const val ERROR_TYPE_LABEL = "errtype"
const val SENDMAIL_FAILURE = "sendmail_failure"

/**
 * URI.create throws IllegalArgumentException on a malformed string instead of a checked exception.
 */
fun String.toURI(): URI = URI.create(this)

const val CONNECTION_TYPE_LABEL = "connectiontype"
