/*
 * Receives handle grab and release events relayed by CustomScrollerViewProvider.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.scrollbar

interface OnGrabListener {

    fun onHandleGrabbed()

    fun onHandleReleased()
}
