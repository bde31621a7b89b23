package com.meltarix.portal.android.lib.smartdrive.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Pair;

import com.meltarix.portal.android.lib.smartdrive.business.AccountId;
import com.meltarix.portal.android.lib.smartdrive.business.Contract;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.util.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

/**
 * The ResourceHelper is a collection of common functions to gather resources from the database.
 */
public class ResourceHelper {

    /**
     * Maximum number of items passed in one sql IN parameter.
     */
    private static final int SQL_PARAM_LIMIT = 950;

    /**
     * tag for logging.
     */
    public static final String TAG = "ResourceHelper";

    private ResourceHelper() {
        // prevent instantiation of resourceHelper
    }

    /**
     * Gather resource keys recursively. May takes time depending on how many subresources a container has.
     * <p/>
     * Note: If container may contains other containers method will not stop till all resources are read.
     *
     * @param contentResolver The content resolver for querying resources in the database.
     * @param resourceKeys    the resourceKeys whose children should also get included.
     * @param onlyAddFiles    when true only resourcekeys will be added which belongs to a file (not containers).
     * @param accountId       the account id to query for the resources.
     * @return the resource keys of all resources found.
     */
    public static Set<String> gatherResourcesRecursive(final ContentResolver contentResolver, Set<String> resourceKeys,
        final boolean onlyAddFiles, final AccountId accountId) {

        final Set<String> result = new HashSet<>();

        // Each row of the first query is expanded through createResourceKeysFromCursor, so a
        // container contributes its whole subtree, not only its own key. Keys in the set that are
        // missing from the database add nothing.
        ResourceHelper.queryResourcesSafe(contentResolver, resourceKeys, accountId, new CursorCallback() {
            @Override
            public boolean onNextValue(Cursor cursor) {
                // The result is a set, so a resource reached twice, for example when a parent and
                // its child are both in resourceKeys, is counted once.
                result.addAll(createResourceKeysFromCursor(contentResolver, cursor, onlyAddFiles, accountId));
                return true;
            }
        });
        return result;
    }

    /**
     * Checks whether the synced etag of a container stored in the database equals the given etag.
     */
    private static boolean isContainerNotChanged(ContentResolver contentResolver, String resourceKey, String etag,
        final AccountId accountId) {

        Cursor cursor = null;
        try {
            cursor = queryResource(contentResolver, resourceKey, accountId);

            if (cursor.moveToFirst()) {
                String syncedEtag = cursor.getString(cursor.getColumnIndex("synced_etag"));
                // A null synced etag counts as changed, even when the given etag is null as well.
                return syncedEtag != null && syncedEtag.equals(etag);
            } else {
                Timber.w("Trying to get info about folder that is not in db. This may never happen");
                return false;
            }
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Checks if a container (any resource with containerType) is fully synced. The method bases on valid etags.
     *
     * @return returns true if container and alle subresources are the same based on etag check against synced_etag
     * field
     */
    public static boolean isContainerResourceSynced(ContentResolver contentResolver, String resourceKey,
        final AccountId accountId) {
        List<String> list = new LinkedList<>();
        list.add(resourceKey);

        // An AtomicBoolean is used because the anonymous callback can only capture effectively
        // final locals. Its thread safety is not what matters here.
        final AtomicBoolean allSynced = new AtomicBoolean(true);

        // onlyAddFiles is true, so only files are checked. The etags of nested containers
        // themselves are never compared here.
        gatherResourcesRecursiveAsCursorAndProcess(contentResolver, list, true, accountId, new CursorCallback() {
            @Override
            public boolean onNextValue(Cursor container) {
                boolean syncedETagValid = isSyncedETagValid(container);
                if (!syncedETagValid) {
                    allSynced.set(false);
                }
                // Returning false stops the current chunk of the query on the first unsynced
                // resource. Later chunks of 950 keys are still queried, but allSynced stays false.
                return syncedETagValid;
            }
        });

        return allSynced.get();
    }

    /**
     * Check if etags are valid. Compares target eTag with synced etag from db. eTags are gathered by type.
     *
     * @param container the cursor positioned on the resource to check.
     * @return true if valid. false if any etag is invalid or not equal.
     */
    public static boolean isSyncedETagValid(Cursor container) {
        String eTag = getETagForSyncComparison(container);
        String containerName = container.getString(container.getColumnIndex("name"));
        // A resource that was never fetched, with an empty eTag, is reported as unsynced rather
        // than treated as matching an empty synced etag.
        if (TextUtils.isEmpty(eTag)) {
            Timber.w("unsynced " + containerName + " eTag is null");
            return false;
        }

        String syncedETag = container.getString(container.getColumnIndex("synced_etag"));
        if (TextUtils.isEmpty(syncedETag)) {
            Timber.w("unsynced " + containerName + " syncedETag is null");
            return false;
        }

        boolean matching = eTag.equals(syncedETag);
        if (!matching) {
            Timber.w("unsynced " + containerName + " " + eTag + " != " + syncedETag);
        }
        return matching;
    }

    /**
     * Gather resources recursively and pass each of them as Cursor row to the callback. The Cursor is closed by
     * this method.
     *
     * @param contentResolver The content resolver for querying resources in the database.
     * @param resourceKeys    the resource keys to crawl.
     * @param onlyAddFiles    when true only resourcekeys will be added which belongs to a file.
     *                        when false containers are added as well.
     * @param accountId       the account id to query for the resources.
     * @param cursorCallback  callback that is called for each returned row of the
     *                        database query. Callback must return true for continuing the query and false for
     *                        interrupting.
     */
    public static void gatherResourcesRecursiveAsCursorAndProcess(ContentResolver contentResolver,
        List<String> resourceKeys,
        boolean onlyAddFiles, AccountId accountId, CursorCallback cursorCallback) {
        // The keys are copied into a set, so duplicate entries in the list are queried only once.
        Set<String> keys = new HashSet<>();
        keys.addAll(resourceKeys);

        // This is two passes: first the keys of the whole subtree are collected, then they are
        // queried again so the callback sees complete rows for each one.
        final Set<String> allRecursiveResourceKeys = ResourceHelper
            .gatherResourcesRecursive(contentResolver, keys, onlyAddFiles, accountId);

        queryResourcesSafe(contentResolver, allRecursiveResourceKeys, accountId, cursorCallback);
    }

    /**
     * Gathers resources information from the resourceKey.
     *
     * @param contentResolver The content resolver for querying.
     * @param resourceKey     The resourceKey of that resource.
     * @param accountId       the account id to query for the resources.
     * @return The cursor on that resource.
     */
    public static Cursor queryResourceInfo(ContentResolver contentResolver, String resourceKey,
        AccountId accountId) {
        return contentResolver.query(Contract.getBaseResourceUri(
            accountId),
            null,
            "resourceURI = ?",
            new String[]{resourceKey},
            null
        );
    }

    /**
     * Get the etag that will be used for the compare based on the resource type of the cursor.
     *
     * @param container container to extract data from
     * @return eTag for file or metaEtag for folders.
     */
    static String getETagForSyncComparison(Cursor container) {
        ResourceType type = ResourceType.fromCursor(container);

        // Files compare their content etag and every other type compares its meta etag, so a
        // folder counts as synced by its metadata, not by its contents.
        switch (type) {
            case FILE:
                return container.getString(container.getColumnIndex("contentETag"));
            default:
                return container.getString(container.getColumnIndex("metaETag"));
        }
    }

    /**
     * Create ResourceKeys from one cursor in recursive way. If folder then all childfolders goes deeper and collected
     * and added to done.
     *
     * @param contentResolver The content Resolver needed for query smartdrive content provider
     * @param cursor          cursor from query on the content provider
     * @param onlyAddFiles    when true only Resource of type {@link ResourceType#FILE} are added.
     * @return resourceKeys resolved from that cursor
     */
    protected static List<String> createResourceKeysFromCursor(final ContentResolver contentResolver,
        final Cursor cursor, final boolean onlyAddFiles, final AccountId accountId) {
        LinkedList<String> result = new LinkedList<>();

        final String resourceKey = cursor.getString(cursor.getColumnIndex("resourceURI"));

        // Temporary upload keys are skipped along with any children they might have, so pending
        // uploads never show up in recursive results.
        if (isTempResource(resourceKey)) {
            // ignore temporary uploads
            return result;
        }

        ResourceType type = ResourceType.fromCursor(cursor);
        switch (type) {
            case FILE:
                result.add(resourceKey);
                break;
            case ALIASCONTAINER:
            case CONTAINER:
                Cursor list = null;
                try {
                    // This recurses once per nesting level, with no guard against cycles. A
                    // container that lists itself, directly or through an alias, would recurse
                    // until the stack overflows.
                    list = queryContainerResources(contentResolver, resourceKey, accountId);
                    if (list.moveToFirst()) {
                        do {
                            result.addAll(createResourceKeysFromCursor(contentResolver, list, onlyAddFiles, accountId));
                        }
                        while (list.moveToNext());
                    }
                    // The container key is added after its children, so when containers are
                    // included the list runs bottom-up: children before their parent.
                    if (!onlyAddFiles) {
                        result.add(resourceKey);
                    }
                } finally {
                    Io.closeQuietly(list);
                }
                break;
            // Resource types other than file, container and alias container add nothing, not even
            // their own key.
            default:
                break;

        }

        return result;
    }

    /**
     * Check if the resourceKey is a temporary one.
     */
    public static boolean isTempResource(String resourceKey) {
        return resourceKey != null && resourceKey.startsWith("resourceTemp");
    }

    /**
     * Gathers all information about a specific resource.
     *
     * @param resolver    The content resolver for querying.
     * @param resourceKey The resourceKey of that resource.
     * @param accountId   the account id to query for the resources.
     * @return Cursor on ResourceInfo with all information of that resource.
     */
    public static Cursor queryResource(ContentResolver resolver, String resourceKey, AccountId accountId) {
        final List<String> resourceKeys = new ArrayList<>(1);
        resourceKeys.add(resourceKey);

        return queryResources(resolver, resourceKeys, accountId);
    }

    /**
     * Query resources in one database access.
     *
     * @param resolver     the content resolver for querying
     * @param resourceKeys the resource keys to query. Not null needed.
     * @param accountId    the account id to query for the resources.
     * @return a cursor on results on ResourceInfo.
     */
    private static Cursor queryResources(ContentResolver resolver, Collection<String> resourceKeys,
        AccountId accountId) {

        StringBuilder in = new StringBuilder();
        for (String item : resourceKeys) {
            // The keys are inlined as escaped SQL literals instead of bound "?" arguments, so the
            // number of bind parameters is not what limits this query. Callers still split their
            // input into chunks through queryCursorSafe.
            in.append(DatabaseUtils.sqlEscapeString(item));
            in.append(",");
        }

        // For an empty collection this yields "()". queryCursorSafe never calls this with an empty
        // list, but queryResource with one key always passes a non-empty one.
        if (in.length() == 0) {
            in.append(" "); // placeholder that is cut off below for empty lists
        }

        // The trailing comma is cut off. For example, keys a and b give "('a','b')".
        String escapedIn = "(" + in.substring(0, in.length() - 1) + ")";

        Uri uri = Contract.getURI(accountId).buildUpon()
            .appendEncodedPath("container")
            .appendEncodedPath("resource")
            .appendEncodedPath("ALL")
            .build();

        return resolver.query(
            uri,
            null,
            "resource_info.resourceURI IN " + escapedIn,
            null,
            null);
    }

    /***
     * Query many resources safely. This query tries to avoid issues with database parameter limits. May takes some
     * time if cursor, return from database, work takes longer. The {@link CursorCallback#onNextValue(Cursor)} should
     * return fast.
     * This method take care about closing the used Cursor.
     *
     * @param resolver       the content resolver for querying.
     * @param resourceKeys   the resource keys to query. Not null needed.
     * @param accountId      the account id to query for the resources.
     * @param cursorCallback is a callback for processing received data from the database.
     */
    public static void queryResourcesSafe(ContentResolver resolver, Collection<String> resourceKeys,
        final AccountId accountId, CursorCallback cursorCallback) {
        CursorQuery cursorQuery = new CursorQuery() {
            @Override
            public Cursor query(List<String> keys) {
                return queryResources(resolver, keys, accountId);
            }
        };

        queryCursorSafe(cursorQuery, resourceKeys, cursorCallback);
    }

    /**
     * Executes the query in chunks that stay below the sql parameter limit. Careful: method blocks till all values
     * are done in {@link CursorCallback#onNextValue(Cursor)}
     *
     * @param cursorQuery    the query to execute in a safe way.
     * @param resourceKeys   the resourceKeys to execute the query with.
     * @param cursorCallback callback processing the cursor.
     */
    public static void queryCursorSafe(CursorQuery cursorQuery, Collection<String> resourceKeys,
        CursorCallback cursorCallback) {
        List<String> iter = new ArrayList<>(resourceKeys);

        // Example: 2000 keys are queried as chunks of 950, 950 and 100. Each chunk is cleared
        // through its subList view, which removes it from iter and moves the next keys to the
        // front.
        while (iter.size() > 0) {
            List<String> partition = iter.subList(0, Math.min(SQL_PARAM_LIMIT, iter.size()));
            Cursor query = cursorQuery.query(partition);
            try {
                if (query != null && query.moveToFirst()) {
                    do {
                        if (!cursorCallback.onNextValue(query)) {
                            // A false from the callback ends only the current chunk. The remaining
                            // chunks are still queried and passed to the callback.
                            break;
                        }
                    }
                    while (query.moveToNext());
                }
            } finally {
                Io.closeQuietly(query);
            }
            // Clearing the subList view is what shortens iter. Without it the loop would never
            // end.
            partition.clear();
        }
    }

    /**
     * Query the children of a folder.
     *
     * @param contentResolver The content resolver for querying.
     * @param resourceKey     The resourceKey from the parent where all children shall be selected.
     * @param accountId       the account id to query for the resources.
     * @return A cursor on children of a folder.
     */
    private static Cursor queryContainerResources(ContentResolver contentResolver, String resourceKey,
        AccountId accountId) {
        return contentResolver.query(
            Contract.getURI(accountId).buildUpon()
                .appendEncodedPath("container")
                .appendEncodedPath(resourceKey).build(),
            null,
            null,
            null,
            null
        );
    }

    /**
     * Query folder content.
     *
     * @param contentResolver The content resolver for querying.
     * @param resourceKey     The resourceKey from the parent where all children shall be selected.
     * @param accountId       the account id to query for the resources.
     * @param sortOrder       the sort order of the result cursor.
     * @return A cursor on children of a folder.
     */
    public static Cursor queryContainerResourcesWithMetadata(ContentResolver contentResolver, String resourceKey,
            String sortOrder, AccountId accountId) {
        return contentResolver.query(
                Contract.getURI(accountId).buildUpon()
                        .appendEncodedPath("container")
                        .appendEncodedPath(resourceKey).build(),
                null,
                "mimetype like 'image/%' or ( mimetype like 'video/%' and keep_offline > 0)",
                null,
                sortOrder
        );
    }

    /**
     * Returns kept-offline files that are images, videos or have no mimetype, leaving out the
     * children of parentKeyToSkip. A file with a null parent_id also drops out, because "!="
     * against NULL is not true in SQL.
     */
    public static Cursor queryOfflineResourcesWithMetadata(ContentResolver contentResolver, String sortOrder,
            AccountId accountId, String parentKeyToSkip) {
        return contentResolver.query(
                Contract.getURI(accountId).buildUpon()
                        .appendEncodedPath("container")
                        .appendEncodedPath("ALL").build(),
                null,
                "keep_offline > 0 AND resourceType = '" + ResourceType.FILE.getValue() + "' " +
                        "AND ( mimetype like 'image/%' or mimetype like 'video/%' or mimetype is null ) and parent_id != ?",
                new String[]{parentKeyToSkip},
                sortOrder
        );
    }

    public static void markResourceSyncedStatus(ContentResolver resolver, String resourceKey, String eTag,
                                                AccountId accountId, boolean keepOffline) {
        markResourceSyncedStatus(resolver, resourceKey, eTag, accountId, null, keepOffline);
    }

    /**
     * update resource metadata to 'synced' state and parent container bubble up
     *
     * @param resolver    Content Resolver
     * @param accountId   Account
     * @param eTag        etag which was used for sync
     * @param resourceKey Resource sync
     * @param parentId    parent which will be notified
     * @param keepOffline whether the resource is marked to be kept offline
     */
    public static void markResourceSyncedStatus(ContentResolver resolver, String resourceKey, String eTag,
                                                AccountId accountId, String parentId, boolean keepOffline) {
        updateResourceSyncedStatus(resolver, resourceKey, eTag, accountId, parentId, keepOffline);

    }

    /**
     * Remove sync status from resource.
     *
     * @param resolver    Content resolver
     * @param resourceKey resource to remove offline status from
     * @param accountId   Account
     */
    public static void removeResourceSyncedStatus(ContentResolver resolver, String resourceKey, AccountId accountId) {
        updateResourceSyncedStatus(resolver, resourceKey, null, accountId, null, false);
    }

    /**
     * Remove sync status from resource. Removing from parent should bubble that up.
     *
     * @param resolver    Content resolver
     * @param cursor      cursor position on resource which will be removed
     * @param accountId   Account
     * @param parentKey   parent before resource has changed
     */
    public static void removeResourceSyncedStatus(ContentResolver resolver, Cursor cursor,
            AccountId accountId, String parentKey) {
        updateResourceSyncedStatus(resolver,
                cursor.getString(cursor.getColumnIndex("resourceURI")),
                null,
                accountId,
                parentKey,
                false);
    }


    /**
     * Writes the synced etag and the keep-offline flag, then notifies the listeners of the ALL
     * container. When parentId is given, it also notifies that parent and recomputes the sync
     * state of its ancestors.
     */
    private static void updateResourceSyncedStatus(ContentResolver resolver, String resourceKey, String eTag,
            AccountId accountId,
            String parentId, boolean keepOffline) {
        Uri baseUri = Contract.getBaseResourceUri(accountId);
        Uri uri = baseUri.buildUpon().appendEncodedPath(resourceKey).build();

        ContentValues values = new ContentValues();
        values.put("synced_etag", eTag);
        values.put("keep_offline", keepOffline);

        resolver.update(uri, values, null, null);

        resolver.notifyChange(
                Contract.getURI(accountId).buildUpon().appendEncodedPath("container")
                        .appendEncodedPath("ALL")
                        .build(), null);

        if (parentId != null) {
            resolver.notifyChange(Contract.getBaseResourceContainerUri(accountId).buildUpon()
                    .appendEncodedPath(parentId)
                    .build(), null);
            bubbleUpSync(resolver, parentId, accountId);
        }
    }

    /**
     * Removes the synced etag and the keep offline mark from all resources of the account.
     */
    public static void removeAllResourceSyncedStatus(ContentResolver resolver, AccountId accountId) {
        ContentValues values = new ContentValues();
        // The cast picks the String overload of put, so the column is set to SQL NULL.
        values.put("synced_etag", (String) null);
        values.put("keep_offline", 0);

        Uri baseUri = Contract.getBaseResourceUri(accountId);
        int count = resolver.update(baseUri,
                values,
                "synced_etag NOT NULL OR keep_offline NOT NULL",
                null);

        Timber.d("cleaned offline marks: %s", count);
    }

    /**
     * Gives a not random but nearly unique name for a temporary resource. It is not guaranteed to be unique.
     *
     * @return temporary resource id based on the hash code of the file.
     */
    public static String getTempResourceId(File file) {
        // File.hashCode depends on the path, so the same path always gives the same id, and two
        // different paths can collide. The "resourceTemp" prefix is what isTempResource checks
        // for.
        return "resourceTemp/temp_" + file.hashCode();
    }

    /**
     * Get the resourceKeys of the conflicting items basing on display name. Expensive operation.
     * May need some seconds working with database.
     *
     * @param resolver  for accessing the content based database
     * @param parentKey the parent resource id which should be searched for conflicting items.
     * @param uris      of resources to upload.
     * @param accountId account for querying the right account
     * @return uri as key and the resourceKey of the conflicting item as value.
     */
    public static Map<Uri, String> getConflictedItems(ContentResolver resolver, String parentKey, List<Uri> uris,
        AccountId accountId) {

        Map<String, Uri> nameToUri = new HashMap<>();
        for (Uri uri : uris) {
            final String displayName = getDisplayNameByUri(resolver, uri);
            if (displayName != null) {
                // Names are lowercased first, so two uris whose names differ only in case collide
                // here and only the last one is kept.
                Uri put = nameToUri.put(normalizeFileName(displayName), uri);
                if (put != null) {
                    Timber.e("Files under same parent has the same name. This may never happen");
                }
            }
        }

        // which of the uris have already been uploaded
        Map<String, String> nameToResourceKey = getConflictedItems(resolver, parentKey, nameToUri.keySet(), accountId);
        Map<Uri, String> result = new HashMap<>();
        for (Map.Entry<String, String> stringStringEntry : nameToResourceKey.entrySet()) {
            String name = stringStringEntry.getKey();
            String resourceKey = stringStringEntry.getValue();

            // If a returned name does not come from this upload list, nameToUri.get returns null
            // and that entry is stored under a null key.
            result.put(nameToUri.get(name), resourceKey);
        }

        return result;
    }

    /**
     * Resolve names of files to upload to a resourceKey if they are already uploaded in a parent content.
     * The resources in the parent content are selected with name_normalized.
     *
     * @param cr              The android contentResolver is needed for a database query.
     * @param parentKey       parentKey the target parent container of the upload.
     * @param normalizedNames of the Upload files to resolve to resourceKeys. Already uploaded files.
     * @param accountId       identifier of account to filter resources on database level.
     * @return a map with normalized name as key and resourceKeys as values of conflicting items.
     */
    // CHECKSTYLE:OFF
    public static Map<String, String> getConflictedItems(final ContentResolver cr, final String parentKey,
        final Collection<String> normalizedNames, final AccountId accountId) {
        final Map<String, String> nameToResourceKey = new HashMap<>();

        queryCursorSafe(new ResourceHelper.CursorQuery() {
            @Override
            public Cursor query(List<String> resourceKeys) {
                // The chunks are bound as "?" arguments, so the 950 limit of queryCursorSafe keeps
                // each query below SQLite's host parameter limit.
                return queryConflictedItems(cr, parentKey, accountId, resourceKeys.toArray(new String[resourceKeys.size()]));
            }
        }, normalizedNames, new CursorCallback() {
            @Override
            public boolean onNextValue(Cursor cursor) {
                BetterCursor c = new BetterCursor(cursor);
                String path = c.getString("name_normalized");
                String resourceKey = c.getString("resourceURI");

                nameToResourceKey.put(path, resourceKey);

                return true;
            }
        });

        return nameToResourceKey;
    }
    // CHECKSTYLE:ON

    /**
     * Creates a normalized version of filename. Allows more reliable comparisons.
     *
     * @param fileName to normalize
     * @return a normalized filename.
     */
    public static String normalizeFileName(String fileName) {
        // This uses the default locale, so the result can differ between devices, for example on
        // Turkish locales.
        return fileName.toLowerCase();
    }

    /**
     * Query for conflicting items.
     *
     * @param resolver  The android contentResolver is needed for a database query.
     * @param parentKey parentKey the target parent container of the upload.
     * @param names     of the Upload files to resolve to resourceKeys. Already uploaded files.
     * @param accountId    identifier of account to filter resources on database level.
     * @see #getConflictedItems
     */
    private static Cursor queryConflictedItems(final ContentResolver resolver, final String parentKey,
        final AccountId accountId, final String... names) {
        for (int i = 0; i < names.length; i++) {
            // This normalizes the caller's array in place. Here that is either a fresh array or a
            // varargs array.
            names[i] = normalizeFileName(names[i]);
        }

        Uri uri = Contract.getBaseResourceContainerUri(accountId).buildUpon()
            .appendEncodedPath(parentKey)
            .build();

        return resolver.query(uri,
            null,
            "name_normalized IN (" + placeholders(names.length) + ")",
            names,
            null
        );
    }

    public static String placeholders(int amount) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < amount; ++i) {
            sb.append("?");
            sb.append(",");
        }

        // The trailing comma is removed. For example, 3 gives "?,?,?" and 0 gives the empty
        // string.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }

        return sb.toString();
    }

    /**
     * Synchronous filename check if new resource filename would be an conflict.
     *
     * @param contentResolver The android contentResolver is needed for a database query.
     * @param parentKey       parentKey the target parent container of the upload.
     * @param name            of the Upload file to check
     * @param accountId       identifier of account to filter resources on database level.
     * @return true if already there. False if not there.
     */
    public static boolean hasNameConflicts(final ContentResolver contentResolver, final String parentKey,
        final String name, final AccountId accountId) {
        Cursor query = null;
        try {
            query = queryConflictedItems(contentResolver, parentKey, accountId, name);
            // query may be null if the provider returns no cursor, and getCount would then throw.
            return query.getCount() > 0;
        } finally {
            Io.closeQuietly(query);
        }
    }

    /**
     * get display name by uri from content based systems.
     *
     * @param resolver requires permission for reading content
     * @param toUpload the uri of the resource to upload
     * @return the displayed name of the resource or null if name can not be read.
     * @throws SecurityException is ignored, returns null if no read permissions.
     */
    public static String getDisplayNameByUri(final ContentResolver resolver, Uri toUpload) {
        String name = null;

        // Only content and file uris give a name. Any other scheme returns null.
        if ("content".equalsIgnoreCase(toUpload.getScheme())) {
            Cursor cursor = null;

            try {
                cursor = resolver.query(toUpload, null, null, null, null);

                if (cursor != null) {
                    int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (displayName > -1 && cursor.moveToFirst()) {
                        name = cursor.getString(displayName);
                    }
                }
            } catch (SecurityException ex) {
                Timber.w(ex, "No permission to read file name from MediaContentProvider");
            } finally {
                Io.closeQuietly(cursor);
            }

        } else if ("file".equalsIgnoreCase(toUpload.getScheme())) {
            name = FilenameUtils.getName(toUpload.getPath());
        }
        return name;
    }

    /**
     * Get display name and size by uri from content based systems.
     *
     * @param resolver requires permission for reading content
     * @param uri      the uri of the resource to get data from
     * @return the displayed name and size of the resource or any default value if any data can not be read.
     */
    public static Pair<String, Long> getDisplayNameAndSizeByUri(final ContentResolver resolver, final Uri uri) {
        final String defaultName = "Unknown Name";
        final Long defaultSize = 0L;

        // A uri without a scheme, such as a bare path, gets the default name "Unknown Name" and
        // size 0.
        if (uri.getScheme() == null) {
            return Pair.create(defaultName, defaultSize);
        }

        String name = defaultName;
        Long size = defaultSize;
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = null;

            try {
                cursor = resolver.query(uri, null, null, null, null);

                if (cursor != null) {
                    int displayName = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (displayName > -1 && cursor.moveToFirst()) {
                        name = cursor.getString(displayName);
                    }

                    int uriSize = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (uriSize > -1 && cursor.moveToFirst()) {
                        size = cursor.getLong(uriSize);
                    }
                }
            } catch (SecurityException ex) {
                Timber.w(ex, "No permission to read file name and size from content provider");
            } finally {
                Io.closeQuietly(cursor);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            name = FilenameUtils.getName(uri.getPath());
            // File.length returns 0 for a missing or unreadable file, which matches the default
            // size.
            size = new File(uri.getPath()).length();
        }

        return Pair.create(name, size);
    }

    /**
     * Marks the container as synced if everything in it is synced, otherwise removes its synced status.
     *
     * @return true is everything is in sync or false if something below is not in sync.
     */
    public static boolean updateSyncedStatusByContents(ContentResolver contentResolver, String parentId, String eTag,
        AccountId accountId) {
        return updateSyncedStatus(contentResolver, parentId, eTag, accountId,
            isContainerResourceSynced(contentResolver, parentId, accountId));
    }

    /**
     * General comparison between etag and synced etag.
     * if same mark it synced
     * if not remove the synced status.
     *
     * @param contentResolver the resolver for doing updates.
     * @param parentId        the parent to compare
     * @param eTag            of the parent
     * @param accountId       the account to work with
     * @return true if in sync
     */
    public static boolean updateSyncedStatusByEtag(ContentResolver contentResolver, String parentId, String eTag,
        AccountId accountId) {
        // Compares the stored synced etag with the given one. A container missing from the
        // database counts as changed, so its synced status is removed.
        final boolean insync = isContainerNotChanged(contentResolver, parentId, eTag, accountId);
        return updateSyncedStatus(contentResolver, parentId, eTag, accountId, insync);
    }

    private static boolean updateSyncedStatus(ContentResolver contentResolver, String parentId,
        String eTag, AccountId accountId, boolean inSync) {
        if (inSync) {
            // A synced container is also marked keep_offline, and no parent is passed, so this
            // call does not bubble up by itself.
            updateResourceSyncedStatus(contentResolver, parentId, eTag, accountId, null, true);
            return true;
        } else {
            removeResourceSyncedStatus(contentResolver, parentId, accountId);
            return false;
        }
    }

    /**
     * Bubble up sync state changes to the parent containers.
     */
    private static void bubbleUpSync(ContentResolver contentResolver, String parentResourceKey, AccountId accountId) {
        if (parentResourceKey == null) {
            return;
        }

        Cursor parentFolder = null;
        try {
            parentFolder = ResourceHelper.queryResource(contentResolver, parentResourceKey, accountId);
            // Nothing happens if the parent is not in the database.
            if (parentFolder.moveToFirst()) {
                // old state
                final boolean wasSynced = isSyncedETagValid(parentFolder);

                // new state
                boolean isSynced = ResourceHelper
                    .updateSyncedStatusByContents(contentResolver, parentResourceKey,
                        parentFolder.getString(parentFolder.getColumnIndex("metaETag")),
                        accountId);

                String resourceParent = parentFolder
                    .getString(parentFolder.getColumnIndex("parent_id"));
                Uri updateParentUri = Contract.getBaseResourceContainerUri(accountId).buildUpon()
                    .appendEncodedPath(resourceParent)
                    .build();
                // A null parent_id makes appendEncodedPath fail.
                contentResolver.notifyChange(updateParentUri, null);

                // The recursion stops as soon as an ancestor's state stays the same, which bounds
                // the walk to the part of the chain that actually changed.
                if (wasSynced != isSynced && resourceParent != null) {
                    // changed sync state need to bubble up
                    ResourceHelper.bubbleUpSync(contentResolver, resourceParent, accountId);
                }
            }
        } finally {
            Io.closeQuietly(parentFolder);
        }
    }

    /**
     * Checks whether a folder is available for selection in action mode.
     *
     * @param resourceKey the resource key of the folder to check
     * @return true when the folder can be selected
     */
    public static boolean isSelectable(final String resourceKey) {
        if (Contract.SystemFolder.isSystemFolder(resourceKey)) {
            Contract.SystemFolder folder = null;
            try {
                folder = Contract.SystemFolder.valueOfResourceKey(resourceKey);
            } catch (NoSuchElementException e) {
                Timber.i(e, "Could not find element");
            }
            // A system folder that cannot be resolved falls back to selectable.
            if (folder != null) {
                return folder.isSelectableInActionMode();
            }
        }

        return true;
    }

    public interface CursorCallback {
        /**
         * Gets called when requested a cursor was successful.
         *
         * @param cursor the cursor for further reading the database
         * @return true if result set should continue. false if the result set should stop.
         */
        boolean onNextValue(Cursor cursor);
    }

    public interface CursorQuery {
        /**
         * Query a cursor. The protection against the parameter limit is handled by executing this query
         * method within the {@link #queryCursorSafe(CursorQuery, Collection, CursorCallback)}
         *
         * @param resourceKeys the resource keys to restrict query
         * @return the cursor to the resources.
         */
        Cursor query(List<String> resourceKeys);
    }
}
