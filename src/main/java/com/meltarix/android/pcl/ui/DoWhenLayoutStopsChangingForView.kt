/*
 * Layout listener that runs the callback whenever the view's height differs from the last height
 * it recorded, and on the first layout with an unchanged height detaches itself and resets the
 * record to -1.
 */
package com.meltarix.android.pcl.ui

import android.view.View

internal class DoWhenLayoutStopsChangingForView(private val view: View, private val callback: () -> Unit) : View.OnLayoutChangeListener {

    private var lastImageViewHeight = -1

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (hasLayoutChanged()) {
            lastImageViewHeight = view.height

            callback()
        } else {
            view.removeOnLayoutChangeListener(this)

            lastImageViewHeight = -1
        }
    }

    private fun hasLayoutChanged(): Boolean {
        return lastImageViewHeight != view.height
    }
}
