/*
 * Pairs dark and light image URLs with a landscape adjustment flag.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class Image(
    val darkImageURL: String,
    val lightImageURL: String,
    val adjustInLandscape: Boolean
)
