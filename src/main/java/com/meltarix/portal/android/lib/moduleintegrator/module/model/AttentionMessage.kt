/*
 * Holds one attention message (priority, target tab, id and expiration value) together with its
 * two enums.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module.model

data class AttentionMessage(
    val priority: Priority,
    val type: Type,
    val id: Int,
    val expirationDate: Long
) {

    enum class Priority {
        LOW, MEDIUM, HIGH, CRITICAL
    }

    enum class Type {
        CLOUD_TAB, NEWS_TAB
    }
}
