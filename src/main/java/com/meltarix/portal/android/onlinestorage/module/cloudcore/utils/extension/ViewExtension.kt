/*
 * Extension functions that change a View's layout params and install window-insets listeners which
 * recompute padding or margins each time insets are dispatched. Each listener reads insets of the
 * requested type, hands them with the chosen sides to InsetsAdapter, adds the spacer rectangle's
 * value per edge and applies the sums. The margin variant goes through the typed layout-params
 * helper. Top-level getters at the end expose InsetsSides values to Java under fixed names.
 */
@file:JvmName("ViewExtension")

package com.meltarix.portal.android.onlinestorage.module.cloudcore.utils.extension

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

@ExcludeFromJacocoGeneratedReport
fun View.safeUpdateLayoutParams(block: ViewGroup.LayoutParams.() -> Unit) {
    // False when the view has no params yet, so the block is skipped rather than run on null.
    if (layoutParams is ViewGroup.LayoutParams) {
        // Assigning back goes through View.setLayoutParams, which requests a new layout; editing
        // the object in place alone would not.
        layoutParams = layoutParams?.apply(block)
    }
}

@ExcludeFromJacocoGeneratedReport
@JvmName("safeUpdateLayoutParamsTyped")
inline fun <reified T : ViewGroup.LayoutParams> View.safeUpdateLayoutParams(block: T.() -> Unit) {
    // When the params are not of type T, the block is silently skipped.
    if (layoutParams is T) {
        layoutParams = (layoutParams as T).apply(block)
    }
}

@ExcludeFromJacocoGeneratedReport
fun View.setPaddingInsetDynamicUpdateListener(
    @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    sides: () -> InsetsSides = { InsetsSides.Horizontal + InsetsSides.Bottom },
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false
) {
    // Installing a listener replaces any earlier one on this view. Unlike the variant below, sides
    // is a lambda called on every dispatch, so the selection can change between inset passes.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insetsAdapter = InsetsAdapter(windowInsets.getInsets(insetsType), sides())
        // The result replaces the view's existing padding, for example a spacer left of 16 plus an
        // adapter left of 24 gives a left padding of 40.
        view.setPadding(
            spacer.left + insetsAdapter.left,
            spacer.top + insetsAdapter.top,
            spacer.right + insetsAdapter.right,
            spacer.bottom + insetsAdapter.bottom
        )
        // Returning CONSUMED stops these insets from reaching the view's children.
        if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else windowInsets
    }
}

@ExcludeFromJacocoGeneratedReport
@JvmName("setPaddingInsetUpdateListener")
@JvmOverloads
fun View.setPaddingInsetUpdateListener(
    @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    sides: InsetsSides = InsetsSides.Horizontal + InsetsSides.Bottom,
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val insetsAdapter = InsetsAdapter(insets.getInsets(insetsType), sides)
        v.setPadding(
            spacer.left + insetsAdapter.left,
            spacer.top + insetsAdapter.top,
            spacer.right + insetsAdapter.right,
            spacer.bottom + insetsAdapter.bottom
        )
        if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else insets
    }
}

@ExcludeFromJacocoGeneratedReport
@JvmName("setMarginInsetUpdateListener")
@JvmOverloads
fun View.setMarginInsetUpdateListener(
    @WindowInsetsCompat.Type.InsetsType insetsType: Int,
    sides: InsetsSides = InsetsSides.Horizontal + InsetsSides.Bottom,
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insetsAdapter = InsetsAdapter(windowInsets.getInsets(insetsType), sides)
        // If the params are not MarginLayoutParams, margins stay unchanged, but the insets are
        // still returned or consumed below.
        view.safeUpdateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(
                spacer.left + insetsAdapter.left,
                spacer.top + insetsAdapter.top,
                spacer.right + insetsAdapter.right,
                spacer.bottom + insetsAdapter.bottom
            )
        }
        if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else windowInsets
    }
}

/**
 * Getters let Java callers reach InsetsSides values as plain static methods.
 */
@get:JvmName("insetsSidesLeft")
val insetsSidesLeft get() = InsetsSides.Left

@get:JvmName("insetsSidesRight")
val insetsSidesRight get() = InsetsSides.Right

@get:JvmName("insetsSidesTop")
val insetsSidesTop get() = InsetsSides.Top

@get:JvmName("insetsSidesBottom")
val insetsSidesBottom get() = InsetsSides.Bottom

@get:JvmName("insetsSidesHorizontal")
val insetsSidesHorizontal get() = InsetsSides.Horizontal

@get:JvmName("insetsSidesVertical")
val insetsSidesVertical get() = InsetsSides.Vertical
