/*
 * A non-null list whose individual bullet entries may still be null.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class Body(
    val subtitle: String?,
    val bulletPoints: List<String?>
)
