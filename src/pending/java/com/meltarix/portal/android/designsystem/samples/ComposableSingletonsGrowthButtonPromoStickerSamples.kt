/*
 * Defines composable lambdas that build two GrowthButtonPromoSticker samples: one below legal
 * text, one on its own. Each sticker's priceButton slot gets a full-width NovaButton whose row
 * content is a Text with a monthly price, and the lambdas nest by referring to one another.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.compound.buttonpromosticker.GrowthButtonPromoSticker
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * The legal text comes first in a padded, top-aligned Column, so the sticker below it shows how it
 * sits next to that text.
 */
internal val lambda_977967180: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(NovaTheme.spacing.xxl),
    ) {
        Text(
            text = "It is very important that the Button Badge does not overlap or hide any part of the legal text, since all legal information must remain fully visible at all times.",
            style = NovaTheme.typography.bodySmall,
        )
        // lambda_1020455735 is declared further down, but it is only read when this body runs.
        GrowthButtonPromoSticker(
            text = "10% Rabatt",
            priceButton = lambda_1020455735,
        )
    }
}
/**
 * onClick is empty, so tapping the button does nothing.
 */
internal val lambda_1020455735: @Composable () -> Unit = {
    NovaButton(
        onClick = {  },
        modifier = Modifier.fillMaxWidth(),
        content = lambda_n351989968,
    )
}
internal val lambda_1294721928: @Composable RowScope.() -> Unit = {
    Text(text = "86,29 €\u0020/\u0020Monat")
}
internal val lambda_n394348639: @Composable () -> Unit = {
    NovaButton(
        onClick = {  },
        modifier = Modifier.fillMaxWidth(),
        content = lambda_1294721928,
    )
}
/**
 * This is the same sticker as in lambda_977967180, without the column or the legal text.
 */
internal val lambda_n1376293066: @Composable () -> Unit = {
    GrowthButtonPromoSticker(
        text = "10% Rabatt",
        priceButton = lambda_n394348639,
    )
}
/**
 * This matches lambda_1294721928 but serves the button in lambda_1020455735.
 */
internal val lambda_n351989968: @Composable RowScope.() -> Unit = {
    Text(text = "86,29 €\u0020/\u0020Monat")
}
