@file:JvmName("ViewExtension")

package com.meltarix.portal.android.mail.commons.util.extension

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport

/**
 * Named getters so Java callers get readable static accessors instead of the generated names.
 */
@get:JvmName("insetsSidesBottom")
val insetsSidesBottom: InsetsSides
    get() = InsetsSides.Bottom

@get:JvmName("insetsSidesHorizontal")
val insetsSidesHorizontal: InsetsSides
    get() = InsetsSides.Horizontal

@get:JvmName("insetsSidesLeft")
val insetsSidesLeft: InsetsSides
    get() = InsetsSides.Left

@get:JvmName("insetsSidesRight")
val insetsSidesRight: InsetsSides
    get() = InsetsSides.Right

@get:JvmName("insetsSidesTop")
val insetsSidesTop: InsetsSides
    get() = InsetsSides.Top

@get:JvmName("insetsSidesVertical")
val insetsSidesVertical: InsetsSides
    get() = InsetsSides.Vertical

@ExcludeFromJacocoGeneratedReport
/**
 * Updates the layout params of this [View] with a safe check for non-null values.
 *
 * @param block A lambda function that receives a [ViewGroup.LayoutParams] to be modified.
 */
fun View.safeUpdateLayoutParams(block: (ViewGroup.LayoutParams) -> Unit) {
    // Does nothing when the view has no layout params yet, e.g. before it is attached to a parent,
    // so the block is never called with null.
    layoutParams?.also {
        block(it)
        // Reassigning the same instance is what triggers a new layout pass; mutating the params
        // alone would not re-measure the view.
        layoutParams = it
    }
}

@ExcludeFromJacocoGeneratedReport
@JvmName("safeUpdateLayoutParamsTyped")
/**
 * Updates the layout params of this [View] if they are of the specific type [T] and not null.
 *
 * @param block A lambda function that receives a specific type of [ViewGroup.LayoutParams] to be modified.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.safeUpdateLayoutParams(block: (T) -> Unit) {
    (layoutParams as? T)?.also {
        // Skipped when the params are null or of another type, e.g. LinearLayout params on a view
        // inside a FrameLayout.
        block(it)
        layoutParams = it
    }
}

@ExcludeFromJacocoGeneratedReport
@JvmName("setMarginInsetUpdateListener")
/**
 * This extension sets an inset update listener on a [View] that is responsible for updating the margins of the view
 * based on the specified inset type and sides. It uses `ViewCompat.setOnApplyWindowInsetsListener`.
 *
 * @param insetsType A constant from [WindowInsetsCompat.Type] indicating the inset type to apply.
 * @param sides Specifies which sides should receive margin updates, defaulting to horizontal and bottom.
 * @param spacer Optional additional padding that can be applied to adjust margins.
 * @param shouldConsumeInsets Determines if the insets should be consumed after processing (default is false).
 */
fun View.setMarginInsetUpdateListener(
    insetsType: Int,
    sides: InsetsSides = insetsSidesHorizontal + insetsSidesBottom,
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false,
) {
    // Replaces any inset listener already set on this view, since a view holds only one.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(insetsType)
        // The adapter zeroes the sides not selected, so with the default horizontal plus bottom
        // the top margin is spacer.top only.
        InsetsAdapter(insets, sides).also { insetsAdapter ->
            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
                // Margins are overwritten, not added to, so any margin set in XML is lost; put it
                // in spacer instead. Example: spacer.bottom 16 with a 48 px navigation bar gives a
                // bottom margin of 64.
                it.setMargins(
                    spacer.left + insetsAdapter.left,
                    spacer.top + insetsAdapter.top,
                    spacer.right + insetsAdapter.right,
                    spacer.bottom + insetsAdapter.bottom,
                )
                // Reassigning the params makes the new margins take effect on the next layout.
                view.layoutParams = it
            }
        }
        // Returning CONSUMED stops child views from receiving these insets; by default they pass
        // on unchanged.
        if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else windowInsets
    }
}

@ExcludeFromJacocoGeneratedReport
@JvmName("setPaddingInsetUpdateListener")
/**
 * This extension sets an inset update listener on a [View] that is responsible for updating the padding of the view
 * based on the specified inset type and sides. It uses `ViewCompat.setOnApplyWindowInsetsListener`.
 *
 * @param insetsType A constant from [WindowInsetsCompat.Type] indicating the inset type to apply.
 * @param sides Specifies which sides should receive padding updates, defaulting to horizontal and bottom.
 * @param spacer Optional additional padding that can be applied to adjust padding.
 * @param shouldConsumeInsets Determines if the insets should be consumed after processing (default is false).
 * @param windowInsets Callback receiving the original insets of the given insetsType.
 */
fun View.setPaddingInsetUpdateListener(
    insetsType: Int,
    sides: InsetsSides = insetsSidesHorizontal + insetsSidesBottom,
    spacer: Rect = Rect(),
    shouldConsumeInsets: Boolean = false,
    windowInsets: (Insets) -> Unit = {},
) {
    // Replaces any inset listener already on this view, so the margin and padding listeners cannot
    // both be installed on one view.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insetsCompat ->
        val insets = insetsCompat.getInsets(insetsType)
        InsetsAdapter(insets, sides).also { insetsAdapter ->
            windowInsets(insets)
            // Padding is overwritten on every inset dispatch, so padding from XML is replaced;
            // carry it in spacer to keep it.
            view.setPadding(
                spacer.left + insetsAdapter.left,
                spacer.top + insetsAdapter.top,
                spacer.right + insetsAdapter.right,
                spacer.bottom + insetsAdapter.bottom,
            )
        }
        // Consuming hides these insets from descendants; leave false when children also handle
        // insets.
        if (shouldConsumeInsets) WindowInsetsCompat.CONSUMED else insetsCompat
    }
}
