/*
 * Compares the children of one container as stored locally with the children in a fresh server
 * response, and reports each difference to a DiffCallback. The convenience findDiff queries the
 * local rows into a map keyed by resource URI, converts the response children into a list in
 * response order, and passes both to the core findDiff. The core pass consumes both collections:
 * matched old entries are removed from the map, so whatever remains at the end was deleted on the
 * server. ItemInfo is the common shape both sides are reduced to, so they can be compared field by
 * field.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.ContentResolver
import android.database.Cursor
import com.meltarix.portal.android.lib.cursorutil.BetterCursor
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.lib.util.Io
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo

class ListOperationDiffTool(private val callback: DiffCallback) {

    /**
     * Sorts by type first and then case-insensitively by name with localized collation; this only
     * fixes the order of the query, since matching is done by key.
     */
    private fun generateOrderBy(): String {
        return "resourceType ASC, UPPER(name) COLLATE LOCALIZED ASC"
    }

    /**
     * Both arguments are emptied: old entries are removed as they are matched and every new item
     * is removed after it is handled. For example, with old {a, b, c} and new [a, c', d], where
     * only c' has a new content ETag, a fires nothing, c fires onItemModified(c, 1), d fires
     * onItemInserted(d, 2), and b, left in the map, fires onItemRemoved(b) after all the new
     * items.
     */
    fun findDiff(oldList: LinkedHashMap<String?, ItemInfo>, newList: MutableList<ItemInfo>) {
        val iterator = newList.iterator()
        var index = 0
        while(iterator.hasNext()) {
            val newItem = iterator.next()
            // A key missing from the local map yields null, which marks the item as new; a null
            // resKey can match a stored row whose key is also null.
            val oldItem = oldList.remove(newItem.resKey)
            oldItem?.let {
                // A metadata-only callback fires only when the ETags match, because a full
                // modification already rewrites the metadata.
                if (!areSame(oldItem, newItem)) {
                    callback.onItemModified(newItem.resKey, index)
                } else if (!areResourceMetaSame(oldItem, newItem)) {
                    callback.onResourceMetaModified(newItem.resKey, index)
                }
                // Share and malware checks run regardless of the ETag result, so one item can
                // produce several callbacks.
                if (!areResourceShareSame(oldItem, newItem)) {
                    callback.onResourceShareModified(newItem.resKey, index)
                }
                if (!areMalwareStateSame(oldItem, newItem)) {
                    callback.onItemModified(newItem.resKey, index)
                }
            } ?: let {
                callback.onItemInserted(newItem.resKey, index)
            }
            // The index still advances after removal, so it stays equal to the item's position in
            // the original list.
            iterator.remove()
            index++
        }
        // Entries still in the map had no counterpart in the response and are reported last.
        for (oldItem in oldList.values) {
            callback.onItemRemoved(oldItem.resKey)
        }
    }

    /**
     * An item counts as unchanged only if both its content ETag and its meta ETag match.
     */
    private fun areSame(oldItem: ItemInfo, newItem: ItemInfo): Boolean {
        return StringUtils.areEqual(oldItem.contentEtag, newItem.contentEtag) && StringUtils.areEqual(oldItem.metaEtag, newItem.metaEtag)
    }

    private fun areResourceMetaSame(oldItem: ItemInfo, newItem: ItemInfo): Boolean {
        return StringUtils.areEqual(oldItem.resourceMetaThumbnailUrl, newItem.resourceMetaThumbnailUrl)
    }

    /**
     * The expiration is compared as well, so a share whose expiry changes is reported even when
     * the item stays shared.
     */
    private fun areResourceShareSame(oldItem: ItemInfo, newItem: ItemInfo): Boolean {
        return oldItem.isShared == newItem.isShared && oldItem.shareExpiration == newItem.shareExpiration
    }

    private fun areMalwareStateSame(oldItem: ItemInfo, newItem: ItemInfo): Boolean {
        return StringUtils.areEqual(oldItem.malwareFormatted, newItem.malwareFormatted)
    }

    /**
     * The response order is kept, which is what lets callback positions index back into
     * responseInfo.info.children; without children the list is empty and every stored row is later
     * reported as removed.
     */
    private fun convertResponseInfoToItemInfo(responseInfo: ResponseInfo): MutableList<ItemInfo> {
        val newItems = mutableListOf<ItemInfo>()
        if (responseInfo.hasChildren()) {
            for (childItem in responseInfo.info.children) {
                newItems.add(ItemInfo(childItem))
            }
        }
        return newItems
    }

    private fun queryCurrentItems(contentResolver: ContentResolver, accountId: AccountId,
                                  resourceId: String): LinkedHashMap<String?, ItemInfo> {
        val oldItems = LinkedHashMap<String?, ItemInfo>()
        // The query targets the container path of this resource under the account's content URI,
        // so it returns the stored children of that container.
        val contentUri = Contract.getURI(accountId).buildUpon().appendEncodedPath("container")
                .appendEncodedPath(resourceId).build()
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(contentUri,
                    arrayOf(
                            "resourceURI",
                            "metaETag",
                            "contentETag",
                            "resourceType",
                            "malware",
                            "thumbnailURI",
                            "expirationMillis",
                            "resource_share_id"
                    ),
                    null,
                    null, generateOrderBy())

            if (cursor != null) {
                // If the query returns a null cursor, the map stays empty and every response child
                // is reported as inserted.
                while(cursor.moveToNext()) {
                    val oldItem = ItemInfo(BetterCursor(cursor))
                    // Rows sharing a key collapse to one entry, the last row read winning.
                    oldItems[oldItem.resKey] = oldItem
                }
            }
        } finally {
            Io.closeQuietly(cursor)
        }
        return oldItems
    }

    /**
     * Reads the stored state first and then the response, so the stored side is captured before
     * any of the callback's queued operations run.
     */
    fun findDiff(contentResolver: ContentResolver, resourceId: String,
                 accountId: AccountId, responseInfo: ResponseInfo) {
        val oldItems = queryCurrentItems(contentResolver, accountId, resourceId)
        val newItems = convertResponseInfoToItemInfo(responseInfo)
        findDiff(oldItems, newItems)
    }

    /**
     * Insert, modify and metadata/share callbacks receive the item's position in the response
     * list; removal receives only the key, since the item is absent from the response.
     */
    interface DiffCallback {
        fun onItemInserted(resKey: String?, position: Int)
        fun onItemRemoved(resKey: String?)
        fun onItemModified(resKey: String?, position: Int)
        fun onResourceMetaModified(resKey: String?, position: Int)
        fun onResourceShareModified(resKey: String?, position: Int)
    }

    /**
     * Holds the fields compared by the diff, filled either from a response child or from a stored
     * row.
     */
    class ItemInfo {
        @JvmField val resKey: String?
        @JvmField val metaEtag: String?
        @JvmField val contentEtag: String?
        @JvmField val resourceType: String?
        @JvmField val resourceMetaThumbnailUrl: String?
        @JvmField val shareExpiration: Long
        @JvmField val isShared: Boolean
        var malwareFormatted: String?
            private set

        constructor(resKey: String?, metaEtag: String?, contentEtag: String?, resourceType: String?,
                   resourceMetaThumbnailUrl: String?, shareExpiration: Long, isShared: Boolean,
                   malwareFormatted: String?) {

            this.resKey = resKey
            this.metaEtag = metaEtag
            this.contentEtag = contentEtag
            this.resourceType = resourceType
            this.resourceMetaThumbnailUrl = resourceMetaThumbnailUrl
            this.shareExpiration = shareExpiration
            this.isShared = isShared
            this.malwareFormatted = malwareFormatted
        }

        /**
         * Only the first share entry is considered; with no share, isShared is false and
         * shareExpiration is 0.
         */
        constructor(info: ResponseInfo) {
            resKey = info.info.resourceUri
            metaEtag = info.info.metaETag
            contentEtag = info.info.contentETag
            resourceType = info.info.resourceType
            resourceMetaThumbnailUrl = info.meta?.thumbnailURI
            val share = info.share
            val shareInfo = share?.share?.firstOrNull()
            shareExpiration = shareInfo?.expirationMillis ?: 0
            isShared = shareInfo != null
            malwareFormatted = info.malware?.formattedName()
        }

        /**
         * Column names match the projection in queryCurrentItems; a row is shared whenever its
         * resource_share_id is not null.
         */
        constructor(cursor: BetterCursor) {
            resKey = cursor.getString("resourceURI")
            metaEtag = cursor.getString("metaETag")
            contentEtag = cursor.getString("contentETag")
            resourceType = cursor.getString("resourceType")
            resourceMetaThumbnailUrl = cursor.getString("thumbnailURI")
            shareExpiration = cursor.getLong("expirationMillis")
            isShared = cursor.getString("resource_share_id") != null
            malwareFormatted = cursor.getString("malware")
        }

        override fun toString(): String {
            return "ItemInfo{" +
                    "resKey='" + resKey + '\'' +
                    ", metaEtag='" + metaEtag + '\'' +
                    ", contentEtag='" + contentEtag + '\'' +
                    ", resourceType='" + resourceType + '\'' +
                    ", resourceMetaThumbnailUrl='" + resourceMetaThumbnailUrl + '\'' +
                    ", shareExpiration=" + shareExpiration +
                    ", isShared=" + isShared +
                    ", malware=" + malwareFormatted +
                    '}'
        }

    }
}
