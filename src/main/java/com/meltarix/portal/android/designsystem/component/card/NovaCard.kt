/*
 * Wraps the three Material 3 card variants (filled, outlined, elevated) so each call gets that
 * variant's default shape, colors and elevation from CardDefaults. Callers pass only a modifier
 * and column-scoped content, and the outlined card also lets them swap its border.
 */
package com.meltarix.portal.android.designsystem.component.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun NovaCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Passing border = null keeps the filled card without an outline.
    Card(
        modifier = modifier,
        shape = CardDefaults.shape,
        colors = CardDefaults.cardColors(),
        elevation = CardDefaults.cardElevation(),
        border = null,
        content = content
    )
}


/**
 * The stroke default is built from CardDefaults during composition, so it follows the theme unless
 * a caller overrides it.
 */
@Composable
public fun NovaOutlinedCard(
    modifier: Modifier = Modifier,
    stroke: BorderStroke = CardDefaults.outlinedCardBorder(),
    content: @Composable ColumnScope.() -> Unit
) {
    OutlinedCard(
        modifier = modifier,
        shape = CardDefaults.outlinedShape,
        colors = CardDefaults.outlinedCardColors(),
        elevation = CardDefaults.outlinedCardElevation(),
        border = stroke,
        content = content
    )
}


@Composable
public fun NovaElevatedCard(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // No border is passed, so only the elevated defaults' shadow sets this card apart.
    ElevatedCard(
        modifier = modifier,
        shape = CardDefaults.elevatedShape,
        colors = CardDefaults.elevatedCardColors(),
        elevation = CardDefaults.elevatedCardElevation(),
        content = content
    )
}
