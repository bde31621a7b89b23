/*
 * Describes a profile entry by name and link, optionally premium or with an icon.
 */
package com.meltarix.portal.android.remoteconfig.models

data class ProfileViewEntry(
    val name: String,
    val link: String,
    val premium: Boolean = false,
    val icon: String? = null
)
