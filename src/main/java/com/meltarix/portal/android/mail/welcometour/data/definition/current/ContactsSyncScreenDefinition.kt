/*
 * Defines the contacts sync screen as an animated two-button screen that declares no permission,
 * through PermissionSpec.Empty.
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
 * ACTIVATE triggers CONTACTS_SYNC_ACTIVATION and SKIP triggers NEXT_STEP. The rebranding
 * repository overrides only the visual, with Visual.None, so the headline, subline and button
 * texts set here are shown in both the default and the rebranded tour.
 */
val contactsSyncScreenDefinition = ScreenDefinition(
    title = Text.Resource(R.string.welcome_tour_card_dav_headline),
    body = Text.Resource(R.string.welcome_tour_card_dav_subline),
    footerComponentDefinition = FooterComponentDefinition.DefaultFooter(null),
    visual = Visual.Animation(R.raw.welcome_tour_contacts_sync_screen),
    buttons = listOf(
        ButtonDefinition(
            ButtonId.ACTIVATE,
            ActionId.CONTACTS_SYNC_ACTIVATION,
            Text.Resource(R.string.welcome_tour_card_dav_activate_button),
        ),
        ButtonDefinition(
            ButtonId.SKIP,
            ActionId.NEXT_STEP,
            Text.Resource(R.string.welcome_tour_skip_button),
        ),
    ),
    permissionSpec = PermissionSpec.Empty,
    screenId = ScreenId.CONTACTS_SYNC,
)
