/*
 * Pairs the animate flag with whether the rear face is showing.
 */
package com.meltarix.portal.mail.maillist.ui.contactview

data class ContactBadgeAnimationDetails(val shouldAnimate: Boolean, val isShowingRear: Boolean)
