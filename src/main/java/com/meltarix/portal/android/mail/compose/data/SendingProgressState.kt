/*
 * States for a sending progress indicator and how it ends.
 */
package com.meltarix.portal.android.mail.compose.data

enum class SendingProgressState {
    NO_PROGRESS, SHOW_PROGRESS, HIDE_PROGRESS_SUCCESS, HIDE_PROGRESS_ERROR
}
