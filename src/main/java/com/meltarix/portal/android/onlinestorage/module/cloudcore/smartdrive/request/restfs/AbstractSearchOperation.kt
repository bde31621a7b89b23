/*
 * Base for search requests that POST to the fixed "search" path with no ETag and an empty resource
 * id; "search" holds no placeholder, so the URL is the entry point plus "search". Subclasses
 * supply the JSON body through builder() and the response type through getResponseType(), and the
 * companion holds string constants for search terms.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder

abstract class AbstractSearchOperation<T : Any?> : AbstractRestFSOperation<T> {

    /**
     * @param parcel incoming Parcel
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * @param accountId account id
     */
    constructor(accountId: AccountId) : super("search", AbstractRestFSOperation.Method.POST, null, accountId, "") {
        // Makes getHeaders send the restfs_auto_backup_api_key string as X-UI-API-KEY instead of
        // cloud_restfs_api_key.
        setIsAutomaticOperation(true)
    }

    abstract override fun builder(): AbstractBodyBuilder

    override fun convertURLsToInternalIds(responseWithRelativePaths: T?) {}

    /**
     * Empty, so a 200 response is only parsed into result and the notification URIs are signalled;
     * no local rows change.
     */
    override fun syncLocalDB(context: Context, result: T?, resultHeaders: Map<String, String>) {
    }

    companion object {

        const val SEARCH_AND_OPERATOR = "and"

        const val SEARCH_PROP_REF = "ref"
        const val SEARCH_PROP_RESOURCE_URI = "resourceURI"
        const val SEARCH_PROP_ANCESTOR = "ancestor"
        const val SEARCH_PROP_ONLY_PARENT = "onlyParent"

        const val SEARCH_RESOURCE_NAME = "name"
        const val SEARCH_RESOURCE_TYPE = "resourceType"

        const val SEARCH_UI_FS_NAMESPACE = "ui:fs"

        const val SEARCH_CUSTOM_PROP_DEVICENAME = "devicename"
        const val SEARCH_CUSTOM_PROP_NAMESPACE = "ui:client"
        const val SEARCH_CUSTOM_PROP_TYPE = "type"


        const val SEARCH_COMPARISION_MODE_EXACT_MATCH = "exact_match"
        const val SEARCH_COMPARISION_MODE_LIKE_MATCH = "like_match"
        const val SEARCH_COMPARISION_MODE_PREFIX_MATCH = "prefix_match"
    }
}
