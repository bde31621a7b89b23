/*
 * Holds one FAQ row as an immutable value and names its table.
 */
package com.meltarix.portal.helpandfeedback.entities

data class FAQEntity(
    val id: Int,
    val title: String,
    val action: String?,
) {
    companion object {
        const val TABLE_NAME = "faq"
    }
}
