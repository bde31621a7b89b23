/*
 * Holds a list of Permission entries, empty unless content is given.
 */
package com.meltarix.portal.permissions.api.model

data class Permissions(
    val content: List<Permission> = ArrayList(),
)
