/*
 * Defines the auto-upload screen used by the GMX_U30 ordering. It differs from
 * autoUploadScreenDefinition only in its headline, subline, positive button text and screen ID.
 */
package com.meltarix.portal.android.mail.welcometour.data.definition.current

import com.meltarix.portal.android.mail.welcometour.R
import com.meltarix.portal.android.mail.welcometour.data.definition.permission.autoUploadPermissionSpec
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.FooterComponentDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.domain.model.Text
import com.meltarix.portal.android.mail.welcometour.domain.model.Visual

/**
 * Shares the animation and autoUploadPermissionSpec with autoUploadScreenDefinition. ACTIVATE
 * starts AUTO_BACKUP_ACTIVATION, and SKIP moves on with NEXT_STEP using the shared skip text. The
 * rebranding repository replaces the title, body and visual but keeps these buttons, so the
 * positive button text here appears in both variants.
 */
val autoUploadGmxU30ScreenDefinition = ScreenDefinition(
    title = Text.Resource(R.string.welcome_tour_auto_upload_gmx_u30_headline),
    body = Text.Resource(R.string.welcome_tour_auto_upload_gmx_u30_subline),
    footerComponentDefinition = FooterComponentDefinition.DefaultFooter(null),
    visual = Visual.Animation(R.raw.welcome_tour_auto_upload_animation),
    buttons = listOf(
        ButtonDefinition(
            ButtonId.ACTIVATE,
            ActionId.AUTO_BACKUP_ACTIVATION,
            Text.Resource(R.string.welcome_tour_auto_upload_gmx_u30_positive_button),
        ),
        ButtonDefinition(
            ButtonId.SKIP,
            ActionId.NEXT_STEP,
            Text.Resource(R.string.welcome_tour_skip_button),
        ),
    ),
    permissionSpec = autoUploadPermissionSpec,
    screenId = ScreenId.AUTO_UPLOAD_GMX_U30,
)
