/*
 * Holds the theme's corner shapes: the two extremes, none and full, plus a Material Shapes set
 * whose five sizes are exposed as properties. Instances can only be built inside the module, and
 * callers get changed sets through copy. Two sets are equal when all seven shapes match.
 */
package com.meltarix.portal.android.designsystem.theme.shape

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material3.Shapes

public class NovaShapes internal constructor(
    public val none: CornerBasedShape,
    public val full: CornerBasedShape,
    internal val shapes: Shapes,
) {
    /**
     * These are read once from shapes when the object is built, so each one refers to the same
     * shape object as its counterpart in shapes.
     */
    public val extraSmall: CornerBasedShape = shapes.extraSmall
    public val small: CornerBasedShape = shapes.small
    public val medium: CornerBasedShape = shapes.medium
    public val large: CornerBasedShape = shapes.large
    public val extraLarge: CornerBasedShape = shapes.extraLarge

    /**
     * Any argument left out keeps its current shape. The five sized shapes are packed into a new
     * Shapes, so the result never shares this object's Shapes.
     */
    public fun copy(
        none: CornerBasedShape = this.none,
        extraSmall: CornerBasedShape = this.extraSmall,
        small: CornerBasedShape = this.small,
        medium: CornerBasedShape = this.medium,
        large: CornerBasedShape = this.large,
        extraLarge: CornerBasedShape = this.extraLarge,
        full: CornerBasedShape = this.full,
    ): NovaShapes = NovaShapes(
        none = none,
        full = full,
        shapes = Shapes(
            extraSmall = extraSmall,
            small = small,
            medium = medium,
            large = large,
            extraLarge = extraLarge,
        ),
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NovaShapes) return false
        if (none != other.none) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        if (full != other.full) return false
        return true
    }

    /**
     * Combines the hash of the wrapped Shapes with none and full using the usual multiply-by-31
     * step: result = 31 * (31 * h(shapes) + h(none)) + h(full).
     */
    override fun hashCode(): Int {
        var result = shapes.hashCode()
        result = 31 * result + none.hashCode()
        result = 31 * result + full.hashCode()
        return result
    }

    override fun toString(): String =
        "Shapes(none=$none, extraSmall=$extraSmall, small=$small, medium=$medium, " +
            "large=$large, extraLarge=$extraLarge, full=$full)"
}
