/*
 * Flattens legal-info segments into one styled string, appended in segment order.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalInfoData

/**
 * This needs composition, because the link colour comes from the theme.
 */
@Composable
fun LegalInfoData.toAnnotatedString(): AnnotatedString = buildAnnotatedString {
    // The output text is the segments' texts joined with no separators. An empty segment list
    // yields an empty string.
    segments.forEach { section ->
        val compositeText = section.text.text

        // Links are marked only by the primary colour. No click annotation is attached here.
        if (section.isLink) {
            withStyle(SpanStyle(color = NovaTheme.colorScheme.primary)) {
                append(compositeText)
            }
        } else {
            append(compositeText)
        }
    }
}
