/*
 * Defines three tracker sections for the feedback sheet: a view event plus clicks on its negative
 * and positive buttons.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import com.meltarix.portal.android.mail.tracking.TrackerSection

val FEEDBACK_BOTTOM_SHEET_SHOWN = TrackerSection("event.userfeedback.view")
val FEEDBACK_BOTTOM_SHEET_NEGATIVE_BUTTON_CLICK = TrackerSection("click.userfeedback.later")
val FEEDBACK_BOTTOM_SHEET_POSITIVE_BUTTON_CLICK = TrackerSection("click.userfeedback.rate")
