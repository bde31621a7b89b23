/*
 * Orders folder responses by full name; both arguments must be RestFolderResponse, or the cast
 * throws ClassCastException.
 */
package com.meltarix.portal.adapter

import com.meltarix.portal.network.responses.RestFolderResponse

class FolderFullnameComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (a as RestFolderResponse).attribute.folderFullname,
        (b as RestFolderResponse).attribute.folderFullname
    )
}
