/*
 * Outcomes of checking recipients: valid, none given, or which field failed.
 */
package com.meltarix.portal.android.mail.compose

enum class RecipientsValidation {
    VALID,
    EMPTY_RECIPIENTS,
    ERROR_TO,
    ERROR_CC,
    ERROR_BCC
}
