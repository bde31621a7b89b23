/*
 * Declares the welcome tour screen that offers push notifications for news. It takes the headline
 * and subline from string resources and pairs them with a raw animation and a default footer given
 * null. ACTIVATE maps to NEWS_PUSH_ACTIVATION, and SKIP maps to NEXT_STEP.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition

import com.meltarix.portal.android.mail.welcometour.R
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.Animation
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.FooterComponentDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.Text

/**
 * The texts come from the news_push title and body strings, not from headline and subline keys.
 * The SKIP label is the shared welcome_tour_skip_button string used by the calendar and contacts
 * screens. The list order, ACTIVATE then SKIP, matches the other opt-in screens.
 */
internal val newsNotificationScreenDefinition = ScreenDefinition(
    headline = Text.Resource(
        R.string.welcome_tour_news_push_title
    ),
    subline = Text.Resource(
        R.string.welcome_tour_news_push_body
    ),
    footer = FooterComponentDefinition.DefaultFooter(null),
    animation = Animation.Resource(
        R.raw.welcome_tour_breaking_news_notification_screen
    ),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.NEWS_PUSH_ACTIVATION,
            text = Text.Resource(
                R.string.welcome_tour_news_push_activate_button
            )
        ),
        ButtonDefinition(
            buttonId = ButtonId.SKIP,
            actionId = ActionId.NEXT_STEP,
            text = Text.Resource(
                R.string.welcome_tour_skip_button
            )
        )
    ),
    null
)
