/*
 * Maps a null string to empty; other strings return unchanged.
 */
package com.meltarix.portal.mobilemessenger.library.extensions

fun String?.toEmptyIfNull(): String {
    return this ?: ""
}
