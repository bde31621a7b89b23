/*
 * Compares the children stored locally for a container with the children in a server response and
 * reports each difference through a DiffCallback. The public findDiff loads the stored rows into a
 * key-ordered map and turns the response children into ItemInfo snapshots. It then walks the
 * remote list in order, removing matched keys from the map. Whatever is left in the map afterwards
 * has been removed on the server, and positions always refer to the remote children list.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseInfo;
import com.meltarix.portal.android.lib.util.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

class ListOperationDiffTool {

    private final DiffCallback callback;

    /**
     * Receivers of diff events; newPosition is the index in the remote children list, and removals
     * carry only the key because the item has no remote position.
     */
    interface DiffCallback {

        void onItemInserted(String resKey, int newPosition);

        void onItemRemoved(String resKey);

        void onItemModified(String resKey, int newPosition);

        void onResourceMetaModified(String resKey, int newPosition);
    }

    ListOperationDiffTool(DiffCallback callback) {
        this.callback = callback;
    }

    /**
     * Example: stored {A, B}, remote [B, C] → B is compared at position 0, C is reported inserted
     * at 1, then A is reported removed. Matched keys are taken out of oldItems and each new item
     * is removed by the iterator, so both collections are consumed. A key repeated in newItems is
     * reported inserted the second time, since its old entry is already gone, and removals come
     * after all inserts and modifications.
     */
    void findDiff(LinkedHashMap<String, ItemInfo> oldItems, List<ItemInfo> newItems) {
        int pos = 0;
        for (Iterator<ItemInfo> newIt = newItems.iterator(); newIt.hasNext(); pos++) {
            ItemInfo newInfo = newIt.next();

            ItemInfo oldInfo = oldItems.remove(newInfo.getResKey());
            if (oldInfo != null) {
                // A different content or meta ETag counts as a full modification; only when both
                // match is the thumbnail URL checked, so one item never fires both onItemModified
                // and onResourceMetaModified.
                if (!areSame(oldInfo, newInfo)) {
                    callback.onItemModified(newInfo.getResKey(), pos);
                } else if (!areResourceMetaSame(oldInfo, newInfo)) {
                    callback.onResourceMetaModified(newInfo.getResKey(), pos);
                }
            } else {
                callback.onItemInserted(newInfo.getResKey(), pos);
            }
            newIt.remove();
        }

        for (ItemInfo oldInfo : oldItems.values()) {
            callback.onItemRemoved(oldInfo.getResKey());
        }
    }

    private boolean areSame(ItemInfo oldInfo, ItemInfo newInfo) {
        return StringUtils.areEqual(oldInfo.getContentEtag(), newInfo.getContentEtag())
                && StringUtils.areEqual(oldInfo.getMetaEtag(), newInfo.getMetaEtag());
    }

    private boolean areResourceMetaSame(ItemInfo oldInfo, ItemInfo newInfo) {
        return StringUtils.areEqual(oldInfo.getResourceMetaThumbnailUrl(), newInfo.getResourceMetaThumbnailUrl());
    }

    private List<ItemInfo> convertResponseInfoToItemInfo(ResponseInfo responseInfo) {
        List<ItemInfo> converted = new ArrayList<>();
        if (responseInfo.hasChildren()) {
            for (ResponseInfo itemInfo : responseInfo.info.children) {
                converted.add(new ItemInfo(itemInfo));
            }
        }
        return converted;
    }

    /**
     * Reads the stored children of resourceId, ordered by resourceType then size; the
     * LinkedHashMap keeps that order for the removal callbacks, and a repeated resourceURI keeps
     * only its last row.
     */
    private LinkedHashMap<String, ItemInfo> queryCurrentItems(ContentResolver resolver, AccountId accountId, String resourceId) {
        LinkedHashMap<String, ItemInfo> items = new LinkedHashMap<>();

        Uri resourcesUri = Contract.getURI(accountId).buildUpon()
                .appendEncodedPath("container")
                .appendEncodedPath(resourceId)
                .build();

        Cursor cursor = null;
        try {
            cursor = resolver.query(resourcesUri, new String[]{
                                    "resourceURI",
                                    "metaETag",
                                    "contentETag",
                                    "resourceType",
                                    "thumbnailURI"
                            },
                    null, null, "resourceType" + " ASC," + "size" + " ASC ");

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ItemInfo itemInfo = new ItemInfo(new BetterCursor(cursor));
                    items.put(itemInfo.getResKey(), itemInfo);
                }
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return items;
    }

    /**
     * Compares against the rows stored at call time; ListOperation calls it before executing its
     * batch.
     */
    public void findDiff(ContentResolver cr, String resourceId, AccountId accountId, ResponseInfo responseInfo) {
        LinkedHashMap<String, ItemInfo> oldItems = queryCurrentItems(cr, accountId, resourceId);
        List<ItemInfo> newItems = convertResponseInfoToItemInfo(responseInfo);
        findDiff(oldItems, newItems);

    }

    /**
     * Snapshot of the fields the diff compares, built from either a response child or a stored row
     * so both sides compare alike; the thumbnail is null when a response child has no meta.
     */
    static class ItemInfo {

        private final String resKey;
        private final String metaEtag;
        private final String contentEtag;
        private final String resourceType;
        private final String resourceMetaThumbnailUrl;

        ItemInfo(ResponseInfo info) {
            resKey = info.info.resourceKey;
            metaEtag = info.info.metaETag;
            contentEtag = info.info.contentETag;
            resourceType = info.info.resourceType;
            resourceMetaThumbnailUrl = info.meta != null ? info.meta.thumbnailURI : null;
        }

        ItemInfo(BetterCursor cursor) {
            resKey = cursor.getString("resourceURI");
            metaEtag = cursor.getString("metaETag");
            contentEtag = cursor.getString("contentETag");
            resourceType = cursor.getString("resourceType");
            resourceMetaThumbnailUrl = cursor.getString("thumbnailURI");
        }

        public String getResKey() {   //NOSONAR
            return resKey;
        }

        public String getMetaEtag() {   //NOSONAR
            return metaEtag;
        }

        public String getContentEtag() {   //NOSONAR
            return contentEtag;
        }

        public String getResourceType() {   //NOSONAR
            return resourceType;
        }

        public String getResourceMetaThumbnailUrl() {   //NOSONAR
            return resourceMetaThumbnailUrl;
        }

        @Override
        public String toString() {
            return "ItemInfo{" +
                    "resKey='" + resKey + '\'' +
                    ", metaEtag='" + metaEtag + '\'' +
                    ", contentEtag='" + contentEtag + '\'' +
                    ", resourceType='" + resourceType + '\'' +
                    ", resourceMetaThumbnailUrl='" + resourceMetaThumbnailUrl + '\'' +
                    '}';
        }
    }
}
