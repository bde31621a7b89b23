/*
 * Media-type filter choices; ALL adds no type clause to timeline queries.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline

enum class SearchMediaType(val value: String) {
    PHOTOS("I"),

    VIDEOS("V"),

    ALL("")
}
