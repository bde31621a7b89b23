/*
 * Declares the welcome tour screen that asks the user to turn on calendar sync. Headline and
 * subline come from string resources and the picture from a raw animation resource. Under a
 * default footer given null, ACTIVATE triggers CALENDAR_SYNC_ACTIVATION and SKIP triggers
 * NEXT_STEP.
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
 * The SKIP label is the shared welcome_tour_skip_button string, which the contacts and news
 * screens also use. Editing that string changes all three screens. Only the activate button has a
 * calendar-specific label and action. The value is built once as a top-level val.
 */
internal val calendarSyncScreenDefinition = ScreenDefinition(
    headline = Text.Resource(
        R.string.welcome_tour_cal_dav_headline
    ),
    subline = Text.Resource(
        R.string.welcome_tour_cal_dav_subline
    ),
    footer = FooterComponentDefinition.DefaultFooter(null),
    animation = Animation.Resource(
        R.raw.welcome_tour_calender_sync_screen
    ),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.CALENDAR_SYNC_ACTIVATION,
            text = Text.Resource(
                R.string.welcome_tour_cal_dav_activate_button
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
