/*
 * Holds one feedback row's text, title flag, optional action and integer icon, which defaults to
 * 0.
 */
package com.meltarix.portal.helpandfeedback.ui

import androidx.compose.runtime.internal.StabilityInferred

import com.meltarix.portal.helpandfeedback.db.FeedBackAction

@StabilityInferred(parameters = 0)
class FeedbackRowInfo(
    val text: String,
    val isTitle: Boolean = false,
    val action: FeedBackAction? = null,
    val icon: Int = 0
)
