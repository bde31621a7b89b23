/*
 * A NestedScrollView that ignores a child's focus request when the newly focused view implements
 * the nested FocusRejecter and returns true. Every other request, including one with a null
 * focused view, reaches NestedScrollView unchanged.
 */
package com.meltarix.portal.android.mail.commons.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

open class FocusRejecterNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NestedScrollView(context, attrs, defStyleAttr) {

    override fun requestChildFocus(child: View, focused: View?) {
        if ((focused as? FocusRejecter)?.shouldRejectFocus() == true) {
            return
        }
        super.requestChildFocus(child, focused)
    }

    interface FocusRejecter {
        fun shouldRejectFocus(): Boolean
    }
}
