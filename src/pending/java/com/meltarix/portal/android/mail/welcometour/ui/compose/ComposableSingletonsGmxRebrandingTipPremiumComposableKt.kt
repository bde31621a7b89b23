/*
 * Supplies a composable lambda that renders GmxRebrandingTipPremiumComponent with fixed sample
 * data, for showing the premium tip screen without a real screen definition.
 */
package com.meltarix.portal.android.mail.welcometour.ui.compose

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonId
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenId
import com.meltarix.portal.android.mail.welcometour.ui.ButtonUiDefinition
import com.meltarix.portal.android.mail.welcometour.ui.ScreenUiDefinition

/**
 * The only button mapping, under ButtonId.TIP, carries the NEXT_STEP action. Because setEvent
 * ignores every event, interacting with this content changes nothing.
 */
object ComposableSingletonsGmxRebrandingTipPremiumComposableKt {
    // Sample content showing the premium tip with placeholder texts
    internal val tipPremiumPreviewContent: @Composable () -> Unit = {
        GmxRebrandingTipPremiumComponent(
            screenUiDefinition = ScreenUiDefinition.GmxRebranding(
                id = ScreenId.AUTO_UPLOAD,
                deeplink = "Deine Fotos werden automatisch gesichert.",
                primaryButtonLabel = "Deine Fotos werden automatisch gesichert.",
                animation = -1,
                title = "Tip title",
                body = "Tip body",
                buttonMapping = mapOf(ButtonId.TIP to ButtonUiDefinition("Zu den Upgrades", ActionId.NEXT_STEP)),
            ),
            setEvent = {},
        )
    }
}
