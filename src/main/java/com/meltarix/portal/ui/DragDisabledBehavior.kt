/*
 * App bar behavior whose drag callback always returns false, so touches cannot drag the app bar.
 * Everything else is inherited unchanged.
 */
package com.meltarix.portal.ui

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout

class DragDisabledBehavior(context: Context, attrs: AttributeSet?): AppBarLayout.Behavior(context, attrs) {

    init {
        setDragCallback(object: DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
    }
}
