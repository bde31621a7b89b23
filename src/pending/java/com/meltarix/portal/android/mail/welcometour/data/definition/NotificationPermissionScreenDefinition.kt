/*
 * Declares the welcome tour screen that asks for the notification permission. It has
 * string-resource headline and subline, a default footer given null, and a raw animation. A single
 * ACTIVATE button triggers NOTIFICATION_PERMISSION_ACTIVATION.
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
 * Unlike the sync and news screens, it has no SKIP button, so this definition offers no NEXT_STEP
 * action. Its animation is welcome_tour_success_screen, the same resource both success definitions
 * use.
 */
internal val notificationPermissionScreenDefinition = ScreenDefinition(
    headline = Text.Resource(
        R.string.welcome_tour_notification_permission_headline
    ),
    subline = Text.Resource(
        R.string.welcome_tour_notification_permission_subline
    ),
    footer = FooterComponentDefinition.DefaultFooter(null),
    animation = Animation.Resource(
        R.raw.welcome_tour_success_screen
    ),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.NOTIFICATION_PERMISSION_ACTIVATION,
            text = Text.Resource(
                R.string.welcome_tour_notification_permission_activate_button
            )
        )
    ),
    null
)
