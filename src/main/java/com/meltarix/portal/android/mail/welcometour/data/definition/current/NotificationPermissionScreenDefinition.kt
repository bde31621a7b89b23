/*
 * Declares the welcome tour screen that asks for permission to post notifications. It pairs
 * headline and subline strings with a tip footer whose button triggers the premium action, and
 * shows the success animation. Its single activate button is bound to the notification permission
 * activation action. Its permission spec lists POST_NOTIFICATIONS as the only permission.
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
 * Apart from its texts, this differs from successDefaultScreenDefinition in two ways: its button
 * action and its non-empty permission spec. The Manifest.permission.POST_NOTIFICATIONS constant
 * was added in API level 33.
 */
internal val notificationPermissionScreenDefinition = ScreenDefinition(
    title = Text.Resource(R.string.welcome_tour_notification_permission_headline),
    body = Text.Resource(R.string.welcome_tour_notification_permission_subline),
    footerComponentDefinition = FooterComponentDefinition.TipFooter(
        title = Text.Resource(R.string.welcome_tour_tip_title),
        body = Text.Resource(R.string.welcome_tour_tip_body),
        button = ButtonDefinition(ButtonId.TIP, ActionId.PREMIUM, Text.Resource(R.string.welcome_tour_tip_button))
    ),
    visual = Visual.Animation(R.raw.welcome_tour_success_screen),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.NOTIFICATION_PERMISSION_ACTIVATION,
            label = Text.Resource(R.string.welcome_tour_notification_permission_activate_button)
        )
    ),
    permissionSpec = PermissionSpec(
        permissions = setOf(
            android.Manifest.permission.POST_NOTIFICATIONS
        )
    ),
    screenId = ScreenId.NOTIFICATION_PERMISSION
)
