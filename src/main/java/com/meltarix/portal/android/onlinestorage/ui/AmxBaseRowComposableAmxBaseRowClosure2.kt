/*
 * Implements a composable lambda as a class holding its captured slots, so an instance can be
 * passed wherever a @Composable () -> Unit is expected. Invoking it draws one padded, vertically
 * centred row from those slots.
 */
package com.meltarix.portal.android.onlinestorage.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Leading content, a weighted column with headline and supporting content, then trailing content.
internal class AmxBaseRowComposableAmxBaseRowClosure2(
    val contentPadding: PaddingValues,
    val decoratedLeadingContent: (@Composable () -> Unit)?,
    val decoratedTrailingContent: (@Composable () -> Unit)?,
    val decoratedHeadlineContent: (@Composable () -> Unit),
    val decoratedSupportingContent: (@Composable () -> Unit)?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.padding(contentPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            decoratedLeadingContent?.invoke()
            // Weight 1f gives this column all width left after the leading and trailing slots are
            // measured, which pushes the trailing content to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                decoratedHeadlineContent()
                // When supporting content is null, only the headline shows, and spacedBy adds no
                // gap after a single child.
                decoratedSupportingContent?.invoke()
            }
            decoratedTrailingContent?.invoke()
        }
    }
}
