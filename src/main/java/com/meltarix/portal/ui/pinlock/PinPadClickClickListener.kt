/*
 * Click callbacks from pin pad cells, carrying the tapped key's value.
 */
package com.meltarix.portal.ui.pinlock

interface PinPadClickClickListener {
    fun onNumberClicked(value: Int)
    fun onDrawableButtonClicked(value: Int)
}
