/*
 * Runs storage operations against the SmartDrive REST file system for one account and reads or
 * writes per-folder view settings in the local content provider. Each public method builds an
 * operation object. It either runs it on the calling thread through the SmartDriveCommunicator
 * (the perform methods) or hands it to QueueWorkerService inside an Intent (dispatch, used by the
 * request methods). Every operation and content URI is scoped to the communicator's accountId.
 * Sort order and display mode are stored per resource row and read back by loadContainer to
 * configure a ResourceLoader. Multi-resource copy, move and unlink calls are cut into batches by
 * splitStringArgs before any operation is built.
 */
package com.meltarix.portal.android.onlinestorage.restfsrepository;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.UriPermissionsGranter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ConnectedShare;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseConnectedShare;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseCreateShare;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseDailyAggregation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseGeoSearchSuggestionsAggregation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseHeaders;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseMetaInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePagedSearch;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialMultiResource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseSearch;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseUriInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ResourceLoader;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractChildrenOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CompoundOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.ContainerType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CopyResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateAlbumOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateContainerOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateFilesFromExternalUrisOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateSingleFileOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DateFolderSearchOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DeleteResourceFromTrashOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DeleteResourcePermanentlyCompoundOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DeleteShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.EmptyTrashOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.FileSearchOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetAlbumContentsOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetAlbumsOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetResourceGeoOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetResourceWithParentsCompoundOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.ListOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.OverwriteFileOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SearchResourceInDirectoryOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SearchRootBackUpFolderOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SetAutobackupFolderPropertiesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SharesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UnlinkResourcesFromVirtualContainerOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UpdateDescriptionOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UpdateDisplayResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UpdateResourceNameOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UpdateShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UploadByUriOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.UpdateShareRequestBody;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GetDailyAggregationPhotoTimelineOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GetGeoSearchSuggestionsAggregationOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GetPhotoTimelineOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.SearchLatestByCreationDateResourceOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share.CreateConnectedShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share.DeleteConnectedSharesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share.GetConnectedSharesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.share.UpdateConnectedShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FullRestFSClientImpl implements RestFSClient {
    /**
     * Alias of the computed column added by extractExtensionColumn. generateOrderBy refers to the
     * same name, so both must agree or sorting by type would order by a column the query never
     * selects.
     */
    private final static String COLUMN_EXTRACTED_EXTENSION = "extracted_extension";
    /**
     * Largest number of resource ids put into one operation. For example, 250 ids become three
     * operations with 100, 100 and 50 ids.
     */
    public static final int MAX_RESOURCE_ARGUMENTS = 100;
    /**
     * Intent extra key that dispatch uses when it hands a single operation to QueueWorkerService.
     */
    public static final String KEY_RESTFS_OPERATION = "com.meltarix.portal.android.onlinestorage.KEY_RESTFS_OPERATION";
    /**
     * Separate extra key for compound operations, so the two kinds of payload travel under
     * different keys in the same kind of Intent.
     */
    public static final String KEY_COMPOUND_OPERATION = "com.meltarix.portal.android.onlinestorage.KEY_COMPOUND_OPERATION";

    /**
     * Runs every synchronous operation and supplies the accountId used for all operations and
     * URIs. The constructor rejects null.
     */
    private final SmartDriveCommunicator smartDriveCommunicator;

    /**
     * Used to start QueueWorkerService, reach the ContentResolver, initialise Contract base URIs
     * and grant URI permissions.
     */
    @Inject
    Context context;
    /**
     * Supplies the module files directory passed to list, sync and rename operations.
     */
    @Inject
    Directories directories;
    /**
     * Reads share details and single resources back from the local database after network calls.
     */
    @Inject
    ResourceHelper resourceHelper;

    /**
     * Injection runs first, so the injected fields are filled before the null check. A null
     * communicator then ends construction with a NullPointerException carrying a message, instead
     * of failing later on the first getAccountId call.
     */
    public FullRestFSClientImpl(SmartDriveCommunicator _smartDriveCommunicator) {
        ComponentProvider.getApplicationComponent().inject(this);
        smartDriveCommunicator = _smartDriveCommunicator;
        if (smartDriveCommunicator == null) {
            throw new NullPointerException("You need to pass a valid instance of SmartDriveCommunicator");
        }
    }

    /**
     * Fire-and-forget path. The operation travels as an Intent extra and the method returns once
     * the service start is requested, so no result or SmartDriveException ever reaches the caller.
     */
    private void dispatch(AbstractRestFSOperation op) {
        Intent intent = new Intent(context, QueueWorkerService.class);
        intent.putExtra(KEY_RESTFS_OPERATION, op);
        context.startService(intent);
    }

    /**
     * The explicit cast selects the Parcelable overload of putExtra. A compound operation that
     * does not implement Parcelable fails here with a ClassCastException at runtime.
     */
    private void dispatch(CompoundOperation op) {
        Intent intent = new Intent(context, QueueWorkerService.class);
        intent.putExtra(KEY_COMPOUND_OPERATION, (Parcelable) op);
        context.startService(intent);
    }

    /**
     * The URI and sort order are resolved once, when the loader is built. The order-by lambda
     * always uses that captured sort order. The display-mode lambda queries the database again
     * each time the loader calls it, so a later storeDisplayMode is picked up without building a
     * new loader.
     */
    public ResourceLoader loadContainer(final String resId) {
        final Uri uri = getContainerContentUri(resId);
        final SortOrder currentSortOrder = getCurrentSortOrder(resId);
        // A null projection asks the content provider for all columns.
        String[] projection = null;

        // Only sorting by type needs the extra extension column, because generateOrderBy refers to
        // it only in that branch.
        if (currentSortOrder.isByType()) {
            projection = extractExtensionColumn();
        }

        return new ResourceLoader(
                context,
                uri,
                projection,
                null,
                null,
                () -> generateOrderBy(currentSortOrder),
                () -> getDisplayMode(resId),
                resId,
                getAccountId()
        );
    }

    // Adds a column holding the file extension of the normalized name, used for sorting by type
    private String[] extractExtensionColumn() {
        // The projection keeps every column (the leading *) and adds the extension. The inner
        // replace removes all dots, and rtrim strips those non-dot characters from the end,
        // leaving everything up to the last dot. The outer replace deletes that prefix. Example:
        // "photo.backup.jpg" gives "photobackupjpg", rtrim leaves "photo.backup.", and the result
        // is "jpg". Names without a dot get NULL.
        return new String[]{
                " * , (SELECT CASE WHEN name_normalized LIKE '%.%' "
                        + " THEN replace(name_normalized , rtrim(name_normalized , replace(name_normalized , '.', '')), '') "
                        + "ELSE NULL END) " + COLUMN_EXTRACTED_EXTENSION};
    }

    /**
     * Always starts with resourceType ascending, so resource types stay grouped whatever the user
     * picks. At most one secondary key follows, with the chosen direction. Example: size
     * descending gives "resourceType ASC, size DESC, UPPER(name) COLLATE LOCALIZED ASC".
     */
    public String generateOrderBy(SortOrder order) {
        StringBuilder stringBuilder = new StringBuilder("resourceType" + " ASC");
        String ascending = order.isAscending() ? " ASC" : " DESC";
        if (order.isBySize()) {
            stringBuilder.append(", ")
                    .append("size")
                    .append(ascending);
        } else if (order.isByCreationDate()) {
            stringBuilder.append(", ")
                    .append("creationMillis")
                    .append(ascending);
        } else if (order.isByModificationDate()) {
            stringBuilder.append(", ")
                    .append("modificationMillis")
                    .append(ascending);
        } else if (order.isByType()) {
            stringBuilder.append(", ")
                    .append(COLUMN_EXTRACTED_EXTENSION)
                    .append(ascending);
        }
        // The name key always closes the ordering as a tiebreaker, but it follows the user's
        // direction only when the sort is by name; otherwise names stay ascending within equal
        // sizes, dates or extensions.
        ascending = order.isByName() ? ascending : " ASC";
        // UPPER makes the name comparison case-insensitive, and COLLATE LOCALIZED applies Android
        // SQLite's locale-aware collation.
        stringBuilder.append(", UPPER(")
                .append("name")
                .append(") COLLATE LOCALIZED")
                .append(ascending);

        return stringBuilder.toString();
    }

    /**
     * initBaseUris runs on every call, so the URI can be built even when nothing else has
     * initialised Contract yet. appendEncodedPath inserts resId unescaped, so the id must already
     * be URI-safe. The result is the account URI followed by /container/ and the id.
     */
    public Uri getContainerContentUri(String resId) {
        Contract.initBaseUris(context);
        return Contract.getURI(getAccountId()).buildUpon().appendEncodedPath("container").appendEncodedPath(resId).build();
    }

    /**
     * Runs the compound operation on the calling thread through performRequest rather than the
     * queue, and returns the result it collected. Failures propagate as SmartDriveException.
     */
    public ResponseInfo performResourceSync(String resLocation, String resId, String etag, boolean skipFileCreation) throws SmartDriveException {
        GetResourceWithParentsCompoundOperation singleResourceOperation = new GetResourceWithParentsCompoundOperation(resId, etag, getAccountId(), directories.getModuleFilesDir(), false, skipFileCreation);
        singleResourceOperation.performRequest(smartDriveCommunicator);
        return singleResourceOperation.getResult();
    }

    /**
     * Same synchronous sync, with skipFileCreation set to false.
     */
    public ResponseInfo performResourceSync(String resLocation, String resId, String etag) throws SmartDriveException {
        return performResourceSync(resLocation, resId, etag, false);
    }

    /**
     * Queues the same compound operation type with no etag and the extra boolean set to true, then
     * returns without waiting for the sync.
     */
    public void requestContainerSync(final String resId) {
        GetResourceWithParentsCompoundOperation getResourceWithParentsCompoundOperation = new GetResourceWithParentsCompoundOperation(resId, null, getAccountId(), directories.getModuleFilesDir(), true);
        dispatch(getResourceWithParentsCompoundOperation);
    }

    /**
     * The operation falls back to the etag stored in the database (ETAG_FROM_DB_AS_FALLBACK). The
     * registered URI is the same one loadContainer hands its ResourceLoader. Permission on that
     * URI is granted before the request runs.
     */
    public ResponseInfo performContainerSync(String resKey, String etag) throws SmartDriveException {
        final AbstractRestFSOperation<ResponseInfo> operation = new ListOperation(resKey, etag, ETagResolution.ETAG_FROM_DB_AS_FALLBACK, getAccountId(), directories.getModuleFilesDir());
        final Uri uri = getContainerContentUri(resKey);
        operation.setNotificationOnSyncUris(uri);

        UriPermissionsGranter.grantPermission(context, uri);

        smartDriveCommunicator.performOperation(operation);
        return operation.result;
    }

    /**
     * Reads a static field, so every client instance sees the same aliases regardless of its own
     * accountId.
     */
    public Userinfo.Aliases getAliases() {
        return SmartDriveCommunicator.aliases;
    }

    /**
     * Queued variant using conflict resolution NONE. The synchronous performMoveToTrash uses
     * RENAME instead.
     */
    public void requestMoveToTrash(String parentKey, String[] sourceKeys) {
        requestMove(parentKey, sourceKeys, getAliases().getTrash(), TargetOperationConflictResolution.NONE);
    }

    /**
     * Each batch of up to 100 ids is moved and announced with a success event before the next
     * batch starts. An exception in a later batch stops the loop, while earlier batches stay moved
     * and announced.
     */
    public void performMoveToTrash(final String sourceContainerId, final String[] sourceResourceIds) throws SmartDriveException {
        for (String[] sourceKeys : splitStringArgs(sourceResourceIds, MAX_RESOURCE_ARGUMENTS)) {
            final MoveResourcesOperation mmo = new MoveResourcesOperation(sourceKeys, getAliases().getTrash(), getAccountId(), TargetOperationConflictResolution.RENAME.getValue());
            // Only null is skipped here; an empty string would still build a container URI.
            // requestMove skips empty strings too.
            if (sourceContainerId != null) {
                mmo.setNotificationOnSyncUris(getContainerContentUri(sourceContainerId));
            }

            smartDriveCommunicator.performOperation(mmo);
            EventBus.getDefault().post(OperationFinishedEvent.createSuccess(mmo));
        }
    }

    /**
     * Registers the trash container URI on the operation, because the resource disappears from
     * that listing.
     */
    public void performDeleteFromTrash(final String resourceId) throws SmartDriveException {
        final AbstractRestFSOperation operation = new DeleteResourceFromTrashOperation(resourceId, getAccountId());
        operation.setNotificationOnSyncUris(getContainerContentUri(getAliases().getTrash()));
        smartDriveCommunicator.performOperation(operation);
    }

    /**
     * Empties the trash container named by the shared aliases, registering the trash listing URI.
     */
    public void performEmptyTrash() throws SmartDriveException {
        final AbstractRestFSOperation<ResponseInfo> trashDeleteOp = new EmptyTrashOperation(getAliases().getTrash(), getAccountId());
        trashDeleteOp.setNotificationOnSyncUris(getContainerContentUri(getAliases().getTrash()));
        smartDriveCommunicator.performOperation(trashDeleteOp);
    }

    /**
     * Runs the rename on the calling thread. The parent container URI is attached only when
     * parentKey is given.
     */
    public void performRename(String id, String parentKey, String newName) throws SmartDriveException {
        final UpdateResourceNameOperation op = getUpdateResourceNameOperation(id, parentKey, newName);

        smartDriveCommunicator.performOperation(op);
    }

    /**
     * No notification URI is attached, unlike rename.
     */
    public void performUpdateDescription(final String resourceUri, final String description) throws SmartDriveException {
        final UpdateDescriptionOperation op = new UpdateDescriptionOperation(resourceUri, description, getAccountId());
        smartDriveCommunicator.performOperation(op);
    }

    /**
     * With a null parentKey the operation carries no container URI at all.
     */
    private UpdateResourceNameOperation getUpdateResourceNameOperation(String id, String parentKey, String newName) {
        final UpdateResourceNameOperation op = new UpdateResourceNameOperation(id, newName, getAccountId(), directories.getModuleFilesDir());
        if (parentKey != null) {
            op.setNotificationOnSyncUris(getContainerContentUri(parentKey));
        }
        return op;
    }

    /**
     * The raw List cast skips generic checks, so the elements are whatever the operation stored as
     * its result.
     */
    public List<ResponseSearch> searchForRootBackupFolder() throws SmartDriveException {
        final SearchRootBackUpFolderOperation operation = new SearchRootBackUpFolderOperation(getAccountId());
        smartDriveCommunicator.performOperation(operation);
        return (List) operation.result;
    }

    /**
     * Same unchecked raw cast of the operation result as searchForRootBackupFolder.
     */
    public List<ResponseSearch> searchForBackupFolders(String folderId, String autoBackupFolderName) throws SmartDriveException {
        final DateFolderSearchOperation operation = new DateFolderSearchOperation(getAccountId(), folderId, autoBackupFolderName);
        smartDriveCommunicator.performOperation(operation);
        return (List) operation.result;
    }

    /**
     * Reports whether the operation found a resource with the given etag under the given key.
     */
    public boolean isFileInDirectory(String substorageResourceKey, String resourceEtag) throws SmartDriveException {
        final SearchResourceInDirectoryOperation operation = new SearchResourceInDirectoryOperation(getAccountId(), substorageResourceKey, resourceEtag);

        smartDriveCommunicator.performOperation(operation);

        return operation.isFound();
    }

    /**
     * Uses the optimistic request path of the communicator, not performOperation. A null result
     * map is turned into a SmartDriveException instead of being returned.
     */
    public Map<String, ResponsePartialInfoCompact> createContainer(String resourceParentContainerKey, String sourceContainerId, boolean autoBackup) throws SmartDriveException {
        CreateContainerOperation operation = new CreateContainerOperation(resourceParentContainerKey, sourceContainerId, getAccountId(), ContainerType.Regular, autoBackup);
        // The literal "autobackup" as parent only produces a handled crash report; the operation
        // still runs with it.
        if (Objects.equals(resourceParentContainerKey, "autobackup")) {
            CrashInfo.submitHandledCrash(new IllegalStateException(String.format("Autobackup: Invalid parentResourceId=%s for CreateContainerOperation", resourceParentContainerKey)));
        }
        smartDriveCommunicator.performOptimisticOperationRequest(operation);

        final Map<String, ResponsePartialInfoCompact> resourceMap = (Map<String, ResponsePartialInfoCompact>) operation.result;
        if (resourceMap != null) {
            return resourceMap;
        } else {
            throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR, "Network response is empty");
        }
    }

    /**
     * Only a 207 Multi-Status response is treated as success; even a plain 200 or 201 falls to the
     * default branch. Example: status 507 throws NETWORK_RESPONSE_INSUFFICIENT_STORAGE, and 400
     * throws NETWORK_RESPONSE_BAD_REQUEST.
     */
    public String createMomentsContainer(String resourceParentContainerKey, String containerName) throws SmartDriveException {
        final CreateContainerOperation operation = new CreateContainerOperation(resourceParentContainerKey, containerName, getAccountId(), ContainerType.Moments);
        smartDriveCommunicator.performOperation(operation);
        switch (operation.getStatusCode()) {
            case 207: // Multi-Status
                final Map<String, ResponsePartialInfoCompact> resourceMap = (Map<String, ResponsePartialInfoCompact>) operation.result;

                if (resourceMap != null) {
                    return tryGetResourceId(containerName, resourceMap, operation);
                } else {
                    throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR, "Network response is empty");
                }
            case 400:
                throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_BAD_REQUEST);
            case 404:
                throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_NOT_FOUND);
            case 507: // Insufficient Storage
                throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_INSUFFICIENT_STORAGE);
            default:
                throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR);
        }
    }

    /**
     * Looks up the per-entry result by container name. A missing entry, or a null value, returns
     * null rather than throwing. An entry with status 200 or 201 yields the id from its Location
     * header. Any other status throws GENERAL_MULTIPART_PARTIAL_ERROR.
     */
    private static <O extends AbstractChildrenOperation, R extends ResponsePartialMultiResource> String tryGetResourceId(String containerName, Map<String, R> resourceMap, O operation) throws SmartDriveException {
        final R resource = resourceMap.containsKey(containerName) ? resourceMap.get(containerName) : null;
        if (resource != null) {
            switch (resource.getStatusCode()) {
                case 200:
                case 201:
                    return extractResourceIdFromHeaders(operation, resource);
                default:
                    throw new SmartDriveException(ErrorType.GENERAL_MULTIPART_PARTIAL_ERROR);
            }
        }
        return null;
    }

    /**
     * Returns null when either the headers or the Location value are missing. Otherwise the
     * operation turns the location into a resource id.
     */
    private static <O extends AbstractChildrenOperation, R extends ResponsePartialMultiResource> String extractResourceIdFromHeaders(O operation, R resource) {
        final ResponseHeaders headers = resource.getHeaders();
        if (headers != null) {
            final String location = headers.getLocation();
            if (location != null) {
                return operation.convertToResourceId(location);
            }
        }
        return null;
    }

    /**
     * Declared final, so subclasses cannot replace it. Runs the property update on the calling
     * thread.
     */
    public final void setCustomProperties(String containerId, int folderID) throws SmartDriveException {
        SetAutobackupFolderPropertiesOperation setAutobackupFolderPropertiesOperation = new SetAutobackupFolderPropertiesOperation(getAccountId(), containerId, folderID);
        smartDriveCommunicator.performOperation(setAutobackupFolderPropertiesOperation);
    }

    /**
     * Queued variant using the three-argument constructor, so the container type and autobackup
     * flag are left to that constructor.
     */
    public void requestCreateContainer(String resourceParentContainerKey, String sourceContainerId) {
        dispatch(new CreateContainerOperation(resourceParentContainerKey, sourceContainerId, getAccountId()));
    }

    /**
     * One copy operation is queued per batch. A sync of the target is queued after them. With an
     * empty source array no copy is queued, but the target sync still is.
     */
    public void requestCopy(String[] relativeSources, String targetResId, TargetOperationConflictResolution targetOperationConflictResolution) {
        for (String[] sourceKeys : splitStringArgs(relativeSources, MAX_RESOURCE_ARGUMENTS)) {
            dispatch(new CopyResourcesOperation(sourceKeys, targetResId, getAccountId(), targetOperationConflictResolution.getValue()));
        }

        requestContainerSync(targetResId);
    }

    /**
     * Unlike performMove, no container URI is registered, and a success event is posted after each
     * batch.
     */
    public void performCopy(String[] relativeSources, String targetResId, TargetOperationConflictResolution targetOperationConflictResolution) throws SmartDriveException {
        for (String[] sourceKeys : splitStringArgs(relativeSources, MAX_RESOURCE_ARGUMENTS)) {
            final CopyResourcesOperation op = new CopyResourcesOperation(sourceKeys, targetResId, getAccountId(), targetOperationConflictResolution.getValue());
            smartDriveCommunicator.performOperation(op);
            EventBus.getDefault().post(OperationFinishedEvent.createSuccess(op));
        }
    }

    /**
     * Each batch is queued with the source container URI when a source container is given. Syncs
     * of the source (only when non-empty) and of the target are queued after all batches.
     */
    public void requestMove(final String sourceParentContainer, final String[] relativeSources, final String targetResId, final TargetOperationConflictResolution targetOperationConflictResolution) {
        for (String[] sourceKeys : splitStringArgs(relativeSources, MAX_RESOURCE_ARGUMENTS)) {
            final MoveResourcesOperation mmo = new MoveResourcesOperation(sourceKeys, targetResId, getAccountId(), targetOperationConflictResolution.getValue());
            if (!Strings.isNullOrEmpty(sourceParentContainer)) {
                mmo.setNotificationOnSyncUris(getContainerContentUri(sourceParentContainer));
            }

            dispatch(mmo);
        }

        if (!Strings.isNullOrEmpty(sourceParentContainer)) {
            requestContainerSync(sourceParentContainer);
        }
        requestContainerSync(targetResId);
    }

    /**
     * A failing batch throws and stops the loop, leaving earlier batches moved and already
     * announced through EventBus.
     */
    public void performMove(final String sourceParentContainer, final String[] relativeSources, final String targetResId, final TargetOperationConflictResolution targetOperationConflictResolution) throws SmartDriveException {
        for (String[] sourceKeys : splitStringArgs(relativeSources, MAX_RESOURCE_ARGUMENTS)) {
            final MoveResourcesOperation mmo = new MoveResourcesOperation(sourceKeys, targetResId, getAccountId(), targetOperationConflictResolution.getValue());
            if (sourceParentContainer != null) {
                mmo.setNotificationOnSyncUris(getContainerContentUri(sourceParentContainer));
            }

            smartDriveCommunicator.performOperation(mmo);
            EventBus.getDefault().post(OperationFinishedEvent.createSuccess(mmo));
        }
    }

    // Splits the arguments into chunks of at most maxSize elements
    private String[][] splitStringArgs(String[] originalArgs, int maxSize) {
        // Ceiling division. 250 ids with maxSize 100 give 2 full chunks plus a remainder of 50, so
        // 3 chunks. An empty array gives 0 chunks, and a null array throws NullPointerException on
        // length.
        int size = originalArgs.length / maxSize;
        if (originalArgs.length % maxSize > 0) {
            size++;
        }

        String[][] splittedArgs = new String[size][];
        for (int i = 0; i < size; i++) {
            // The end index is clamped to the array length, so the last chunk of the example is
            // [200, 250).
            splittedArgs[i] = Arrays.copyOfRange(originalArgs, i * maxSize, Math.min((i + 1) * maxSize, originalArgs.length));
        }

        return splittedArgs;
    }

    /**
     * First creates a file entry for one name in the container, then uploads the content. The
     * upload step runs only when exactly one upload URI comes back; otherwise the method returns
     * without error and without uploading.
     */
    public void performUploadByUri(final String mergedContainerId, final Uri uri, final String fileName) throws SmartDriveException {
        final CreateFilesFromExternalUrisOperation createOp = new CreateFilesFromExternalUrisOperation(mergedContainerId, new ArrayList<>(Collections.singletonList(fileName)), true, getAccountId());
        if (Objects.equals(mergedContainerId, "autobackup")) {
            CrashInfo.submitHandledCrash(new IllegalStateException(String.format("Autobackup: Invalid parentResourceId=%s for CreateFilesFromExternalUrisOperation", mergedContainerId)));
        }
        smartDriveCommunicator.performOperation(createOp);

        final Map<String, Uri> uploadUriMap = createOp.getUploadUris();
        if (uploadUriMap.size() == 1) {
            // With exactly one entry in the map, its only key is taken through an array copy of
            // the key set and used to fetch the upload URI.
            AbstractRestFSOperation<ResponseUriInfo> uploadMetaOp = new UploadByUriOperation(uploadUriMap.get(uploadUriMap.keySet().toArray(new String[]{})[0]), uri, getAccountId());
            smartDriveCommunicator.performOperation(uploadMetaOp);

            Timber.i("performUploadByUri:%s", uploadMetaOp.result);
        }
    }

    /**
     * Returns the upload URI from the created upload resource, or null when the operation produced
     * none. The file size comes from uploadFile.length().
     */
    public String performCreateUploadUriForFile(final String parentResourceId, final UploadFile uploadFile, final String localDeviceRoot, final boolean uploadChunked, final boolean isAutoUpload, final Long clientCreationTime) throws SmartDriveException {
        final CreateSingleFileOperation createSingleFileOperation = new CreateSingleFileOperation(parentResourceId, uploadFile.getDisplayedName(), uploadFile.length(), localDeviceRoot, true, uploadChunked, isAutoUpload, getAccountId(), clientCreationTime);
        if (Objects.equals(parentResourceId, "autobackup")) {
            CrashInfo.submitHandledCrash(new IllegalStateException(String.format("Autobackup: Invalid parentResourceId=%s for CreateSingleFileOperation", parentResourceId)));
        }
        smartDriveCommunicator.performOperation(createSingleFileOperation);

        if (createSingleFileOperation.getUploadResource() != null) {
            return createSingleFileOperation.getUploadResource().getUploadUri();
        }

        return null;
    }

    /**
     * Returns null when the operation stored no metadata; otherwise returns the upload URI from
     * it.
     */
    public String performCreateUploadUriToOverwriteResource(final String resourceId, final long fileSize, final boolean uploadChunked, final boolean isAutoUpload) throws SmartDriveException {
        final AbstractRestFSOperation<ResponseMetaInfo> createOp = new OverwriteFileOperation(resourceId, fileSize, uploadChunked, getAccountId(), isAutoUpload);
        smartDriveCommunicator.performOperation(createOp);

        final ResponseMetaInfo metaInfo = createOp.result;
        if (metaInfo == null) {
            return null;
        }

        return metaInfo.uploadURI;
    }

    public SmartDriveCommunicator getSmartDriveCommunicator() {
        return smartDriveCommunicator;
    }

    /**
     * Read on every call from the communicator, so all operations and URIs use the account the
     * communicator currently holds.
     */
    private AccountId getAccountId() {
        return smartDriveCommunicator.accountId;
    }

    /**
     * A null resId, no matching row, a missing sort_order column or a null value all keep the
     * default. Only the first matching row is read. The name is then turned back into a SortOrder
     * by fromString, and the cursor is closed even when the query throws.
     */
    public SortOrder getCurrentSortOrder(final String resId) {
        SortOrder currentSortOrder = SortOrder.getDEFAULT_SORT_ORDER();
        String currentSortOrderName = currentSortOrder.getValue();
        if (resId != null) {
            Cursor cursor = null;
            try {
                Uri uri = Contract.getBaseResourceUri(getAccountId());
                ContentResolver contentResolver = context.getContentResolver();
                String selection = "resourceURI = ?";
                String[] selectionArgs = new String[]{resId};

                cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("sort_order");

                    if (columnIndex >= 0) {
                        if (cursor.getString(columnIndex) != null) {
                            currentSortOrderName = cursor.getString(columnIndex);
                        }
                    }
                }
            } finally {
                Io.closeQuietly(cursor);
            }
        }

        return SortOrder.fromString(currentSortOrderName);
    }

    /**
     * Only updates existing rows. When no row matches resourceURI, nothing is stored and the
     * logged update count is 0.
     */
    public void storeSortOrder(final String resourceId, final SortOrder currentSortOrder) {
        Uri uri = Contract.getBaseResourceUri(getAccountId());
        ContentValues contentValues = new ContentValues();
        contentValues.put("sort_order", currentSortOrder.getValue());
        String where = "resourceURI = ?";
        String[] selectionArgs = new String[]{resourceId};
        int update = context.getContentResolver().update(uri, contentValues, where, selectionArgs);

        Timber.d("Stored sort order " + currentSortOrder + " for " + resourceId + ", number of updates " + update);
    }

    /**
     * Update-only like storeSortOrder, so a resource without a local row keeps no display mode.
     */
    public void storeDisplayMode(final String resourceId, int displayMode) {
        Uri uri = Contract.getBaseResourceUri(getAccountId());
        ContentValues contentValues = new ContentValues();
        contentValues.put("display_mode", displayMode);
        String where = "resourceURI = ?";
        String[] selectionArgs = new String[]{resourceId};
        int update = context.getContentResolver().update(uri, contentValues, where, selectionArgs);

        Timber.d("Stored display mode " + displayMode + " for " + resourceId + ", number of updates " + update);
    }

    /**
     * Returns 0 for a null resId, no matching row or a missing column. Otherwise it reads
     * display_mode from the first matching row and always closes the cursor.
     */
    public int getDisplayMode(final String resId) {
        int displayMode = 0;
        if (resId != null) {
            Cursor cursor = null;
            try {
                Uri uri = Contract.getBaseResourceUri(getAccountId());
                ContentResolver contentResolver = context.getContentResolver();
                String selection = "resourceURI = ?";
                String[] selectionArgs = new String[]{resId};

                cursor = contentResolver.query(uri, null, selection, selectionArgs, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("display_mode");

                    if (columnIndex >= 0) {
                        displayMode = cursor.getInt(columnIndex);
                    }
                }
            } finally {
                Io.closeQuietly(cursor);
            }
        }

        return displayMode;
    }

    /**
     * The returned detail comes from the local database, not from the operation, so it reflects
     * the row as stored for this account and resourceId.
     */
    public ShareDetail performGetShare(final String resourceId) throws SmartDriveException {
        final GetShareOperation operation = new GetShareOperation(getAccountId(), resourceId);
        smartDriveCommunicator.performOperation(operation);

        //Metadata is read from the database after the sync
        return resourceHelper.queryShareDetail(getAccountId(), context.getContentResolver(), resourceId);
    }

    /**
     * Runs the share list operation on the calling thread and returns nothing.
     */
    public void performSyncShares() throws SmartDriveException {
        final SharesOperation operation = new SharesOperation(getAccountId());
        smartDriveCommunicator.performOperation(operation);
    }

    /**
     * Registers both the container listing and the account's share URI, so both views are tied to
     * the operation.
     */
    public ShareDetail performCreateShare(String resourceId, String containerId, String share) throws SmartDriveException {
        final CreateShareOperation operation = new CreateShareOperation(getAccountId(), resourceId, share);
        operation.setNotificationOnSyncUris(getContainerContentUri(containerId), Contract.getBaseResourceShareUri(getAccountId()));

        smartDriveCommunicator.performOperation(operation);

        //Metadata is read from the database after the sync
        return resourceHelper.queryShareDetail(getAccountId(), context.getContentResolver(), resourceId);
    }

    /**
     * Registers the parent container URI and the share URI, like performCreateShare.
     */
    public void performDeleteShare(final String resourceId, final String parentResourceId) throws SmartDriveException {
        final AbstractRestFSOperation<Object> operation = new DeleteShareOperation(getAccountId(), resourceId);
        operation.setNotificationOnSyncUris(getContainerContentUri(parentResourceId), Contract.getBaseResourceShareUri(getAccountId()));

        smartDriveCommunicator.performOperation(operation);
    }

    /**
     * The URI list is built once, with the share URI first and then one container URI per
     * directory id. Each resource id then gets its own queued delete operation, without batching.
     * An empty id list queues nothing.
     */
    public void requestDeleteShares(List<String> resourceIds, Set<String> resourceDirIds) {
        List<Uri> notificationUris = new ArrayList<>();
        notificationUris.add(Contract.getBaseResourceShareUri(getAccountId()));
        for (String resourceDir : resourceDirIds) {
            notificationUris.add(getContainerContentUri(resourceDir));
        }
        for (String resourceId : resourceIds) {
            final AbstractRestFSOperation<Object> operation = new DeleteShareOperation(getAccountId(), resourceId);
            operation.setNotificationOnSyncUris(notificationUris.toArray(new Uri[0]));

            dispatch(operation);
        }
    }

    /**
     * The parent container comes from the locally stored resource. When no local row exists, only
     * the share URI is registered.
     */
    public void performUpdateShare(final ShareDetail shareDetail) throws SmartDriveException {
        Resource resource = resourceHelper.getResourceById(shareDetail.getResourceId(), getAccountId());

        final AbstractRestFSOperation<UpdateShareRequestBody> operation = new UpdateShareOperation(getAccountId(), shareDetail);
        if (resource != null) {
            operation.setNotificationOnSyncUris(getContainerContentUri(resource.getParentResourceId()), Contract.getBaseResourceShareUri(getAccountId()));
        } else {
            operation.setNotificationOnSyncUris(Contract.getBaseResourceShareUri(getAccountId()));
        }

        smartDriveCommunicator.performOperation(operation);
    }

    @Override
    public List<ResponseInfo> performFileSearch(String searchWords, String upperAliasPath) throws SmartDriveException {
        final FileSearchOperation operation = new FileSearchOperation(getAccountId(), searchWords, upperAliasPath, true);
        smartDriveCommunicator.performOperation(operation);

        return (List) operation.result;
    }

    /**
     * Like createMomentsContainer, only 207 counts as success. Here only 404 gets its own error
     * type, and every other status becomes NETWORK_RESPONSE_UNKNOWN_ERROR.
     */
    public String performCreateAlbum(final String folderName) throws SmartDriveException {
        final CreateAlbumOperation operation = new CreateAlbumOperation(getAccountId(), folderName, AlbumType.MANUAL);
        smartDriveCommunicator.performOperation(operation);
        switch (operation.getStatusCode()) {
            case 207: // Multi-Status
                final Map<String, ? extends ResponsePartialMultiResource> resourceMap = operation.result;
                if (resourceMap != null) {
                    return tryGetResourceId(folderName, resourceMap, operation);
                } else {
                    throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR, "Network response is empty");
                }
            case 404:
                throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_NOT_FOUND);
            default:
                throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_UNKNOWN_ERROR);
        }
    }

    /**
     * Unchecked raw List cast of the operation result.
     */
    public List<ResponseInfo> performGetAlbums(AlbumType albumType) throws SmartDriveException {
        final GetAlbumsOperation operation = new GetAlbumsOperation(getAccountId(), albumType);
        smartDriveCommunicator.performOperation(operation);

        return (List) operation.result;
    }

    /**
     * Returns the operation result as is, which may be null.
     */
    public ResponseInfo performGetAlbumContents(String name) throws SmartDriveException {
        final AbstractRestFSOperation<ResponseInfo> operation = new GetAlbumContentsOperation(getAccountId(), name);
        smartDriveCommunicator.performOperation(operation);

        return operation.result;
    }

    @Override
    public void performDeleteResourcePermanently(String resourceId) throws SmartDriveException {
        final DeleteResourcePermanentlyCompoundOperation deleteResourceOp = new DeleteResourcePermanentlyCompoundOperation(resourceId, getAliases().getTrash(), getAccountId());
        deleteResourceOp.performRequest(smartDriveCommunicator);
    }

    /**
     * The list is copied into an array so it can be split into batches of 100. Each batch is
     * unlinked on the calling thread with the container URI registered.
     */
    public void performRemoveResourcesFromVirtualContainer(String containerKey, List<String> sourceKeys) throws SmartDriveException {
        for (String[] sourceKeysSlice : splitStringArgs(sourceKeys.toArray(new String[]{}), MAX_RESOURCE_ARGUMENTS)) {
            final UnlinkResourcesFromVirtualContainerOperation operation = new UnlinkResourcesFromVirtualContainerOperation(containerKey, sourceKeysSlice, getAccountId());
            operation.setNotificationOnSyncUris(getContainerContentUri(containerKey));
            smartDriveCommunicator.performOperation(operation);
        }
    }

    /**
     * Passes offset and limit straight to the operation for paging and returns its result
     * unchanged.
     */
    public ResponsePagedSearch performGetPhotoTimeline(int offset, int limit, Long timemillis, TimelineSearchParams searchParams) throws SmartDriveException {
        final GetPhotoTimelineOperation operation = new GetPhotoTimelineOperation(getAccountId(), offset, limit, timemillis, searchParams);
        smartDriveCommunicator.performOperation(operation);

        return operation.result;
    }

    /**
     * Returns the operation result, which may be null.
     */
    public ResponseDailyAggregation performGetDailyAggregationPhotoTimeline(Long timeMillis, TimelineSearchParams searchParams) throws SmartDriveException {
        final AbstractRestFSOperation<ResponseDailyAggregation> operation = new GetDailyAggregationPhotoTimelineOperation(getAccountId(), timeMillis, searchParams);
        smartDriveCommunicator.performOperation(operation);
        return operation.result;
    }

    /**
     * A non-null result is returned. A null result with status 404 or 304 returns null. Any other
     * null result throws an InterruptedIOException without a message, so callers must handle both
     * that exception and SmartDriveException.
     */
    public ResponseGeoSearchSuggestionsAggregation getGeoSearchSuggestions(String geoReference)
            throws SmartDriveException, InterruptedIOException {
        final AbstractRestFSOperation<ResponseGeoSearchSuggestionsAggregation> operation = new GetGeoSearchSuggestionsAggregationOperation(getAccountId(), geoReference);
        smartDriveCommunicator.performOperation(operation);

        ResponseGeoSearchSuggestionsAggregation result = operation.result;
        if (result != null) {
            return result;
        } else {
            if (operation.getStatusCode() == 404 || operation.getStatusCode() == 304) {
                return null;
            }
            throw new InterruptedIOException();
        }
    }

    /**
     * Status 304 returns NotModified carrying the ETag from the response header.
     */
    public ResponsePagedSearch performSearchLatestByCreationDateResource(String etag) throws SmartDriveException {
      final SearchLatestByCreationDateResourceOperation operation = new SearchLatestByCreationDateResourceOperation(getAccountId(), etag);
      smartDriveCommunicator.performOperation(operation);

        if(operation.getStatusCode() == 304){
            return new ResponsePagedSearch.NotModified(operation.getHeaderETag());
        } else {
            // A non-null result is cast to Result and rebuilt with the same hit count and results,
            // so it carries the ETag from the response header. A null result becomes Empty, also
            // with that ETag.
            ResponsePagedSearch result = (operation.result);
            if (result != null) {
                ResponsePagedSearch.Result searchResult = (ResponsePagedSearch.Result) result;
                return new ResponsePagedSearch.Result ( operation.getHeaderETag (), searchResult.getHitCount (), searchResult.getResults () );
            } else {
                return new ResponsePagedSearch.Empty ( operation.getHeaderETag () );

            }
        }

    }

    @Override
    public void performCreateConnectedShare(ConnectedShare connectedShare) throws SmartDriveException {
        final CreateConnectedShareOperation createConnectedShareOperation = new CreateConnectedShareOperation(getAccountId(),connectedShare);
        smartDriveCommunicator.performOperation(createConnectedShareOperation);
    }

    @Override
    public List<ResponseConnectedShare> performGetConnectedShares() throws SmartDriveException {
        final GetConnectedSharesOperation getConnectedSharesOperation = new GetConnectedSharesOperation(getAccountId());
        smartDriveCommunicator.performOperation(getConnectedSharesOperation);
        return (List) getConnectedSharesOperation.result;
    }

    @Override
    public void performDeleteConnectedShares(String sharingHash) throws SmartDriveException {
        final DeleteConnectedSharesOperation deleteConnectedSharesOperation = new DeleteConnectedSharesOperation(getAccountId(),sharingHash);
        smartDriveCommunicator.performOperation(deleteConnectedSharesOperation);
    }

    @Override
    public void performUpdateConnectedShare(final ConnectedShare connectedShare) throws SmartDriveException {
        final UpdateConnectedShareOperation updateConnectedShareOperation = new UpdateConnectedShareOperation(getAccountId(), connectedShare);
        smartDriveCommunicator.performOperation(updateConnectedShareOperation);
    }

    /**
     * Returns the operation result as is, which may be null.
     */
    public ResponseGeo performGetResourceGeo(String resourceId) throws SmartDriveException {
        final AbstractRestFSOperation<ResponseGeo> operation = new GetResourceGeoOperation(resourceId, getAccountId());
        smartDriveCommunicator.performOperation(operation);
        return operation.result;
    }

    /**
     * Runs the update on the calling thread without registering any notification URI.
     */
    public void performCoverPhotoAlbumUpdate(String name,String uri) throws SmartDriveException {
        final UpdateDisplayResourcesOperation operation = new UpdateDisplayResourcesOperation(getAccountId(),name,uri);

        smartDriveCommunicator.performOperation(operation);
    }

}
