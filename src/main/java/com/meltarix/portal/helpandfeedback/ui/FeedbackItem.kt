/*
 * Models the rows of a help and feedback list as a closed set of four kinds, each bound to the
 * layout it is drawn with. Shared traits (text, click action, tracking action, icon) sit in small
 * interfaces, so code handling rows can test for a trait instead of a kind.
 */
package com.meltarix.portal.helpandfeedback.ui

import com.meltarix.portal.helpandfeedback.db.FeedBackAction
import com.meltarix.portal.helpandfeedback.tracking.HelpAndFeedbackTrackingAction
import com.meltarix.portal.mail.R

/**
 * The private constructor keeps the kinds to the nested subclasses, and layoutId is the layout
 * resource each one passes up.
 */
sealed class FeedbackItem private constructor(val layoutId: Int) {

    class Title(val title: String) : FeedbackItem(R.layout.row_help_and_feedback_title),
            WithText {
        override val text get() = title
    }

    class TextWithButton(
            val description: String,
            override val feedbackAction: FeedBackAction,
            override val trackingAction: HelpAndFeedbackTrackingAction,
            val buttonConfig: ButtonConfig,
            val icon: Int = 0

    ) : FeedbackItem(R.layout.row_help_and_feedback_text_with_nova_button),
            WithText, WithAction, WithTrackingAction, WithIcon {
        override val text get() = description
        /**
         * rowIcon copies icon when the row is built, so it is 0 unless an icon is given.
         */
        override val rowIcon = icon
    }

    class Button(
            override val feedbackAction: FeedBackAction,
            override val trackingAction: HelpAndFeedbackTrackingAction,
            val buttonConfig: ButtonConfig
    ) : FeedbackItem(R.layout.row_help_and_feedback_nova_button), WithAction, WithTrackingAction

    class ClickableText(
            val description: String,
            override val feedbackAction: FeedBackAction,
            override val trackingAction: HelpAndFeedbackTrackingAction,
            val icon: Int = 0
    ) : FeedbackItem(R.layout.row_help_and_feedback_text),
            WithText, WithAction, WithTrackingAction, WithIcon {
        override val text get() = description
        override val rowIcon = icon

    }

    /**
     * Title returns its title here, while TextWithButton and ClickableText return their
     * description.
     */
    interface WithText {
        val text: String
    }

    interface WithAction {
        val feedbackAction: FeedBackAction
    }

    interface WithTrackingAction {
        val trackingAction: HelpAndFeedbackTrackingAction
    }

    interface WithIcon {
        val rowIcon: Int
    }
}
