/*
 * Lets a caller react when the fast-scroll handle is grabbed and released.
 */
package com.meltarix.portal.android.onlinestorage.widget.scrollbar

interface OnGrabListener {
    fun onHandleGrabbed()
    fun onHandleReleased()
}
