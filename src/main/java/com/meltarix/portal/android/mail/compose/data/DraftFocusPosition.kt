/*
 * Names the compose field a draft focuses: To, subject or body.
 */
package com.meltarix.portal.android.mail.compose.data

enum class DraftFocusPosition {
    ON_TO,
    ON_SUBJECT,
    ON_BODY
}
