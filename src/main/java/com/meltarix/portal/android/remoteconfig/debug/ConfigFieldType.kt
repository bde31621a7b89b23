package com.meltarix.portal.android.remoteconfig.debug

/**
 * Only OBJECT and LIST count as JSON types; the rest are scalars.
 */
enum class ConfigFieldType { BOOLEAN, STRING, INT, LONG, DOUBLE, FLOAT, OBJECT, LIST;

    /**
     * Returns true if this type represents a JSON value that must be entered/edited
     * as a raw JSON string in the debug UI.
     */
    fun isJson(): Boolean = this == OBJECT || this == LIST
}
