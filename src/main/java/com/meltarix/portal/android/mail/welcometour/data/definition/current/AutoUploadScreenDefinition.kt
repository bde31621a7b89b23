/*
 * Defines the auto-upload screen of the DEFAULT and NOTIFICATION_PERMISSION_13 orderings. It
 * carries autoUploadPermissionSpec, while the calendar, contacts and news screens use
 * PermissionSpec.Empty.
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
 * There are two buttons: ACTIVATE triggers AUTO_BACKUP_ACTIVATION, and SKIP triggers NEXT_STEP
 * with the shared skip text; the footer gets null. The rebranding repository replaces the title,
 * body and visual with rebranding resources and a static image, while these buttons, the footer
 * and the permission spec carry over unchanged.
 */
val autoUploadScreenDefinition = ScreenDefinition(
    title = Text.Resource(R.string.welcome_tour_auto_upload_headline),
    body = Text.Resource(R.string.welcome_tour_auto_upload_subline),
    footerComponentDefinition = FooterComponentDefinition.DefaultFooter(null),
    visual = Visual.Animation(R.raw.welcome_tour_auto_upload_animation),
    buttons = listOf(
        ButtonDefinition(
            ButtonId.ACTIVATE,
            ActionId.AUTO_BACKUP_ACTIVATION,
            Text.Resource(R.string.welcome_tour_auto_upload_positive_button),
        ),
        ButtonDefinition(
            ButtonId.SKIP,
            ActionId.NEXT_STEP,
            Text.Resource(R.string.welcome_tour_skip_button),
        ),
    ),
    permissionSpec = autoUploadPermissionSpec,
    screenId = ScreenId.AUTO_UPLOAD,
)
