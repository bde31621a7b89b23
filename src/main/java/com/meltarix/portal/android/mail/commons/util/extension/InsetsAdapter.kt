/*
 * Masks an Insets value by an InsetsSides selection: each getter returns the inset for its side
 * when the selection shares any bit with that side, and 0 otherwise.
 */
package com.meltarix.portal.android.mail.commons.util.extension

import androidx.core.graphics.Insets

/**
 * With sides = Vertical, top and bottom pass through from insets while left and right read 0.
 */
internal class InsetsAdapter(
    val insets: Insets,
    val sides: InsetsSides,
) {

    val left: Int
        get() {
            return if (sides.hasAny(InsetsSides.Left)) {
                insets.left
            } else {
                0
            }
        }

    val top: Int
        get() {
            return if (sides.hasAny(InsetsSides.Top)) {
                insets.top
            } else {
                0
            }
        }

    val right: Int
        get() {
            return if (sides.hasAny(InsetsSides.Right)) {
                insets.right
            } else {
                0
            }
        }

    val bottom: Int
        get() {
            return if (sides.hasAny(InsetsSides.Bottom)) {
                insets.bottom
            } else {
                0
            }
        }
}
