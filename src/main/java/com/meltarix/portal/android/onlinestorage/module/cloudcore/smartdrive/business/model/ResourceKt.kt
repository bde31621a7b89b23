@file:JvmName("ResourceKt")

package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract

/**
 * Convert the String to a fileId by removing the "resource/" prefix
 * Otherwise return the String as it is.
 * @return the resx file id of this resourceId
 */
fun String.toFileId(): String {
    // Only a leading "resource/" is removed; for example "resource/abc" becomes "abc" and "abc"
    // stays unchanged.
    return removePrefix("resource/")
}

/**
 * @return true if the [com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract.SystemFolder] contains a resource with this id
 */
fun String.isSystemFolder(): Boolean {
    return Contract.SystemFolder.isSystemFolder(this)
}

fun String.toSystemFolder(): Contract.SystemFolder? {
    // Checked first so valueOfResourceId is called only for ids known to be system folders; other
    // ids give null.
    return if (isSystemFolder()) {
        Contract.SystemFolder.valueOfResourceId(this)
    } else null
}
