/*
 * Declares the general welcome tour screen that offers automatic backup of uploads. It uses string
 * resources for the headline, subline and both button labels, plus a raw animation resource. It
 * has a default footer given null and two buttons: ACTIVATE leads to AUTO_BACKUP_ACTIVATION, and
 * SKIP leads to NEXT_STEP.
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
 * Shares its animation resource and button actions with autoUploadGmxU30ScreenDefinition, so only
 * the texts tell the two apart. The button list keeps its declared order, ACTIVATE first and SKIP
 * second, for any code that reads it by position. Being internal, it is visible only inside this
 * module.
 */
internal val autoUploadScreenDefinition = ScreenDefinition(
    headline = Text.Resource(
        R.string.welcome_tour_auto_upload_headline
    ),
    subline = Text.Resource(
        R.string.welcome_tour_auto_upload_subline
    ),
    footer = FooterComponentDefinition.DefaultFooter(null),
    animation = Animation.Resource(
        R.raw.welcome_tour_auto_upload_animation
    ),
    buttons = listOf(
        ButtonDefinition(
            buttonId = ButtonId.ACTIVATE,
            actionId = ActionId.AUTO_BACKUP_ACTIVATION,
            text = Text.Resource(
                R.string.welcome_tour_auto_upload_positive_button
            )
        ),
        ButtonDefinition(
            buttonId = ButtonId.SKIP,
            actionId = ActionId.NEXT_STEP,
            text = Text.Resource(
                R.string.welcome_tour_auto_upload_negative_button
            )
        )
    ),
    null
)
