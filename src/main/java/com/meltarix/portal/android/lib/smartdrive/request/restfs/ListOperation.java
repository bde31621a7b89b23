/*
 * Fetches one RestFS resource with its children and writes the result into the account's content
 * provider. onPrepare loads the directory's stored header ETag before the request, and
 * parseResponse keeps the server's metaETag. syncLocalDB then queues upserts for the resource, its
 * metadata and its ETags, plus the child changes that ListOperationDiffTool finds by comparing the
 * stored children with the response. All queued operations run in one execute call. Afterwards
 * synced status is recomputed and offline copies of changed files are deleted, while rollbackSync
 * recomputes synced status from local contents with the same metaETag.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResponseInfo;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.EmptyBodyBuilder;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.builder.PrepareOperationException;
import com.meltarix.portal.android.lib.smartdrive.request.util.SmartDriveFileUtils;
import com.meltarix.portal.android.lib.smartdrive.utils.ContainerHelper;
import com.meltarix.portal.android.lib.smartdrive.utils.ContentProviderOperationWrapper;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import timber.log.Timber;

public class ListOperation extends AbstractResourceOperation<ResponseInfo> {

    public static final String TAG_PERFORMANCE = "PERFORMANCE";

    public static final String PATH = "__RESID__";

    /**
     * Keys kept from a response's documentedData by parseDocumentedData; every other key is
     * dropped before the values are stored in the EXIF table.
     */
    public static final String DOCUMENTED_HEIGHT_TAG = "height";
    public static final String DOCUMENTED_WIDTH_TAG = "width";
    public static final String DOCUMENTED_LAT_TAG = "latitude";
    public static final String DOCUMENTED_LONG_TAG = "longitude";

    /**
     * Server metaETag of the listed resource, set in parseResponse and used by syncLocalDB and
     * rollbackSync; it is parcelled along with the operation.
     */
    private String metaETag;

    /**
     * Root folder handed to SmartDriveFileUtils.getOfflineFile to locate the offline copies that
     * removeLocallyStoredFilesIfOutOfSync deletes.
     */
    private File externalFolder;


    /**
     * Sets up a GET for resourceId with paging, thumbnail and metadata query options; the metadata
     * option is what lets syncMeta delete stale local meta rows when a file arrives without meta.
     */
    public ListOperation(String resourceId, String userAgent, AccountId accountId, File externalFolder) {
        super(PATH, AbstractRestFSOperation.Method.GET, userAgent, accountId);

        this.resourceId = resourceId;

        addOption(AbstractResourceOperation.OPTION.QUERY_OFFSET);
        addOption(AbstractResourceOperation.OPTION.QUERY_MAX);
        addOption(AbstractResourceOperation.OPTION.ENABLE_THUMBNAIL);
        addOption(AbstractResourceOperation.OPTION.ENABLE_METADATA);
        this.externalFolder = externalFolder;
    }

    public ListOperation(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ListOperation> CREATOR = new Parcelable.Creator<ListOperation>() {
        @Override
        public ListOperation createFromParcel(Parcel in) {
            return new ListOperation(in);
        }

        @Override
        public ListOperation[] newArray(int size) {
            return new ListOperation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written after the superclass state, in the same order readFromParcel reads
        // them back; changing one side without the other would shift every later value.
        super.writeToParcel(dest, flags);
        dest.writeString(metaETag);
        dest.writeString(externalFolder.getAbsolutePath());
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        metaETag = in.readString();
        externalFolder = new File(in.readString());
    }

    @Override
    public void convertURLsToInternalKeys(ResponseInfo responseInfo) {
        if (responseInfo != null) {
            responseInfo.info.resourceKey = convertToResourceId(responseInfo.info.resourceKey);

            if (responseInfo.hasChildren()) {
                for (ResponseInfo childInfo : responseInfo.info.children) {
                    convertURLsToInternalKeys(childInfo);
                }
            }
        }
    }

    @Override
    public EmptyBodyBuilder builder() {
        return new EmptyBodyBuilder();
    }

    @Override
    protected void onPrepare(Context context) throws PrepareOperationException {
        if (StringUtils.isEmpty(mOldETag)) {
            mOldETag = getEtagOfCurrentDirectory(context);
        }
    }

    @Override
    protected void onCleanUp(Context context) {
        // nothing
    }

    /**
     * Looks up the row whose resourceURI equals resourceId and returns its headerETag, or null
     * when the cursor is null or empty; the finally block closes the cursor on every path.
     */
    private String getEtagOfCurrentDirectory(Context context) {
        Contract.initBaseUris(context);
        Uri baseResourceUri = Contract.getBaseResourceUri(getAccountId());
        Cursor c = null;
        try {
            c = context.getContentResolver().query(baseResourceUri,
                    new String[]{
                            "headerETag"
                    },
                    "resourceURI = ?",
                    new String[]{
                            resourceId
                    },
                    null);

            if (c != null && c.moveToFirst()) {
                return c.getString(c.getColumnIndex("headerETag"));
            }

            return null;
        } finally {
            Io.closeQuietly(c);
        }
    }

    @Override
    protected ResponseInfo parseResponse(Response response) throws IOException {
        ResponseInfo responseInfo = super.parseResponse(response);
        // Stored for syncLocalDB and rollbackSync; it becomes an empty string, not null, when the
        // response has no info.
        metaETag = (responseInfo != null && responseInfo.info != null) ? responseInfo.info.metaETag : "";

        return responseInfo;
    }

    @Override
    public void syncLocalDB(Context context, ResponseInfo remoteInfo, Map<String, String> header)
            throws LocalDataSyncFailedException {

        final ContentResolver cr = context.getContentResolver();
        final long timeStart = System.currentTimeMillis();

        List<ContentProviderOperationWrapper> ops = new LinkedList<>();

        // Mounts are pruned from a root listing first, so they are neither inserted as children
        // nor matched by the diff, and the diff positions below index into the pruned children
        // list.
        removeMountResourcesFromRoot(remoteInfo);
        // The listed resource itself keeps its metaETag (includeMetaEtag true), unlike the
        // children the diff inserts.
        ops.add(buildInsertResourceOperation(remoteInfo, true));
        ops.addAll(syncMeta(remoteInfo));

        // Writes the header ETag from the response alongside metaETag on the row addressed by
        // resourceId.
        ops.add(buildUpdateEtagOperation(resourceId, metaETag, getHeaderETag()));

        if (expectingChildNodes()) {
            // The diff reads the stored children now, before execute, so it compares against the
            // state prior to this batch.
            ops.addAll(createDiff(cr, resourceId, remoteInfo));
        }

        final long timePrepare = System.currentTimeMillis();

        // Everything queued above runs in this single call, in list order: resource, meta, ETags,
        // then child changes.
        execute(cr, ops);

        final long timeEnd = System.currentTimeMillis();

        if (expectingChildNodes()) {
            // Runs after execute, so the status update works on the rows this batch just wrote.
            ResourceHelper.updateSyncedStatusByEtag(cr, getResourceKey(), metaETag, accountId);

            if (remoteInfo.hasChildren()) {
                // Child inserts leave the metaETag column out, so this check compares the remote
                // ETag with whatever metaETag the stored row held before this sync.
                removeLocallyStoredFilesIfOutOfSync(cr, remoteInfo.info.children);
                for (ResponseInfo subResource : remoteInfo.info.children) {
                    // Only sub-containers get their synced status refreshed here; files are
                    // handled by the offline-file check above.
                    if (subResource.info.isContainer()) {
                        ResourceHelper.updateSyncedStatusByEtag(cr, subResource.info.resourceKey, subResource.info.metaETag, accountId);
                    }
                }
            }
        }

        // The "real total" also covers the post-execute status updates and file deletions, whereas
        // "total" stops at the end of execute.
        Timber.v("PERFORMANCE real total time: " + (System.currentTimeMillis() - timeStart) + "ms");
        Timber.v("PERFORMANCE total time: " + ((timeEnd - timeStart)) + "ms");
        Timber.v("PERFORMANCE Preparation time: " + ((timePrepare - timeStart)) + "ms");
        Timber.v("PERFORMANCE db execution time: " + ((timeEnd - timePrepare)) + "ms");
    }

    /**
     * Runs ListOperationDiffTool over the stored and remote children of resourceId and collects,
     * through the callback, the operations for each insert, removal and change, in the order the
     * tool reports them.
     */
    private Collection<ContentProviderOperationWrapper> createDiff(ContentResolver cr, final String resourceId, final ResponseInfo responseInfo) {
        final List<ContentProviderOperationWrapper> operations = new ArrayList<>();

        ListOperationDiffTool.DiffCallback callback = new ListOperationDiffTool.DiffCallback() {

            @Override
            public void onItemInserted(String resKey, int newPosition) {
                // newPosition indexes responseInfo.info.children, the same list the diff tool
                // converted, so it points at the matching remote child.
                ResponseInfo itemResponseInfo = responseInfo.info.children.get(newPosition);

                // Queues the resource row (without metaETag), the EXIF and documented values and
                // the parent-child link, plus metadata only when it is present.
                operations.add(buildInsertResourceOperation(itemResponseInfo, false));
                operations.addAll(buildUpsertExifData(itemResponseInfo));
                operations.add(buildUpsertChildOperation(resourceId, itemResponseInfo));
                if (itemResponseInfo.meta != null) {
                    operations.add(buildInsertMetadataOperation(itemResponseInfo));
                }
            }

            @Override
            public void onItemRemoved(String resKey) {
                // Only the container link rows with this child_id are deleted; the resource row
                // itself is left in place.
                operations.addAll(syncDeleteChild(resKey));
            }

            @Override
            public void onItemModified(String resKey, int newPosition) {
                // A changed child is handled as a removal followed by a fresh insert, in that
                // order within the batch, so its link and rows are rewritten from the remote data.
                onItemRemoved(resKey);
                onItemInserted(resKey, newPosition);

            }

            @Override
            public void onResourceMetaModified(String resKey, int newPosition) {
                // Only the metadata thumbnail differed, so only the metadata is resynced.
                ResponseInfo itemResponseInfo = responseInfo.info.children.get(newPosition);

                operations.addAll(syncMeta(itemResponseInfo));
            }
        };

        new ListOperationDiffTool(callback).findDiff(cr, resourceId, accountId, responseInfo);
        return operations;
    }

    /**
     * Maps non-container children to their remote metaETag, then walks the stored rows for those
     * keys. A row with a non-null synced_etag and a non-null metaETag that differs from the remote
     * one loses its offline file and clears the listed directory's synced status. Example: stored
     * "e1", remote "e2", synced_etag set → the file is deleted; with synced_etag null nothing
     * happens.
     */
    private void removeLocallyStoredFilesIfOutOfSync(final ContentResolver cr, List<ResponseInfo> responseInfos) {

        final Map<String, String> responseInfoKeyToETag = new HashMap<>(responseInfos.size());

        for (ResponseInfo info : responseInfos) {
            if (!info.info.isContainer()) {
                responseInfoKeyToETag.put(info.info.resourceKey, info.info.metaETag);
            }
        }

        ResourceHelper.queryResourcesSafe(cr, responseInfoKeyToETag.keySet(), accountId, new ResourceHelper.CursorCallback() {
            @Override
            public boolean onNextValue(Cursor cursor) {
                String currentSyncEtag = cursor.getString(cursor.getColumnIndex("synced_etag"));
                String currentEtag = cursor.getString(cursor.getColumnIndex("metaETag"));
                String resKey = cursor.getString(cursor.getColumnIndex("resourceURI"));

                String remoteEtag = responseInfoKeyToETag.get(resKey);

                if (currentSyncEtag != null && currentEtag != null &&
                        !currentEtag.equals(remoteEtag)) {
                    // Clears synced status on ListOperation.this.resourceId, the directory being
                    // listed, not on the child whose file is removed.
                    ResourceHelper.removeResourceSyncedStatus(cr, ListOperation.this.resourceId, ListOperation.this.accountId);

                    File file = SmartDriveFileUtils.getOfflineFile(externalFolder, ListOperation.this.accountId, cursor);

                    SmartDriveFileUtils.deleteIfExists(file);
                }
                return true;
            }
        });
    }

    /**
     * Meta that is present is upserted. Without meta, the stored meta row is deleted only for
     * non-containers and only when metadata was requested; in every other case the list stays
     * empty.
     */
    private List<ContentProviderOperationWrapper> syncMeta(ResponseInfo responseInfo) {
        List<ContentProviderOperationWrapper> ops = new ArrayList<>();

        if (responseInfo.meta == null) {
            if (hasMetedataOptions() && !responseInfo.info.isContainer()) {
                Timber.w("Metadata requested but none recieved. Will delete local entry in DB");
                ops.add(buildDeleteMetaInfoOperation(responseInfo));
            }
        } else {
            ops.add(buildInsertMetadataOperation(responseInfo));
        }

        return ops;
    }

    /**
     * Builds the meta upsert from the ORM values plus resource_id, which ties the row to its
     * resource; a null mapping throws IllegalArgumentException, which propagates out of
     * syncLocalDB.
     */
    private ContentProviderOperationWrapper buildInsertMetadataOperation(ResponseInfo responseInfo) {
        ContentValues cv = getOrm().toContentValues(responseInfo.meta);

        if (cv == null) {
            throw new IllegalArgumentException("Could not create values for " + responseInfo);
        }

        cv.put("resource_id", responseInfo.info.resourceKey);

        return new ContentProviderOperationWrapper("INSERT meta for " + responseInfo.info.resourceKey,
                ContentProviderOperation.newInsert(Contract.getBaseResourceMetaUpsertUri(accountId))
                        .withValues(cv)
                        .build());
    }

    /**
     * Deletes every meta row whose resource_id equals this resource's key.
     */
    private ContentProviderOperationWrapper buildDeleteMetaInfoOperation(ResponseInfo responseInfo) {
        return new ContentProviderOperationWrapper("DELETE " + responseInfo.info.resourceKey,
                ContentProviderOperation.newDelete(Contract.getBaseResourceMetaUri(accountId))
                        .withSelection("resource_id = ?", new String[]{responseInfo.info.resourceKey})
                        .build(),
                0, Integer.MAX_VALUE);
    }

    /**
     * EXIF values and the filtered documented values go through the same EXIF upsert; documented
     * entries land in the exif_tag_hex column under their plain key names such as "height".
     */
    List<ContentProviderOperationWrapper> buildUpsertExifData(ResponseInfo responseInfo) {
        List<ContentProviderOperationWrapper> operations = new ArrayList<>();
        if (responseInfo.exifData != null) {
            operations.addAll(buildUpsertExifOperation(responseInfo.info.resourceKey, responseInfo.exifData));
        }
        if (responseInfo.documentedData != null) {
            Map<String, String> documentedData = parseDocumentedData(responseInfo.documentedData);
            operations.addAll(buildUpsertExifOperation(responseInfo.info.resourceKey, documentedData));
        }
        return operations;
    }

    /**
     * Upserts the resource row from the ORM values, with creation time and mimetype overridden
     * from the user and resource metadata; when includeMetaEtag is false the metaETag column is
     * dropped so the insert does not write it.
     */
    private ContentProviderOperationWrapper buildInsertResourceOperation(ResponseInfo responseInfo, boolean includeMetaEtag) {
        ContentValues cv = getOrm().toContentValues(responseInfo.info);
        replaceWithProperCreationTime(responseInfo, cv);
        addMimeType(responseInfo, cv);

        if (cv == null) {
            throw new IllegalArgumentException("Could not create values for " + responseInfo.info);
        }
        if (!includeMetaEtag) {
            cv.remove("metaETag");
        }

        return new ContentProviderOperationWrapper("INSERT resource " + responseInfo.info.resourceKey,
                ContentProviderOperation.newInsert(Contract.getBaseResourceUpsertUri(accountId))
                        .withValues(cv)
                        .build());
    }

    /**
     * A positive creation time from metaUser replaces the ORM's creationMillis; zero, a negative
     * value or a missing metaUser keeps the mapped value, so getCreationTime() returning 0 leaves
     * the column as it was.
     */
    private void replaceWithProperCreationTime(ResponseInfo responseInfo, ContentValues cv) {
        if (responseInfo.metaUser != null) {
            long creationTime = responseInfo.metaUser.getCreationTime();

            if (creationTime > 0) {
                cv.put("creationMillis", creationTime);
            }
        }
    }

    /**
     * Copies metaResource's "mimetype" entry, which is null when the map lacks that key; without
     * metaResource the column stays as the ORM set it and only a debug line is logged.
     */
    private void addMimeType(ResponseInfo responseInfo, ContentValues cv) {
        if (responseInfo.metaResource != null) {
            cv.put("mimetype", responseInfo.metaResource.get("mimetype"));
        } else {
            Timber.d("didn't got responseInfo.metaResource for %s ", responseInfo.info.name);
        }
    }

    /**
     * Drops mount children in place from a root listing, using the iterator's remove so the list
     * can be edited while walking it; other listings are untouched.
     */
    private void removeMountResourcesFromRoot(ResponseInfo responseInfo) {
        if (expectingChildNodes() && ContainerHelper.isRoot(responseInfo.info.resourceKey)) {
            Iterator<ResponseInfo> it = responseInfo.info.children.iterator();
            while (it.hasNext()) {
                ResponseInfo child = it.next();
                if (ContainerHelper.isMount(child.info.resourceKey)) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Wraps the single container-link delete in a list, the form createDiff adds to its
     * operations.
     */
    protected List<ContentProviderOperationWrapper> syncDeleteChild(String resKey) {
        List<ContentProviderOperationWrapper> ops = new ArrayList<>();
        ops.add(buildDeleteChildOperation(resKey));

        return ops;
    }

    private ContentProviderOperationWrapper buildDeleteChildOperation(String resKey) {
        String message = "DELETE item with resKey " + resKey;
        return new ContentProviderOperationWrapper(message,
                ContentProviderOperation.newDelete(Contract.getBaseResourceContainerUri(accountId))
                        .withSelection("child_id = ?", new String[]{resKey})
                        .build(), 0, Integer.MAX_VALUE);
    }

    /**
     * Updates the row at the base resource URI plus resKey, storing both ETags in one operation.
     */
    private ContentProviderOperationWrapper buildUpdateEtagOperation(String resKey, String metaETag, String etag) {
        return new ContentProviderOperationWrapper("UPDATE " + resKey + " metaETag:" + metaETag,
                ContentProviderOperation.newUpdate(Contract
                        .getBaseResourceUri(accountId)
                        .buildUpon()
                        .appendEncodedPath(resKey)
                        .build())
                        .withValue("metaETag", metaETag)
                        .withValue("headerETag", etag)
                        .build(), 0, 1);
    }

    /**
     * Upserts the parent-to-child link row through the container table's upsert path.
     */
    protected ContentProviderOperationWrapper buildUpsertChildOperation(String parentKey, ResponseInfo resInfo) {
        return new ContentProviderOperationWrapper("INSERT CHILD " + parentKey + "->" + resInfo.info.resourceKey,
                ContentProviderOperation.newInsert(Contract
                        .getBaseResourceContainerUri(accountId)
                        .buildUpon()
                        .appendEncodedPath("upsert")
                        .build())
                        .withValue("parent_id", parentKey)
                        .withValue("child_id", resInfo.info.resourceKey)
                        .build());
    }

    /**
     * Always true here. It gates mount pruning, the child diff, the synced-status updates and the
     * rollback, so an override that returns false limits the sync to the resource row, its
     * metadata and its ETags.
     */
    protected boolean expectingChildNodes() {
        return true;
    }

    /**
     * Keeps only height, width, latitude and longitude: {"height":"480","camera":"x"} yields
     * {"height":"480"}, and an input with none of them yields an empty map and so no EXIF
     * operations.
     */
    private Map<String, String> parseDocumentedData(Map<String, String> documentedData) {
        Map<String, String> filteredMap = new HashMap<>();
        if (documentedData.containsKey(DOCUMENTED_HEIGHT_TAG)) {
            filteredMap.put(DOCUMENTED_HEIGHT_TAG, documentedData.get(DOCUMENTED_HEIGHT_TAG));
        }
        if (documentedData.containsKey(DOCUMENTED_WIDTH_TAG)) {
            filteredMap.put(DOCUMENTED_WIDTH_TAG, documentedData.get(DOCUMENTED_WIDTH_TAG));
        }
        if (documentedData.containsKey(DOCUMENTED_LAT_TAG)) {
            filteredMap.put(DOCUMENTED_LAT_TAG, documentedData.get(DOCUMENTED_LAT_TAG));
        }
        if (documentedData.containsKey(DOCUMENTED_LONG_TAG)) {
            filteredMap.put(DOCUMENTED_LONG_TAG, documentedData.get(DOCUMENTED_LONG_TAG));
        }

        Timber.d("filteredMap: " + filteredMap);
        return filteredMap;
    }

    /**
     * Creates one upsert per map entry, with the key in exif_tag_hex and the value in exif_value;
     * an empty map gives an empty list.
     */
    private List<ContentProviderOperationWrapper> buildUpsertExifOperation(String resId, Map<String, String> exifMap) {
        List<ContentProviderOperationWrapper> exifOps = new ArrayList<>(exifMap.size());
        for (Map.Entry<String, String> entry : exifMap.entrySet()) {
            String tagNumberHex = entry.getKey();
            String value = entry.getValue();

            ContentProviderOperationWrapper op = new ContentProviderOperationWrapper("INSERT EXIF for " + resId + "->" + value,
                    ContentProviderOperation.newInsert(Contract
                            .getBaseResourceExifUpsertUri(accountId))
                            .withValue("resource_id", resId)
                            .withValue("exif_tag_hex", tagNumberHex)
                            .withValue("exif_value", value)
                            .build());

            exifOps.add(op);
        }

        return exifOps;
    }

    @Override
    public void rollbackSync(Context context) {
        if (expectingChildNodes()) {
            ResourceHelper.updateSyncedStatusByContents(context.getContentResolver(), getResourceKey(), metaETag, accountId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    protected void readBuilder(Parcel parcel) {
    }

    @Override
    protected void writeBuilder(Parcel parcel) {
    }
}
