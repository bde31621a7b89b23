/*
 * Records whether something is shown, plus an optional user action.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class DisplayInfo(val isShown: Boolean, val userAction: String?)
