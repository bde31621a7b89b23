/*
 * Declares the default success screen that ends the welcome tour. It shows the success animation
 * and the same tip footer and premium tip button as the notification permission screen. Its single
 * activate button leads to the inbox through GO_TO_INBOX.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition.current

import com.meltarix.portal.android.mail.welcometour.R
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.FooterComponentDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.PermissionSpec
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.domain.model.Text
import com.meltarix.portal.android.mail.welcometour.domain.model.Visual

/**
 * Uses PermissionSpec.Empty instead of a permission set, so this screen carries no permissions of
 * its own. The screen is identified as SUCCESS_DEFAULT, which keeps it distinct from the
 * SUCCESS_GMX_U30 variant that shares its button action.
 */
internal val successDefaultScreenDefinition = ScreenDefinition(
    title = Text.Resource(R.string.welcome_tour_success_title),
    body = Text.Resource(R.string.welcome_tour_success_body),
    footerComponentDefinition = FooterComponentDefinition.TipFooter(
        title = Text.Resource(R.string.welcome_tour_tip_title),
        body = Text.Resource(R.string.welcome_tour_tip_body),
        button = ButtonDefinition(ButtonId.TIP, ActionId.PREMIUM, Text.Resource(R.string.welcome_tour_tip_button))
    ),
    visual = Visual.Animation(R.raw.welcome_tour_success_screen),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.GO_TO_INBOX,
            label = Text.Resource(R.string.welcome_tour_success_activate_button)
        )
    ),
    permissionSpec = PermissionSpec.Empty,
    screenId = ScreenId.SUCCESS_DEFAULT
)
