/*
 * Keeps two composable lambdas as object fields: one shows LegalText with a fixed sample string,
 * and the other draws that same content on a NovaCard.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

import com.meltarix.portal.android.designsystem.component.card.NovaCard
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal object `ComposableSingletons$LegalTextKt` {
    /**
     * Needs a ColumnScope receiver. Padding comes from the theme's medium spacing, and the third
     * LegalText argument is an empty lambda.
     */
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {
        val text = AnnotatedString(
            "Ich habe die [Vertragszusammenfassung](https://docs.portal.example/contract-summary.pdf) gelesen und heruntergeladen. Kauf gilt nur für diesen Google Play-Account. [PR] pro [PE]. Jederzeit kündbar über Play Store zum nächsten Verlängerungstermin.",
        )
        LegalText(text, Modifier.padding(NovaTheme.spacing.m), { })
    }

    /**
     * Works only because NovaCard's content slot supplies the ColumnScope receiver that lambda_1
     * requires.
     */
    internal val lambda_2: @Composable () -> Unit = {
        NovaCard { lambda_1() }
    }
}
