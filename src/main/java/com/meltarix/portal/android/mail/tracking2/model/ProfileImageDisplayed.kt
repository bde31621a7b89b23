/*
 * Holds one required flag with no default, so every instance must state it.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class ProfileImageDisplayed(
    val hasProfileImage: Boolean
) : AdditionalTracking2Info
