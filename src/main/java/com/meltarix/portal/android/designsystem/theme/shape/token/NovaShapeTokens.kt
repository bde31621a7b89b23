package com.meltarix.portal.android.designsystem.theme.shape.token

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Corner shapes of the Nova shape scale.
 */
public object NovaShapeTokens {
    public val CornerNone: CornerBasedShape = RoundedCornerShape(0.dp)
    public val CornerExtraSmall: CornerBasedShape = RoundedCornerShape(4.dp)
    public val CornerSmall: CornerBasedShape = RoundedCornerShape(8.dp)
    public val CornerMedium: CornerBasedShape = RoundedCornerShape(12.dp)
    public val CornerLarge: CornerBasedShape = RoundedCornerShape(16.dp)
    public val CornerExtraLarge: CornerBasedShape = RoundedCornerShape(28.dp)
    public val CornerFull: CornerBasedShape = RoundedCornerShape(percent = 50)
}

/**
 * Names of the Nova shapes; resolved to a shape of the current theme through NovaShapes.fromToken.
 */
public enum class NovaShapeKeyTokens {
    CornerNone,
    CornerFull,
    CornerExtraSmall,
    CornerExtraSmallTop,
    CornerSmall,
    CornerMedium,
    CornerLarge,
    CornerLargeTop,
    CornerLargeEnd,
    CornerExtraLarge,
    CornerExtraLargeTop,
}
