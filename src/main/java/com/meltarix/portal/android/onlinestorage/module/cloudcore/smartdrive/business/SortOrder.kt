/*
 * Lists the sort orders, each tied to a string key such as "size_DESC" that is used as its text
 * form. Predicate methods group the constants by the field they sort on and by their direction.
 * fromString maps a key back to a constant.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business

enum class SortOrder(val value: String) {
    NAME_ASC("name_ASC"),
    NAME_DESC("name_DESC"),
    MODIFICATION_DATE_ASC("modificationMillis_ASC"),
    MODIFICATION_DATE_DESC("modificationMillis_DESC"),
    SIZE_ASC("size_ASC"),
    SIZE_DESC("size_DESC"),
    TYPE_ASC("type_ASC"),
    TYPE_DESC("type_DESC"),
    CREATION_DATE_ASC("creationMillis_ASC"),
    CREATION_DATE_DESC("creationMillis_DESC"),
    /**
     * These three constants have no direction suffix, and isAscending counts them as ascending.
     */
    NAME("name"),
    MODIFICATION_DATE("modificationMillis"),
    SIZE("size");

    fun isAscending(): Boolean {
        if (this == NAME || this == SIZE || this == MODIFICATION_DATE)
            return true
        // For example, "modificationMillis_DESC" gives false and "type_ASC" gives true.
        return value.endsWith("ASC")
    }

    fun isByName() = this == NAME_ASC || this == NAME_DESC || this == NAME
    fun isByModificationDate() = this == MODIFICATION_DATE_ASC || this == MODIFICATION_DATE_DESC || this == MODIFICATION_DATE
    fun isBySize() = this == SIZE_ASC || this == SIZE_DESC || this == SIZE
    /**
     * Type and creation date have no constant without a direction, so only the two suffixed forms
     * are checked.
     */
    fun isByType() = this == TYPE_ASC || this == TYPE_DESC
    fun isByCreationDate() = this == CREATION_DATE_ASC || this == CREATION_DATE_DESC

    override fun toString(): String {
        return value
    }

    companion object {
        @JvmStatic
        val DEFAULT_SORT_ORDER = NAME_ASC

        @JvmStatic
        fun fromString(text: String?): SortOrder? =
            values().find { it.value.equals(text, true) }
    }
}
