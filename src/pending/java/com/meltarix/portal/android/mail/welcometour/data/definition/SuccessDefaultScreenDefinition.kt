/*
 * Declares the closing welcome tour screen that confirms setup and sends the user to the inbox.
 * Besides its string-resource headline and subline and the success animation, it carries a tip
 * footer. That footer has its own headline and subline and a TIP button bound to PREMIUM. The main
 * list holds a single ACTIVATE button bound to GO_TO_INBOX.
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
 * This is the only definition here whose footer is a TipFooter, and so the only one with two
 * actions split between footer and body. PREMIUM lives only in the footer's actionButton, not in
 * the buttons list. Code that scans buttons for actions will therefore not see it.
 */
internal val successDefaultScreenDefinition = ScreenDefinition(
    headline = Text.Resource(
        R.string.welcome_tour_success_title
    ),
    subline = Text.Resource(
        R.string.welcome_tour_success_body
    ),
    footer = FooterComponentDefinition.TipFooter(
        headline = Text.Resource(
            R.string.welcome_tour_tip_title
        ),
        subline = Text.Resource(
            R.string.welcome_tour_tip_body
        ),
        actionButton = ButtonDefinition(
            buttonId = ButtonId.TIP,
            actionId = ActionId.PREMIUM,
            text = Text.Resource(
                R.string.welcome_tour_tip_button
            )
        )
    ),
    animation = Animation.Resource(
        R.raw.welcome_tour_success_screen
    ),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.GO_TO_INBOX,
            text = Text.Resource(
                R.string.welcome_tour_success_activate_button
            )
        )
    ),
    null
)
