/*
 * Renders a smart search answer as a mail list row by hosting a composable answer item, styled by
 * NovaTheme, inside the holder's ComposeView.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.search.ui.SmartSearchAnswerListItem

class MailListSmartSearchAnswerViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    fun bind(title: String, answer: String, showDisclaimer: Boolean) {
        // Each bind replaces the view's composition content, so a recycled holder shows only the
        // latest title, answer and disclaimer flag.
        composeView.setContent {
            NovaTheme {
                SmartSearchAnswerListItem(
                    title,
                    answer,
                    showDisclaimer,
                )
            }
        }
    }
}
