/*
 * Lists the error kinds a compose screen can report.
 */
package com.meltarix.portal.android.mail.compose.data

enum class ComposeErrorState {
    DRAFT_SAVE_FAILED,
    DRAFT_DELETE_FAILED,
    ATTACHMENT_ALREADY_EXISTS,
}
