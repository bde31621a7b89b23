/*
 * Exception carrying only a message, for a failed mail send.
 */
package com.meltarix.portal.android.mail.compose.draft

class MailSendException(msg: String) : Exception(msg)
