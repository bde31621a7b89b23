/*
 * Result of recipient checking: valid, empty, or which of To, Cc, Bcc failed.
 */
package com.meltarix.portal.android.mail.compose.helper

enum class RecipientsValidation { VALID, EMPTY_RECIPIENTS, ERROR_TO, ERROR_CC, ERROR_BCC }
