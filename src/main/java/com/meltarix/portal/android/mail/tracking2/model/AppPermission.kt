/*
 * One app permission's name together with its granted flag.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class AppPermission(
    val name: String,
    val isGranted: Boolean
)
