/*
 * Single callback, moveDone, to report that an item move has finished.
 */
package com.meltarix.portal.ui.foldermanagement.view

interface ItemMoveCallback {
    fun moveDone()
}
