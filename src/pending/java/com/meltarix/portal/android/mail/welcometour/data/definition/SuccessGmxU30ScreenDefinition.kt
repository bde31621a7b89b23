/*
 * Declares a success screen variant that sends the user to the inbox through one ACTIVATE button
 * bound to GO_TO_INBOX. It takes its headline, subline and button label from the gmx_u30 string
 * resources and uses the shared success animation.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition

import com.meltarix.portal.android.mail.welcometour.R
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.Animation
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.Text

/**
 * Sets footer to null rather than DefaultFooter(null), so no footer object exists at all. That is
 * why FooterComponentDefinition is not imported. It differs from successDefaultScreenDefinition by
 * lacking the tip footer and its PREMIUM action.
 */
internal val successGmxU30ScreenDefinition = ScreenDefinition(
    headline = Text.Resource(
        R.string.welcome_tour_success_headline_gmx_u30
    ),
    subline = Text.Resource(
        R.string.welcome_tour_success_subline_gmx_u30
    ),
    footer = null,
    animation = Animation.Resource(
        R.raw.welcome_tour_success_screen
    ),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.GO_TO_INBOX,
            text = Text.Resource(
                R.string.welcome_tour_success_activate_button_gmx_u30
            )
        )
    ),
    null
)
