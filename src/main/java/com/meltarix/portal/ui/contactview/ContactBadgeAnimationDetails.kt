/*
 * Pairs whether a contact badge flip should animate with its current side.
 */
package com.meltarix.portal.ui.contactview

data class ContactBadgeAnimationDetails(
    val shouldAnimate: Boolean,
    val isShowingRear: Boolean
)
