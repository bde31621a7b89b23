/*
 * Instance wrapper that passes every call unchanged to the static ResourceHelper. Callers can hold
 * it as an injectable dependency instead of calling the static methods directly.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.ContentResolver
import android.net.Uri
import android.util.Pair

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper

class ResourceHelperWrapper {
    fun isTempResource(resourceId: String?): Boolean = ResourceHelper.isTempResource(resourceId)

    /**
     * The pair's first value may be null; the second is a non-null Long.
     */
    fun getDisplayNameAndSizeByUri(contentResolver: ContentResolver, uri: Uri): Pair<String?, Long> = ResourceHelper.getDisplayNameAndSizeByUri(contentResolver, uri)

    fun getConflictedItems(contentResolver: ContentResolver, parentKey: String, uris: List<Uri>, accountId: AccountId): Map<Uri, String> = ResourceHelper.getConflictedItems(contentResolver, parentKey, uris, accountId)
}
