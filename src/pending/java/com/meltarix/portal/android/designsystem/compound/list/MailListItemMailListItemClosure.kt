/*
 * Stores two text styles and four composable slots, and acts as a no-argument composable lambda.
 * Each call passes all six values unchanged to OverlineContentDecorator.
 */
package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Overline content of a mail list item: sender, date, unread dot and trusted logo.
 */
internal class MailListItemMailListItemClosure(
    private val textStyleLarge: TextStyle,
    private val textStyleSmall: TextStyle,
    private val sender: @Composable () -> Unit,
    private val date: @Composable () -> Unit,
    private val unreadDot: @Composable () -> Unit,
    private val trustedLogo: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Named arguments keep each slot in its place; several parameters share a type, so a
        // positional swap would still compile.
        OverlineContentDecorator(
            textStyleLarge = textStyleLarge,
            textStyleSmall = textStyleSmall,
            sender = sender,
            date = date,
            unreadDot = unreadDot,
            trustedLogo = trustedLogo,
        )
    }
}
