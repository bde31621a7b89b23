package com.meltarix.portal

import kotlin.jvm.JvmStatic

object UuidListHelper {

    /**
     * Remove a mailId from the uuids string.
     *
     * @param uuids the string of uuids separated by comma.
     * @param uuid the uuid of the mail which should be removed.
     *
     * @return the uuids string without the specific uuid.
     */
    @JvmStatic
    fun delete(uuids: String, uuid: String): String {
        // Removes every matching entry, including duplicates. An empty input splits into one empty
        // entry and yields "".
        return uuids
            .split(",")
            .filterNot { it == uuid }
            .joinToString(",")
    }

    /**
     * Add a mailId to the uuids string.
     *
     * @param uuids the string of uuids separated by comma.
     * @param uuid the mailId which should be added.
     *
     * @return the uuids string with the mailId at the end of the string.
     */
    @JvmStatic
    fun append(uuids: String, uuid: String): String {
        // A blank uuid throws rather than adding an empty entry. Duplicates are not checked, so
        // appending an existing uuid repeats it.
        if (uuid.isNotBlank()) {
            // Avoids a leading comma. For example, "" plus "a" gives "a", and "x" plus "a" gives
            // "x,a".
            if (uuids.isEmpty()) {
                return uuid
            }
            return "$uuids,$uuid"
        }
        throw IllegalArgumentException("empty/blank uuid can npt be added to the list")
    }
}
