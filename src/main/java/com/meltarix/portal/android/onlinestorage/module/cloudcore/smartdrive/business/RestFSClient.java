/*
 * Declares the operations a client offers over containers, resources, albums, shares and connected
 * shares: loading, syncing, searching, upload URI creation, rename, trash, copy and move, photo
 * timeline queries, and per-container sort order and display mode. Every method prefixed perform
 * declares the checked SmartDriveException, while every method prefixed request returns nothing
 * and declares no checked exception. Copy and move take a TargetOperationConflictResolution
 * choice. Sort order and display mode are read and stored in pairs keyed by the same container id
 * string.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business;

import android.net.Uri;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ConnectedShare;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseConnectedShare;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseDailyAggregation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeoSearchSuggestionsAggregation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePagedSearch;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseSearch;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ResourceLoader;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;

import java.io.InterruptedIOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface RestFSClient {

    /**
     * Values for the DisplayMode IntDef below: list is 0 and grid is 1, the only ints
     * storeDisplayMode should receive and getDisplayMode should return.
     */
    int DISPLAY_MODE_LIST = 0;
    int DISPLAY_MODE_GRID = 1;

    /**
     * SOURCE retention keeps this annotation out of compiled classes, so only lint checks the
     * allowed values and nothing validates them at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DISPLAY_MODE_LIST, DISPLAY_MODE_GRID})
    @interface DisplayMode {}

    /**
     * Declares no checked exception and promises a non-null ResourceLoader for any non-null
     * container id.
     */
    @NonNull
    ResourceLoader loadContainer(@NonNull String containerId);

    /**
     * Returns the content URI of a given container (folder).
     * @return content URI of the container
     */
    @NonNull
    Uri getContainerContentUri(@NonNull String containerId);

    /**
     * The only method here that also declares InterruptedIOException, so callers must handle an
     * interrupted I/O apart from SmartDriveException.
     */
    @NonNull
    ResponseGeoSearchSuggestionsAggregation getGeoSearchSuggestions(@NonNull String query) throws SmartDriveException, InterruptedIOException;

    @NonNull
    List<ResponseInfo> performFileSearch(@NonNull String query, @NonNull String baseFolderResourceId) throws SmartDriveException;

    /**
     * Promises a non-null map from String keys to ResponsePartialInfoCompact values; makeUnique is
     * passed as a flag alongside the parent id and requested name.
     */
    @NonNull
    Map<String, ResponsePartialInfoCompact> createContainer(@NonNull String parentId, @NonNull String name, boolean makeUnique) throws SmartDriveException;

    @NonNull
    String createMomentsContainer(@NonNull String parentId, @NonNull String timeZoneId) throws SmartDriveException;

    /**
     * requestContainerSync returns nothing and throws no checked exception, whereas
     * performContainerSync returns a non-null ResponseInfo and throws SmartDriveException;
     * nextToken carries no nullability annotation.
     */
    void requestContainerSync(@NonNull String containerId);
    @NonNull
    ResponseInfo performContainerSync(@NonNull String containerId, String nextToken) throws SmartDriveException;
    /**
     * Two overloads, where the four-argument one adds isRecentlyAdd; parentContainerId and eTag
     * are nullable, while resourceId must not be.
     */
    @NonNull
    ResponseInfo performResourceSync(@Nullable String parentContainerId, @NonNull String resourceId, @Nullable String eTag) throws SmartDriveException;
    @NonNull
    ResponseInfo performResourceSync(@Nullable String parentContainerId, @NonNull String resourceId, @Nullable String eTag, boolean isRecentlyAdd) throws SmartDriveException;

    /**
     * searchForBackupFolders takes a resource id and nextToken, while searchForRootBackupFolder
     * takes no arguments; both promise a non-null list.
     */
    @NonNull
    List<ResponseSearch> searchForBackupFolders(final String resourceId, String nextToken) throws SmartDriveException;

    @NonNull
    List<ResponseSearch> searchForRootBackupFolder() throws SmartDriveException;

    ResponsePagedSearch performSearchLatestByCreationDateResource(String parentContainerId) throws SmartDriveException;

    /**
     * Connected shares are created and updated from a whole ConnectedShare object, deleted by
     * resource id, and listed as a non-null list.
     */
    void performCreateConnectedShare(@NonNull ConnectedShare connectedShare) throws SmartDriveException;

    void performUpdateConnectedShare(@NonNull ConnectedShare connectedShare) throws SmartDriveException;

    void performDeleteConnectedShares(@NonNull String resourceId) throws SmartDriveException;

    @NonNull
    List<ResponseConnectedShare> performGetConnectedShares() throws SmartDriveException;

    /**
     * Returns a non-null String; newName carries no annotation, and timestamp is a boxed Long that
     * can hold null, unlike the primitive length and flags of the overwrite variant below.
     */
    @NonNull
    String performCreateUploadUriForFile(@NonNull final String parent,
                                         @NonNull final UploadFile pathId,
                                         final String newName,
                                         final boolean makeUnique,
                                         final boolean createIntermediate,
                                         final Long timestamp) throws SmartDriveException;

    @NonNull
    String performCreateUploadUriToOverwriteResource(@NonNull String resourceId, long length, boolean withHash, boolean withTimestamp) throws SmartDriveException;

    /**
     * Returns a primitive boolean, so a failed check can only surface as SmartDriveException,
     * never as null.
     */
    boolean isFileInDirectory(@NonNull String nodeId, @NonNull String folderId) throws SmartDriveException;

    void performRename(@NonNull String changedByResourceId, @NonNull String resourceId, @NonNull String newName) throws SmartDriveException;

    void performUpdateDescription(@NonNull String resourceId, @NonNull String description) throws SmartDriveException;

    void performDeleteFromTrash(@NonNull String resourceId) throws SmartDriveException;

    List<ResponseInfo> performGetAlbums(AlbumType albumType) throws SmartDriveException;

    ResponseInfo performGetAlbumContents(@NonNull String resourceId) throws SmartDriveException;

    String performCreateAlbum(@NonNull String name) throws SmartDriveException;

    void performRemoveResourcesFromVirtualContainer(@NonNull String containerId, @NonNull List<String> resourceIds) throws SmartDriveException;

    @NonNull
    ResponseGeo performGetResourceGeo(@NonNull String resourceId) throws SmartDriveException;

    void performSyncShares() throws SmartDriveException;

    void performUploadByUri(@NonNull String parentId, @NonNull Uri shareFileUri, String fileName) throws SmartDriveException;

    void performMoveToTrash(@Nullable String parentId, @NonNull String[] resourceIds) throws SmartDriveException;

    void requestMoveToTrash(@NonNull String parentId, @NonNull String[] resourceIds);

    void requestDeleteShares(@NonNull List<String> shareIds, @NonNull Set<String> deletedContainerIds);

    Userinfo.Aliases getAliases();

    @NonNull SmartDriveCommunicator getSmartDriveCommunicator();

    void performEmptyTrash() throws SmartDriveException;

    /**
     * Copy and move each come as a request and perform pair; move additionally needs the source
     * folder id, and all four take RENAME, OVERWRITE or NONE.
     */
    void requestCopy(@NonNull String[] itemsToCopy, @NonNull String destinationFolderId,
                     @NonNull TargetOperationConflictResolution conflictResolution);

    void performCopy(@NonNull String[] itemsToCopy, @NonNull String destinationFolderId,
                     @NonNull TargetOperationConflictResolution conflictResolution) throws SmartDriveException;

    void performMove(@NonNull String folderIdToMoveFrom, @NonNull String[] itemsToMove,
              @NonNull String destinationFolderId,
              @NonNull TargetOperationConflictResolution conflictResolution) throws SmartDriveException;

    void requestMove(@NonNull String folderIdToMoveFrom,
              @NonNull String[] itemsToMove, @NonNull String destinationFolderId,
              @NonNull TargetOperationConflictResolution conflictResolution);

    void requestCreateContainer(@NonNull String iNode, @NonNull String customName);

    void performCoverPhotoAlbumUpdate(@NonNull String resourceId, String coverPhotoThumbnailId) throws SmartDriveException;

    void performDeleteResourcePermanently(@NonNull String resourceId) throws SmartDriveException;

    /**
     * Get and create promise a non-null ShareDetail, update sends a whole ShareDetail back, and
     * delete needs both the item id and the share id.
     */
    @NonNull ShareDetail performGetShare(@NonNull String itemId) throws SmartDriveException;

    @NonNull ShareDetail performCreateShare(@NonNull String resourceId, @NonNull String email, @NonNull String permission) throws SmartDriveException;

    void performUpdateShare(@NonNull ShareDetail shareToUpdate) throws SmartDriveException;

    void performDeleteShare(@NonNull String itemId, @NonNull String shareId) throws SmartDriveException;

    /**
     * Turns a SortOrder into a String without a non-null promise on the result.
     */
    String generateOrderBy(@NonNull SortOrder sortOrder);

    /**
     * offset and limit page the timeline; accountStorageOffset may be null.
     */
    ResponsePagedSearch performGetPhotoTimeline(int offset, int limit, Long accountStorageOffset, TimelineSearchParams timelineSearchParams) throws SmartDriveException;

    /**
     * Takes the same boxed accountStorageOffset and TimelineSearchParams as
     * performGetPhotoTimeline but has no offset or limit paging.
     */
    ResponseDailyAggregation performGetDailyAggregationPhotoTimeline(Long accountStorageOffset, TimelineSearchParams timelineSearchParams) throws SmartDriveException;

    /**
     * Sort order and display mode each form a get and store pair keyed by the same containerRealId
     * string.
     */
    SortOrder getCurrentSortOrder(@NonNull String containerRealId);

    void storeSortOrder(@NonNull String containerRealId, SortOrder sortOrder);

    void storeDisplayMode(@NonNull String containerRealId, @DisplayMode int displayMode);

    @DisplayMode int getDisplayMode(@NonNull String containerRealId);

    /**
     * contentTypeId is a plain int with no IntDef, so any value compiles.
     */
    void setCustomProperties(String resourceId, int contentTypeId) throws SmartDriveException;
}
