/*
 * Sealed interface whose every implementation must expose a CorePcl.
 */
package com.meltarix.portal.android.mail.ucl.domain

sealed interface Pcl {
    val corePcl: CorePcl
}
