/*
 * Reads and updates the sync state and names of cloud-drive resources kept behind a per-account
 * content provider. To check sync state, selected resources are expanded recursively into file
 * keys by createResourceKeysFromCursor. The keys are queried in batches of at most 950 through
 * queryCursorSafe, and each row's current ETag is compared with its stored synced_etag. Writes to
 * synced_etag go through updateResourceSyncedStatus, which notifies observers and, when given a
 * container key, recomputes the state of ancestor containers through bubbleUpSync. The helpers
 * also find case-insensitive name clashes inside a container, resolve names and sizes of local
 * content and file URIs, and load share and resource rows as model objects.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.cursorutil.BetterCursor;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.lib.util.Optional;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.UriPermissionsGranter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;

import timber.log.Timber;

public class ResourceHelper {

    /**
     * Upper bound on how many keys queryCursorSafe puts into one query, so each IN list stays
     * within a fixed size; larger inputs are split into consecutive batches.
     */
    private static final int SQL_PARAM_LIMIT = 950;
    /**
     * Matches a leading '#digits#' prefix; getNameFromFilePath uses lookingAt, so only a prefix at
     * the very start counts, e.g. '#12#report.pdf' yields 'report.pdf' while 'a#12#b' is kept
     * whole.
     */
    private static final Pattern TMP_FILENAME_PATTERN = Pattern.compile("(#[0-9]+#)(.*)");
    public static final String TAG = "ResourceHelper";

    /**
     * Used only by the instance methods; every static helper takes its ContentResolver or Context
     * as an argument instead.
     */
    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    /**
     * Called once per row with the cursor positioned on that row; returning false stops iterating
     * the current cursor.
     */
    public interface CursorCallback {
        boolean onNextValue(Cursor value);
    }

    /**
     * Runs one query for a batch of at most SQL_PARAM_LIMIT values; it may return null, which
     * queryCursorSafe treats as no rows.
     */
    public interface CursorQuery {
        Cursor query(List<String> ids);
    }

    /**
     * Expands the given URIs into the keys createResourceKeysFromCursor produces for each found
     * row, so containers are replaced by their descendant files, plus the containers themselves
     * when prefetchResourceContainers is false. The Set drops keys reached more than once, e.g.
     * when a file and its parent folder are both passed in; URIs with no row contribute nothing.
     */
    @NonNull
    public static Set<String> gatherResourcesRecursive(final ContentResolver contentResolver, final Set<String> resourceURIs,
                                                         final boolean prefetchResourceContainers, final AccountId accountId) {
        final Set<String> readyToSyncResourceURIs = new HashSet<>();

        queryResourcesSafe(contentResolver, resourceURIs, accountId, cursor -> {
            final Collection<String> resourceKeysFromCursor = createResourceKeysFromCursor(contentResolver, cursor,
                    prefetchResourceContainers, accountId);
            readyToSyncResourceURIs.addAll(resourceKeysFromCursor);
            return true;
        });
        return readyToSyncResourceURIs;
    }

    /**
     * Compares the stored synced_etag of one resource with the given eTag; the result is false
     * when the row is missing, when synced_etag is null, or when eTag is null, since equals(null)
     * is false.
     */
    private static boolean isContainerNotChanged(ContentResolver contentResolver, String resourceURI, String eTag, AccountId accountId) {
        boolean synced = false;
        Cursor resourceCursor = null;
        try {
            resourceCursor = queryResource(contentResolver, resourceURI, accountId);
            if (resourceCursor.moveToFirst()) {
                final String syncedETag = resourceCursor.getString(resourceCursor.getColumnIndex("synced_etag"));
                synced = syncedETag != null && syncedETag.equals(eTag);
            } else {
                Timber.w("Trying to get info about folder that is not in db. This may never happen");
                synced = false;
            }
        } finally {
            Io.closeQuietly(resourceCursor);
        }
        return synced;
    }

    /**
     * A container counts as synced when every descendant file row has a current ETag equal to its
     * synced_etag. Expansion runs with prefetchResourceContainers true, so only file keys are
     * rechecked; a container with no files never invokes the callback and stays true.
     */
    public static boolean isContainerResourceSynced(final ContentResolver contentResolver, final String resourceURI, final AccountId accountId) {
        List<String> resources = new LinkedList<>();
        resources.add(resourceURI);

        // The AtomicBoolean is a mutable holder the lambda can write to; it starts true and only
        // ever flips to false.
        final AtomicBoolean synced = new AtomicBoolean(true);
        gatherResourcesRecursiveAsCursorAndProcess(contentResolver, resources, true, accountId, cursor -> {
            final boolean comparisonResult = isSyncedETagValid(cursor);
            if (!comparisonResult){
                synced.set(false);
            }
            // Returning false on the first mismatch stops the current batch; with more than
            // SQL_PARAM_LIMIT keys later batches still run, but the flag cannot return to true.
            return comparisonResult;
        });
        return synced.get();
    }

    /**
     * Both the current ETag and synced_etag must be non-empty and equal; an empty string counts
     * the same as null, so a row that was never synced reports false.
     */
    public static boolean isSyncedETagValid(Cursor cursor) {
        final String eTag = getETagForSyncComparison(cursor);
        final String name = cursor.getString(cursor.getColumnIndex("name"));
        if (TextUtils.isEmpty(eTag)) {
            Timber.w("unsynced " + name + " eTag is null");
            return false;
        }
        final String syncedETag = cursor.getString(cursor.getColumnIndex("synced_etag"));
        if (TextUtils.isEmpty(syncedETag)) {
            Timber.w("unsynced " + name + " syncedETag is null");
            return false;
        }
        final boolean equals = eTag.equals(syncedETag);
        if (!equals) {
            Timber.w("unsynced " + name + " " + eTag + " != " + syncedETag);
        }
        return equals;
    }

    public static void gatherResourcesRecursiveAsCursorAndProcess(final ContentResolver contentResolver, final List<String> resourceURIs,
                                                             final boolean prefetchResourceContainers, final AccountId accountId,
                                                             ResourceHelper.CursorCallback callback) {
        // Copying into a HashSet drops duplicate input URIs before expansion.
        final Set<String> recursiveResourceKeys = gatherResourcesRecursive(contentResolver,
                new HashSet<>(resourceURIs),
                prefetchResourceContainers,
                accountId);
        // The expanded keys are queried a second time, so the callback sees full resource rows
        // rather than key strings.
        queryResourcesSafe(contentResolver, recursiveResourceKeys, accountId, callback);
    }

    /**
     * Single-row lookup on the base resource URI with a bound argument, unlike queryResource,
     * which goes through the container/resource/ALL URI.
     */
    public static Cursor queryResourceInfo(final ContentResolver contentResolver, final String resourceURI, AccountId accountId) {
        return contentResolver.query(Contract.getBaseResourceUri(accountId), null,
                "resourceURI = ?", new String[]{resourceURI}, null);
    }

    /**
     * Files are compared by contentETag and every other type by metaETag, so a folder's sync state
     * follows its metadata ETag.
     */
    public static String getETagForSyncComparison(Cursor resourceInfoCursor) {
        if (ResourceType.fromCursor(resourceInfoCursor) == ResourceType.FILE) {
            return resourceInfoCursor.getString(resourceInfoCursor.getColumnIndex("contentETag"));
        } else {
            return resourceInfoCursor.getString(resourceInfoCursor.getColumnIndex("metaETag"));
        }
    }

    /**
     * Recursion depth follows folder nesting. Example: folder A holds file f and folder B, and B
     * holds file g; with prefetchResourceContainers true the result is [f, g], with false it is
     * [f, g, B, A], each container added after its children.
     */
    public static List<String> createResourceKeysFromCursor(final ContentResolver contentResolver, final Cursor cursor,
                                                             final boolean prefetchResourceContainers,
                                                             final AccountId accountId) {
        LinkedList<String> output = new LinkedList<>();
        final String resourceURI = cursor.getString(cursor.getColumnIndex("resourceURI"));

        // Temporary resources, and so anything beneath them, are skipped entirely.
        if(isTempResource(resourceURI)) {
            return output;
        }

        ResourceType type = ResourceType.fromCursor(cursor);
        // Types other than FILE, CONTAINER and ALIASCONTAINER match no case and yield an empty
        // list.
        switch (type) {
            case FILE: {
                output.add(resourceURI);
                break;
            }
            case CONTAINER:
            case ALIASCONTAINER: {
                Cursor containerCursor = null;
                try {
                    // Each child row is fed back into this method, which walks the whole subtree
                    // while the child cursor stays open.
                    containerCursor = queryContainerResources(contentResolver, resourceURI, accountId);
                    if (containerCursor.moveToFirst()) {
                        do {
                            output.addAll(createResourceKeysFromCursor(contentResolver, containerCursor, prefetchResourceContainers, accountId));
                        } while (containerCursor.moveToNext());
                    }

                    if (!prefetchResourceContainers) {
                        output.add(resourceURI);
                    }
                } finally {
                    Io.closeQuietly(containerCursor);
                }
                break;
            }
        }
        return output;
    }

    /**
     * Matches by prefix only; a null URI is not temporary.
     */
    public static boolean isTempResource(String resourceURI) {
        return resourceURI != null && resourceURI.startsWith("resourceTemp");
    }

    /**
     * Wraps one URI in a list so it shares the IN-list query of queryResources; the caller must
     * close the returned cursor.
     */
    public static Cursor queryResource(final ContentResolver contentResolver, final String resourceURI, final AccountId accountId) {
        final List<String> resourceURIs = new ArrayList<>(1);
        resourceURIs.add(resourceURI);
        return queryResources(contentResolver, resourceURIs, accountId);
    }

    /**
     * Do not use directly use {@link com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper#queryResourcesSafe}
     */
    private static Cursor queryResources(ContentResolver contentResolver, final Collection<String> resourceURIs, final AccountId accountId) {
        // Each URI is inlined as a quoted SQL literal by sqlEscapeString, which doubles embedded
        // single quotes, rather than bound as an argument; e.g. a and b'c become ('a','b''c').
        StringBuilder sb = new StringBuilder();
        for (String resURI : resourceURIs) {
            sb.append(DatabaseUtils.sqlEscapeString(resURI));
            sb.append(",");
        }

        // With no URIs the builder is empty and cutting off its last character would throw; the
        // padding space is what gets cut instead, giving '()'.
        if (sb.length() == 0) {
            sb.append(" ");
        }
        // Exclude last ','
        String s = "(" + sb.substring(0, sb.length() - 1) + ")";

        return contentResolver.query(buildQueryResourcesUri(accountId), null, "resource_info.resourceURI IN " + s, null, null);
    }

    /**
     * Path container/resource/ALL under the account URI; the selection in queryResources names
     * resource_info.resourceURI, so the provider behind this path must expose that table.
     */
    public static Uri buildQueryResourcesUri(final AccountId accountId) {
        return Contract.getURI(accountId)
                .buildUpon()
                .appendEncodedPath("container")
                .appendEncodedPath("resource")
                .appendEncodedPath("ALL").build();
    }

    /**
     * Entry point for looking up many URIs: splits them into batches so no single IN list exceeds
     * SQL_PARAM_LIMIT, closing each cursor after the callback has seen its rows.
     */
    public static void queryResourcesSafe(final ContentResolver contentResolver,
                                          final Collection<String> resourceURIs,
                                          final AccountId accountId,
                                          CursorCallback callback) {
        queryCursorSafe((values) -> queryResources(contentResolver, values, accountId), resourceURIs, callback);
    }

    /**
     * Copies values first, so the caller's collection is not changed. Example: 2000 values give
     * batches of 950, 950 and 100. Returning false from the callback ends only the current batch.
     */
    public static void queryCursorSafe(CursorQuery query, Collection<String> values, CursorCallback callback) {
        List<String> pool = new ArrayList<>(values);
        while (!pool.isEmpty()) {
            // subList is a view over pool; clearing it below removes those entries from pool,
            // which is what advances the loop.
            final List<String> part = pool.subList(0, Math.min(SQL_PARAM_LIMIT, pool.size()));
            final Cursor cursor = query.query(part);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            if (!callback.onNextValue(cursor)) {
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } finally {
                    Io.closeQuietly(cursor);
                }
            }
            Io.closeQuietly(cursor);
            // Without this clear the loop would query the same first batch forever.
            part.clear();
        }
    }

    /**
     * Returns the direct children of one container through container/<key>; the caller closes the
     * cursor.
     */
    private static Cursor queryContainerResources(final ContentResolver contentResolver, final String containerKey,
                                                  final AccountId accountId) {
        final Uri uri = Contract.getURI(accountId).buildUpon().appendEncodedPath("container")
                .appendEncodedPath(containerKey).build();
        return contentResolver.query(uri, null, null, null, null);
    }

    /**
     * Stores eTag as synced_etag without a container key, so observers are notified but no parent
     * state is recomputed.
     */
    public static void markResourceSyncedStatus(final ContentResolver contentResolver, final String resourceURI, final String eTag, final AccountId accountId) {
        updateResourceSyncedStatus(contentResolver, resourceURI, eTag, accountId, null);
    }

    /**
     * Writes null into synced_etag, which isSyncedETagValid treats as unsynced.
     */
    public static void removeResourceSyncedStatus(final ContentResolver contentResolver, final String resourceURI, final AccountId accountId) {
        updateResourceSyncedStatus(contentResolver, resourceURI, null, accountId, null);
    }

    /**
     * The only overload that passes a container key, so clearing this row also recomputes the sync
     * state of that container and its ancestors.
     */
    public static void removeResourceSyncedStatus(final ContentResolver contentResolver, final Cursor cursor, final AccountId accountId, final String containerKey) {
        final String resourceURI = cursor.getString(cursor.getColumnIndex("resourceURI"));
        updateResourceSyncedStatus(contentResolver, resourceURI, null, accountId, containerKey);
    }

    /**
     * The row is updated before notifications go out and before bubbleUpSync re-reads state, so
     * listeners and the recursion see the new value. The resource URI is appended as an already
     * encoded path segment, so it must be URI-safe as given.
     */
    private static void updateResourceSyncedStatus(final ContentResolver contentResolver, final String resourceURI,
                                                   final String eTag, final AccountId accountId, final String containerKey) {
        final Uri uri = Contract.getBaseResourceUri(accountId).buildUpon()
                .appendEncodedPath(resourceURI).build();

        final ContentValues cv = new ContentValues();
        cv.put("synced_etag", eTag);
        contentResolver.update(uri, cv, null, null);
        contentResolver.notifyChange(uri, null);
        // Observers of the account-wide container/ALL URI are told as well, not just those of the
        // single resource.
        contentResolver.notifyChange(Contract.getURI(accountId)
                .buildUpon()
                .appendEncodedPath("container")
                .appendEncodedPath("ALL")
                .build(), null);

        if (containerKey != null) {
            contentResolver.notifyChange(Contract.getBaseResourceContainerUri(accountId).buildUpon()
                    .appendEncodedPath(containerKey)
                    .build(), null);

            // Now bubble up the sync status
            bubbleUpSync(contentResolver, containerKey, accountId);
        }
    }

    public static Map<Uri, String> getConflictedItems(ContentResolver contentResolver, final String containerKey,
                                                             final List<Uri> resourceURIs, AccountId accountId) {
        final Map<String, Uri> askToReplaceMap = new HashMap<>();

        for (Uri uri : resourceURIs) {
            String displayName = getDisplayNameByUri(contentResolver, uri);
            if (displayName != null) {
                Uri prev = askToReplaceMap.put(normalizeFileName(displayName), uri);
                if (prev != null) {
                    Timber.e("Files under same parent has the same name. This may never happen");
                }
            }
        }

        final Map<String, String> conflictedItems = getConflictedItems(contentResolver, containerKey, askToReplaceMap.keySet(), accountId);
        final Map<Uri, String> result = new HashMap<>();
        for (Map.Entry<String, String> entry : conflictedItems.entrySet()) {
            final String conflictName = entry.getKey();
            final String conflictedResourceUri = entry.getValue();
            // Keys come back from the name_normalized column and are looked up here unchanged, so
            // this relies on that column holding the same lowercase form normalizeFileName
            // produces.
            result.put(askToReplaceMap.get(conflictName), conflictedResourceUri);
        }
        return result;
    }

    /**
     * Find with given file names that there are also existed in container.
     *
     * @return map with key is conflicted normalized file name and value is the resource URI of it
     */
    public static Map<String, String> getConflictedItems(ContentResolver contentResolver, final String containerKey,
                                                         final Collection<String> fileNames, AccountId accountId) {
        final Map<String, String> result = new HashMap<>();
        // Names go through queryCursorSafe in batches, each bound as '?' arguments. If several
        // rows share a normalized name, the last row read overwrites earlier ones in result.
        queryCursorSafe(values -> queryConflictedItems(contentResolver, containerKey, accountId, values.toArray(new String[0])),
                fileNames,
                cursor -> {
                    BetterCursor bc = new BetterCursor(cursor);
                    result.put(bc.getString("name_normalized"),
                            bc.getString("resourceURI"));
                    return true;
                });
        return result;
    }

    /**
     * Lowercasing uses String.toLowerCase() with the default locale; null maps to an empty string
     * rather than throwing.
     */
    public static String normalizeFileName(String fileName) {
        if (fileName == null) {
            return "";
        } else {
            return fileName.toLowerCase();
        }
    }

    /**
     * Lowercases the names in place in the array it receives, then matches them against
     * name_normalized of the container's children with one bound placeholder per name; the caller
     * must close the returned cursor.
     */
    private static Cursor queryConflictedItems(final ContentResolver contentResolver,
                                               final String containerKey,
                                               final AccountId accountId,
                                               final String... filenames) {
        for (int i = 0; i < filenames.length; i++) {
            filenames[i] = normalizeFileName(filenames[i]);
        }

        final String selection = "name_normalized IN (" + placeholders(filenames.length) + ")";
        final Uri uri = Contract.getBaseResourceContainerUri(accountId).buildUpon()
                .appendEncodedPath(containerKey)
                .build();
        return contentResolver.query(uri, null, selection, filenames, null);
    }

    /**
     * Example: 3 gives '?,?,?'; 0 gives an empty string, because the trailing comma is trimmed
     * only when something was appended.
     */
    public static String placeholders(int size) {
        StringBuilder placeHolder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            placeHolder.append("?,");
        }
        if (placeHolder.length() > 0) {
            placeHolder.setLength(placeHolder.length() - 1);
        }
        return placeHolder.toString();
    }

    /**
     * Checks if there are name conflicts and the resource URI is different.
     */
    public static boolean hasNameConflictsExcludingSelf(final ContentResolver contentResolver,
                                                           final String containerKey,
                                                           final String resourceURI,
                                                           final String normalizedResourceName,
                                                           final AccountId accountId) {
        // A single match counts as a conflict only if it is a different resource, so keeping a
        // resource's own name passes; two or more matches always conflict, and no match never
        // does.
        Cursor cursor = null;
        try {
            cursor = queryConflictedItems(contentResolver, containerKey, accountId, normalizedResourceName);
            if (cursor.getCount() == 1) {
                if (cursor.moveToFirst()) {
                    final String conflictedResourceURI = cursor.getString(cursor.getColumnIndex("resourceURI"));
                    return !TextUtils.equals(conflictedResourceURI, resourceURI);
                }
            }
            return cursor.getCount() > 0;
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Case-insensitive, since queryConflictedItems lowercases displayName; any child with that
     * name counts, including the resource itself.
     */
    public static boolean hasNameConflicts(final ContentResolver contentResolver,
                                           final String containerKey,
                                           final String displayName,
                                           final AccountId accountId) {
        Cursor cursor = null;
        try {
            cursor = queryConflictedItems(contentResolver, containerKey, accountId, displayName);
            return cursor.getCount() > 0;
        } finally {
            Io.closeQuietly(cursor);
        }
    }

    /**
     * Resolves the display name of the given uri. This may be a name from the local file system or from the documents provider.
     */
    @Nullable
    public static String getDisplayNameByUri(final ContentResolver contentResolver, final Uri uri) {

        // Returns null for null arguments, for schemes other than content and file, for a missing
        // name column or empty result, and when the provider refuses access with a
        // SecurityException.
        if (contentResolver == null || uri == null) {
            return null;
        }

        String displayName = null;

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor returnCursor = null;
            try {
                returnCursor = contentResolver.query(uri, null, null, null, null);
                if (returnCursor != null) {
                    int nameIndex = returnCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (nameIndex > -1 && returnCursor.moveToFirst()) {
                        displayName = returnCursor.getString(nameIndex);
                    }
                }
            } catch (SecurityException e) {
                Timber.w(e, "No permission to read file name from MediaContentProvider");
            } finally {
                Io.closeQuietly(returnCursor);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // For file URIs the last path segment is used, with any '#digits#' prefix removed.
            displayName = getNameFromFilePath(uri.getPath());
        }

        return displayName;
    }

    /**
     * Unlike getDisplayNameByUri, missing values fall back to 'Unknown Name' and 0 instead of
     * null.
     */
    public static Pair<String,Long> getDisplayNameAndSizeByUri(final ContentResolver contentResolver, final Uri uri) {
        String displayName = "Unknown Name";
        long size = 0;

        // A URI without a scheme, such as a bare path, returns the fallback pair without touching
        // the file system.
        if (uri.getScheme() == null) {
            return Pair.create(displayName, size);
        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor returnCursor = null;
            try {
                returnCursor = contentResolver.query(uri, null, null, null, null);
                if (returnCursor != null) {
                    int nameIndex = returnCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                    if (nameIndex > -1 && returnCursor.moveToFirst()) {
                        displayName = returnCursor.getString(nameIndex);
                    }

                    int sizeIndex = returnCursor.getColumnIndex(MediaStore.MediaColumns.SIZE);
                    // moveToFirst is repeated, so reading the size does not depend on the name
                    // column being present.
                    if (sizeIndex > -1 && returnCursor.moveToFirst()) {
                        size = returnCursor.getLong(sizeIndex);
                    }
                }
            } finally {
                Io.closeQuietly(returnCursor);
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            displayName = getNameFromFilePath(uri.getPath());
            File file = new File(uri.getPath());
            // File.length() returns 0 for a missing file, so that case looks the same as an empty
            // file.
            size = file.length();
        }

        return Pair.create(displayName, size);
    }

    /**
     * FilenameUtils.getName keeps the part after the last '/' or '\'; a leading '#digits#' prefix
     * is then stripped, e.g. '/tmp/#7#a.txt' gives 'a.txt'.
     */
    public static String getNameFromFilePath(final String path) {
        final String fileName = FilenameUtils.getName(path);
        final Matcher matcher = TMP_FILENAME_PATTERN.matcher(fileName);
        if (matcher.lookingAt()) {
            return matcher.group(2);
        }

        return fileName;
    }

    /**
     * Stores eTag as synced_etag only if every descendant file is synced, otherwise clears it;
     * returns the resulting state.
     */
    public static boolean updateSyncedStatusByContents(final ContentResolver contentResolver,
                                                       final String resourceURI,
                                                       final String eTag,
                                                       final AccountId accountId) {
        boolean synced = isContainerResourceSynced(contentResolver, resourceURI, accountId);
        return updateSyncedStatus(contentResolver, resourceURI, eTag, accountId, synced);
    }

    /**
     * Keeps eTag only when it already equals the stored synced_etag, otherwise clears it; no
     * children are inspected.
     */
    public static boolean updateSyncedStatusByEtag(final ContentResolver contentResolver,
                                                       final String resourceURI,
                                                       final String eTag,
                                                       final AccountId accountId) {
        boolean synced = isContainerNotChanged(contentResolver, resourceURI, eTag, accountId);
        return updateSyncedStatus(contentResolver, resourceURI, eTag, accountId, synced);
    }

    /**
     * Neither branch passes a container key, so these writes never start bubbleUpSync themselves.
     */
    private static boolean updateSyncedStatus(final ContentResolver contentResolver,
                                              final String resourceURI,
                                              final String eTag,
                                              final AccountId accountId,
                                              boolean synced) {
        if (synced) {
            updateResourceSyncedStatus(contentResolver, resourceURI, eTag, accountId, null);
            return true;
        } else {
            ResourceHelper.removeResourceSyncedStatus(contentResolver, resourceURI, accountId);
            return false;
        }
    }

    /**
     * Recomputes a container's state from its files and climbs toward the root only while the
     * state flips. Example: clearing a file in A/B/C flips C from synced to unsynced, which
     * recomputes B; if B was already unsynced the climb stops there. A null key or a missing row
     * also ends it.
     */
    private static void bubbleUpSync(final ContentResolver contentResolver, final String resourceURI, final AccountId accountId) {
        if (resourceURI == null) {
            return;
        }

        Cursor resourceInfoCursor = null;
        try {
            resourceInfoCursor = queryResource(contentResolver, resourceURI, accountId);
            if (resourceInfoCursor.moveToFirst()) {
                final boolean oldSyncedStatus = isSyncedETagValid(resourceInfoCursor);

                // Set the synced state now
                final String metaETag = resourceInfoCursor.getString(resourceInfoCursor.getColumnIndex("metaETag"));
                // metaETag is the value a container is compared against, so it becomes the new
                // synced_etag when all files match.
                final boolean currentSyncedStatus = updateSyncedStatusByContents(contentResolver, resourceURI, metaETag, accountId);

                final String parentKey = resourceInfoCursor.getString(resourceInfoCursor.getColumnIndex("parent_id"));
                // Notify the change in parent now. This can update the badge
                final Uri parent = Contract.getBaseResourceContainerUri(accountId).buildUpon().
                        appendEncodedPath(parentKey)
                        .build();
                // The parent is notified even when this container's state did not change.
                contentResolver.notifyChange(parent, null);

                // Start bubbling parent now.
                if (oldSyncedStatus != currentSyncedStatus && parentKey != null) {
                    bubbleUpSync(contentResolver, parentKey, accountId);
                }
            }
        } finally {
            Io.closeQuietly(resourceInfoCursor);
        }
    }

    /**
     * Rows come from the account's active-share URI; cursorToResourceList closes the cursor, and a
     * null cursor yields an empty list.
     */
    @NonNull
    public List<Resource> queryAllActiveShares(final AccountId accountId, ContentResolver contentResolver) {
        final Cursor cursor = contentResolver.query(Contract.getResourceShareAllActive(accountId), new String[0], null, new String[0], null);

        return cursorToResourceList(cursor);
    }

    @NonNull
    public List<Resource> queryAllExpiredShares(final AccountId accountId, ContentResolver contentResolver) {
        final Cursor cursor = contentResolver.query(Contract.getResourceShareAllExpired(accountId), new String[0], null, new String[0], null);
        return cursorToResourceList(cursor);
    }

    /**
     * The LIMIT appended to the sort clause keeps only the share with the highest
     * resource_share_id for the resource; the result is null when there is none.
     */
    public ShareDetail queryShareDetail(final AccountId accountId, ContentResolver contentResolver, String resourceId) {
        try (Cursor cursor = contentResolver.query(Contract.getBaseResourceShareUri(accountId), new String[0], "resource_id = ? ",
                new String[]{resourceId}, "resource_share_id DESC LIMIT 1")) {
            return cursorToShareDetail(cursor);
        }
    }

    private ShareDetail cursorToShareDetail(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            return new ShareDetail(cursor);
        }
        return null;
    }

    /**
     * The cursor starts before its first row, so moveToNext visits every row; the finally block
     * closes it even if a Resource constructor throws.
     */
    @NonNull
    private static List<Resource> cursorToResourceList(Cursor cursor) {
        final List<Resource> sharesList = new ArrayList<>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                final Resource resource = new Resource(cursor);
                sharesList.add(resource);
            }
        } finally {
            Io.closeQuietly(cursor);
        }
        return sharesList;
    }

    /**
     * Delegates to the static variant with the stored context.
     */
    public boolean hasMetaEtag(final String key, final AccountId accountId) {
        return hasMetaEtag(context, key, accountId);
    }

    /**
     * A null key reports true and a null account false. Otherwise the result is true only if a
     * matching row exists and its metaETag is not null; the LIMIT inside the selection keeps this
     * to one row.
     */
    public static boolean hasMetaEtag(final Context context, final String key, final AccountId accountId) {
        if(key == null) {
            return true;
        }

        boolean hasMetaEtag = false;

        if(accountId != null) {
            String[] projection = {"metaETag"};
            String[] whereArgs = {key};

            try (Cursor cursor = context.getContentResolver().query(
                    Contract.getBaseResourceUri(accountId),
                    projection, "resourceURI = ? LIMIT 1 ",
                    whereArgs, null)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        hasMetaEtag = cursor.getString(0) != null;
                    }
                }
            }
        }

        return hasMetaEtag;
    }

    /**
     * Wraps the nullable result of getResourceById, so a missing row becomes an empty Optional.
     */
    public Optional<Resource> getResourceByIdSafe(final String resourceTableId, @NonNull final AccountId accountId) {
        return Optional.ofNullable(getResourceById(resourceTableId, accountId));
    }

    /**
     * Queries the SINGLE sub-URI of the base resource URI after granting the context permission on
     * it, and builds a Resource from the first row; returns null for null arguments or no match.
     */
    public Resource getResourceById(final String resourceTableId, @NonNull final AccountId accountId) {
        if (resourceTableId == null || accountId == null) {
            return null;
        }
        String[] whereArgs = {resourceTableId};
        final Uri singleResourceUri = Contract.getBaseResourceUri(accountId).buildUpon().appendPath("SINGLE").build();
        UriPermissionsGranter.grantPermission(context, singleResourceUri);

        try (Cursor cursor = context.getContentResolver().query(singleResourceUri, null,
                "resourceURI = ? ",
                whereArgs, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    return new Resource(cursor);
                }
            }
        }
        return null;
    }

    /**
     * Lists the direct children of a container in the order sortOrder asks of the provider, after
     * granting URI permission; a null cursor yields an empty list.
     */
    public List<Resource> getChildrenResources(final String containerKey, AccountId currentAccountId, String sortOrder) {
        final Uri uri = Contract.getURI(currentAccountId).buildUpon().appendEncodedPath("container")
                .appendEncodedPath(containerKey).build();
        UriPermissionsGranter.grantPermission(context, uri);
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, sortOrder)) {
            return cursorToResourceList(cursor);
        }
    }
}
