/*
 * Defines the news notification screen shown third in the DEFAULT and NOTIFICATION_PERMISSION_13
 * orderings, with an animation and no declared permission.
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
 * ACTIVATE triggers NEWS_PUSH_ACTIVATION and SKIP triggers NEXT_STEP. In the rebranding repository
 * the title is swapped, the body is dropped to null and the animation becomes a static image,
 * while these buttons and PermissionSpec.Empty stay in place.
 */
val newsNotificationScreenDefinition = ScreenDefinition(
    title = Text.Resource(R.string.welcome_tour_news_push_title),
    body = Text.Resource(R.string.welcome_tour_news_push_body),
    footerComponentDefinition = FooterComponentDefinition.DefaultFooter(null),
    visual = Visual.Animation(R.raw.welcome_tour_breaking_news_notification_screen),
    buttons = listOf(
        ButtonDefinition(
            ButtonId.ACTIVATE,
            ActionId.NEWS_PUSH_ACTIVATION,
            Text.Resource(R.string.welcome_tour_news_push_activate_button),
        ),
        ButtonDefinition(
            ButtonId.SKIP,
            ActionId.NEXT_STEP,
            Text.Resource(R.string.welcome_tour_skip_button),
        ),
    ),
    permissionSpec = PermissionSpec.Empty,
    screenId = ScreenId.NEWS_NOTIFICATIONS,
)
