/*
 * Turns a possibly absent ButtonDTO into a UI button, and drops it when there is no text.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base

import com.meltarix.portal.android.inapppurchase.ui.model.UiButton

internal fun ButtonDTO?.toUiButton(): UiButton? {
    if (this == null) {
        return null
    }

    val buttonText = text
    return if (buttonText == null) {
        null
    } else if (headline == null) {
        UiButton.SimpleButton(buttonText, link, isPremium, badge, type)
    } else {
        UiButton.HeadlineButton(buttonText, headline, link, description, isPremium, badge, type)
    }
}
