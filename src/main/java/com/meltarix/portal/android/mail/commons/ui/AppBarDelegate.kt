/*
 * Lets a host be asked to show its top and bottom bars.
 */
package com.meltarix.portal.android.mail.commons.ui

interface AppBarDelegate {
    fun showTopAndBottomBars()
}
