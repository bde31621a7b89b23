/*
 * Holds feedback message text with attached files, an empty list by default.
 */
package com.meltarix.portal.helpandfeedback.ui

import java.io.File

data class FeedbackMail(
        val text: String,
        val attachments: List<File> = listOf()
)
