@file:JvmName("ViewExtension")

package com.meltarix.portal.android.lib.view

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Allows safer modification of view [LayoutParams], by which is wrapped in a null check. Also type wise the view is
 * casted to the correct instance.
 * If a view does currently not have layout params we skip the update. We can safely do this, because if there are
 * no layout params now, there doesn't have to be one later.
 *
 * @param block A block to update the layout params only if a matching instance is present by using Smart Casting.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.safeUpdateLayoutParamsTyped(block: T.() -> Unit) {
    (layoutParams as? T)?.apply {
        block.invoke(this)
        // Reassigning the same instance is what makes the view request a new layout; mutating the
        // params alone would not take effect.
        layoutParams = this
    }
}

/**
 * Allows safer modification of view [LayoutParams], by which is wrapped in a null check.
 * If a view does currently not have layout params we skip the update. We can safely do this, because if there are
 * no layout params now, there doesn't have to be one later.
 *
 * @param block A block to update the layout params only if they are present.
 */
fun View.safeUpdateLayoutParams(block: LayoutParams.() -> Unit) {
    layoutParams?.apply {
        block.invoke(this)
        layoutParams = this
    }
}

/**
 * Sets up a listener to account for insets, it automatically changes the margins of the view to doesn't get
 * overlapped by the system bars or the keyboard.
 *
 * @param insetsType [WindowInsetsCompat.Type] defining the insets to listen for
 * @param sides [InsetsSides] defining which sides to affect, saves space by avoiding zero sided Insets
 * @param spacer [Rect] general additional offsets, used for unwrapped Insets
 * @param shouldConsumeInsets If true, the consumed [WindowInsetsCompat] will be returned and the behavior of the
 * [View] will be effected. If false no intercepting will happen and inheriting [View]s in the [ViewHierarchy] can
 * modify Insets as well.
 */
@JvmOverloads
@JvmName("setMarginInsetUpdateListener")
fun View.setMarginInsetUpdateListener(
    @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    sides: InsetsSides = InsetsSides.Horizontal + InsetsSides.Bottom,
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false,
) {
    // Replaces any earlier insets listener on this view, so only the last call of any of these
    // setters stays active.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsets ->
        val insetsCompat = InsetsAdapter(windowInsets.getInsets(insetsType), sides)
        (v.layoutParams as? MarginLayoutParams)?.apply {
            // Margins are absolute: spacer plus inset, recomputed from spacer on every dispatch,
            // so repeated dispatches never accumulate.
            setMargins(
                spacer.left + insetsCompat.left,
                spacer.top + insetsCompat.top,
                spacer.right + insetsCompat.right,
                spacer.bottom + insetsCompat.bottom,
            )
            // Views whose params are not MarginLayoutParams keep their margins untouched, yet the
            // insets are still returned as below.
            v.layoutParams = this
        }

        // Return CONSUMED if you don't want the window insets to keep being
        // passed down to descendant views.
        if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else windowInsets
    }
}

/**
 * Sets up a listener to account for insets, it automatically changes the padding of the view to doesn't get
 * overlapped by the system bars or the keyboard.
 *
 * Additional windowInsets callback is provided for clients interfering with the inset values
 *
 * @param insetsType [WindowInsetsCompat.Type] defining the insets to listen for
 * @param sides [InsetsSides] defining which sides to affect, saves space by avoiding zero sided Insets
 * @param spacer [Rect] general additional offsets, used for unwrapped Insets
 * @param shouldConsumeInsets If true, the consumed [WindowInsetsCompat] will be returned and the behavior of the
 * [View] will be effected. If false no intercepting will happen and inheriting [View]s in the [ViewHierarchy] can
 * modify insets as well.
 */
@JvmOverloads
@JvmName("setPaddingInsetUpdateListener")
fun View.setPaddingInsetUpdateListener(
    @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    sides: InsetsSides = InsetsSides.Horizontal + InsetsSides.Bottom,
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false,
    windowInsets: (Insets) -> Unit = {},
) {
    // The fixed sides are wrapped in a lambda so the static and dynamic variants share one
    // listener implementation.
    setPaddingInsetUpdateListener(insetsType, { sides }, spacer, shouldConsumeInsets, windowInsets)
}

private fun View.setPaddingInsetUpdateListener(
    @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    sides: () -> InsetsSides,
    spacer: Rect,
    shouldConsumeInsets: Boolean,
    windowInsets: (Insets) -> Unit,
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, windowInsetsCompat ->
        val insets = windowInsetsCompat.getInsets(insetsType)
        // sides is invoked on each dispatch, which lets the dynamic variant switch sides between
        // insets passes.
        val insetsAdapter = InsetsAdapter(
            insets = insets,
            sides = sides.invoke(),
        )

        // The callback receives the raw insets for the type, before the sides filter and before
        // the spacer is added.
        windowInsets(insets)

        // Existing padding is overwritten, not added to; e.g. spacer left 8 with a 24 left inset
        // gives padding 32 on every pass.
        v.setPadding(
            spacer.left + insetsAdapter.left,
            spacer.top + insetsAdapter.top,
            spacer.right + insetsAdapter.right,
            spacer.bottom + insetsAdapter.bottom,
        )

        // Return CONSUMED if you don't want the window insets to keep being
        // passed down to descendant views.
        if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else windowInsetsCompat
    }
}

/**
 * A variant of [setPaddingInsetUpdateListener] that evaluates the [sides] parameter anew on every insets dispatch.
 */
fun View.setPaddingInsetDynamicUpdateListener(
    @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    sides: () -> InsetsSides = { InsetsSides.Horizontal + InsetsSides.Bottom },
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false,
) {
    setPaddingInsetUpdateListener(
        insetsType = insetsType,
        sides = sides,
        spacer = spacer,
        shouldConsumeInsets = shouldConsumeInsets,
        windowInsets = {},
    )
}

/**
 * see [InsetsSides.Left]
 */
fun insetsSidesLeft() = InsetsSides.Left

/**
 * see [InsetsSides.Top]
 */
fun insetsSidesTop() = InsetsSides.Top

/**
 * see [InsetsSides.Right]
 */
fun insetsSidesRight() = InsetsSides.Right

/**
 * see [InsetsSides.Bottom]
 */
fun insetsSidesBottom() = InsetsSides.Bottom

/**
 * see [InsetsSides.Horizontal]
 */
fun insetsSidesHorizontal() = InsetsSides.Horizontal

/**
 * see [InsetsSides.Vertical]
 */
fun insetsSidesVertical() = InsetsSides.Vertical
