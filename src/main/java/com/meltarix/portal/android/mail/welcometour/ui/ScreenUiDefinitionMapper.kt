/*
 * Turns a domain ScreenDefinition into one of the two ScreenUiDefinition variants, resolving each
 * Text through the Context's string resources. The rebranding flag picks the variant. Tip text and
 * an extra button come from a TipFooter, and every button's label goes through the same string
 * lookup.
 */
package com.meltarix.portal.android.mail.welcometour.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.meltarix.portal.android.mail.welcometour.domain.model.ButtonDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.FooterComponentDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.ScreenDefinition
import com.meltarix.portal.android.mail.welcometour.domain.model.Text
import com.meltarix.portal.android.mail.welcometour.domain.model.Visual

class ScreenUiDefinitionMapper(val context: Context) {

    operator fun invoke(screenDefinition: ScreenDefinition, isGmxRebrandingEnabled: Boolean): ScreenUiDefinition = with(screenDefinition) {
        val footerTipDefinition = footerComponentDefinition as? FooterComponentDefinition.TipFooter
        val tipTitle = footerTipDefinition?.title
        val tipBody = footerTipDefinition?.body
        // The TipFooter's button is appended after the screen's own buttons. associate keeps the
        // last value for a repeated buttonId, so the tip button wins any clash.
        val allButtons = buttons + listOfNotNull(footerTipDefinition?.button)

        // The flag also decides which Visual subtype is expected: StaticImage here, Animation in
        // the other branch. Any other subtype makes the cast throw ClassCastException.
        if (isGmxRebrandingEnabled) {
            ScreenUiDefinition.GmxRebranding(
                screenId = screenId,
                title = getString(title),
                body = body?.let { getString(it) },
                image = (visual as Visual.StaticImage).drawableResId,
                tipTitle = tipTitle?.let { getString(it) }?.takeIf { it.isNotBlank() },
                tipBody = tipBody?.let { getString(it) },
                buttons = allButtons.associate { it.buttonId to it.toButtonUiDefinition() }
            )
        } else {
            // A missing body becomes an empty string here, and legal text is read only from a
            // DefaultFooter.
            ScreenUiDefinition.Default(
                screenId = screenId,
                title = getString(title),
                body = body?.let { getString(it) } ?: "",
                animation = (visual as Visual.Animation).rawResId,
                legalText = (footerComponentDefinition as? FooterComponentDefinition.DefaultFooter)?.legalText
                    ?.let { getString(it) },
                tipTitle = tipTitle?.let { getString(it) }?.takeIf { it.isNotBlank() },
                tipBody = tipBody?.let { getString(it) },
                buttons = allButtons.associate { it.buttonId to it.toButtonUiDefinition() }
            )
        }
    }

    private fun ButtonDefinition.toButtonUiDefinition() = ButtonUiDefinition(getString(label), actionId)
    /**
     * Only Text.Resource is handled; any other Text subtype fails the cast.
     */
    private fun getString(text: Text) = ContextCompat.getString(context, (text as Text.Resource).resId)
}
