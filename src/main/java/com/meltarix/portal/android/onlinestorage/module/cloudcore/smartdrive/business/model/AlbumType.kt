/*
 * Maps album kinds to lowercase JSON strings; Jackson writes value and reads text back through
 * fromValue.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class AlbumType(@JsonValue val value: String) {
    MANUAL("manual"),
    AUTO("auto");

    companion object {
        /**
         * This is used by Jackson.
         */
        @JsonCreator
        @JvmStatic
        fun fromValue(value: String): AlbumType {
            // Case is ignored; unknown text throws NoSuchElementException.
            return entries.first { it.value.equals(value, ignoreCase = true) }
        }
    }
}
