/*
 * Declares one back-press callback whose implementations return a Boolean.
 */
package com.meltarix.portal.mail.maillist.view

interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}
