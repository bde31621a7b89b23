/*
 * Set of permission strings a screen needs; Empty holds none.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

data class PermissionSpec(
    val permissions: Set<String>
) {
    companion object {
        val Empty = PermissionSpec(emptySet())
    }
}
