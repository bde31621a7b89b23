/*
 * Holds one mail's metadata as read by Jackson from JSON: URIs, attachments, attributes (JSON key
 * attribute) and header.
 */
package com.meltarix.portal.android.mail.draftsync.network

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * isDispositionNotificationExpected defaults to true only when both disposition URIs are non-null;
 * a mail with just the submit URI gets false.
 */
data class MailMetaInfo(
    @JsonProperty("mailURI")
    val mailURI: String?,
    @JsonProperty("dispositionNotificationSubmissionUri")
    val dispositionNotificationSubmissionUri: String? = null,
    @JsonProperty("denyDispositionNotificationSubmissionUri")
    val denyDispositionNotificationSubmissionUri: String? = null,
    val isDispositionNotificationExpected: Boolean = (
        dispositionNotificationSubmissionUri != null && denyDispositionNotificationSubmissionUri != null
        ),
    @JsonProperty("mailBodyURI")
    val mailBodyURI: String?,
    @JsonProperty("attachments")
    val attachments: Attachments,
    @JsonProperty("attribute")
    val attributes: MailAttribute,
    @JsonProperty("mailHeader")
    val mailHeader: MailHeader,
)
