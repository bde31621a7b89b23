/*
 * Implements the RestFSClient interface by building RestFS operation objects and running them in
 * one of two ways. The perform methods run the operation synchronously through the
 * SmartDriveCommunicator and read the result back from the operation, so they can throw
 * SmartDriveException. The request methods wrap the operation in an Intent for QueueWorkerService
 * and return without a result. Many operations get a notification URI built from a container
 * content URI, so observers of that container hear about the change. Per-container sort order and
 * display mode are read from and written to the resource table through the ContentResolver, except
 * for the "offline_available" pseudo container, whose values live in FileLoadSaveManager settings.
 */
package com.meltarix.portal.android.onlinestorage.business;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.meltarix.portal.android.lib.moduleintegrator.host.Directories;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseMetaInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseMonthlyAggregation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePagedSearch;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialInfoCompact;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseSearch;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseUriInfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Userinfo;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ResourceLoader;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CopyResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateContainerOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateFilesFromExternalUrisOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateSingleFileOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DateFolderSearchOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DeleteLocalResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DeleteResourceFromTrashOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.DeleteShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.EmptyTrashOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.FileSearchOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetResourceOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.ListOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.MoveResourcesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.OverwriteFileOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SearchResourceInDirectoryOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SearchRootBackUpFolderOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SetAutobackupFolderPropertiesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.SharesOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UpdateResourceNameOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UpdateShareOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UploadByUriOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GetMonthlyAggregationPhotoTimelineOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.GetPhotoTimelineOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService;
import com.meltarix.portal.android.onlinestorage.service.ServiceStarter;
import com.meltarix.portal.android.onlinestorage.utils.FileLoadSaveManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Holds no per-call state of its own; every operation is tagged with the account id that the
 * communicator reports at the moment the operation is built.
 */
public class FullRestFSClientImpl implements RestFSClient {

    /**
     * Extra key under which dispatch puts the operation into the service Intent; whatever reads
     * the Intent must use this same constant.
     */
    public static final String KEY_OPERATIONPARCEL = "com.meltarix.portal.android.onlinestorage.OPERATIONPARCEL";
    /**
     * Upper bound on resource URIs per move or copy operation; larger selections are split, e.g.
     * 250 URIs become three operations of 100, 100 and 50.
     */
    private static final int MAX_RESOURCE_ARGUMENTS = 100;

    /**
     * Runs synchronous operations and supplies the account id; the constructor rejects null, so it
     * is never null once an instance exists.
     */
    private final SmartDriveCommunicator smartDriveCommunicator;

    /**
     * Filled by the application component's inject call in the constructor; used to start the
     * service and to reach the ContentResolver.
     */
    @Inject
    Context context;

    /**
     * Supplies the module files and cache directories handed to operations that touch local
     * storage.
     */
    @Inject
    Directories directories;

    /**
     * Stores the sort order and display mode of the "offline_available" view, which has no row in
     * the resource table.
     */
    @Inject
    FileLoadSaveManager loadSaveManager;

    /**
     * Injection runs before the null check, so the injected fields are set even when the
     * constructor then throws. The application component must already exist when this is called.
     */
    public FullRestFSClientImpl(SmartDriveCommunicator smartDriveCommunicator) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.smartDriveCommunicator = smartDriveCommunicator;

        if (smartDriveCommunicator == null) {
            throw new IllegalArgumentException("You need to pass a valid instance of SmartDriveCommunicator");
        }
    }

    /**
     * Fire-and-forget path shared by all request methods: the operation is attached as an Intent
     * extra and the service start is requested, so nothing from the operation's result reaches the
     * caller.
     */
    private void dispatch(AbstractRestFSOperation operation) {
        Intent intent = new Intent(context, QueueWorkerService.class);
        intent.putExtra(KEY_OPERATIONPARCEL, operation);

        // This will implicitly start the QueueWorkerService to do a request.
        ServiceStarter.startService(context, intent);
    }

    @Override
    public ResourceLoader loadContainer(final String containerId) {
        // The loader watches this container URI, which has the form base/container/containerId.
        Uri uri = getContainerContentUri(containerId);
        // Sort order and display mode are passed as lambdas rather than values, so each call
        // re-reads them and picks up changes made through storeSortOrder or storeDisplayMode after
        // the loader is built.
        return new ResourceLoader(context, uri, null, null, null, () -> generateOrderBy(getCurrentSortOrder(containerId)), () -> getDisplayMode(containerId), containerId, getAccountId());
    }

    /**
     * Looks up the stored resource row whose resourceURI equals the root alias and returns its
     * headerETag column. It returns null when no such row exists or the cursor is null. The cursor
     * is closed in finally, even on the early return.
     */
    @Override
    public String getRootETag() {
        // Base URIs are initialised first because the resource URI below is derived from them.
        Contract.initBaseUris(context);
        Uri uri = Contract.getBaseResourceUri(getAccountId());

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"headerETag"},
                    "resourceURI = ?", new String[] {getAliases().getRoot()}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("headerETag"));
            }
        } finally {
            Io.closeQuietly(cursor);
        }

        return null;
    }

    @Override
    public ResourceLoader loadOfflineFiles() {

        // Selects files marked keep_offline whose parent is not the trash; the single placeholder
        // is bound to the trash alias. Sort order comes from the global "sortorder" setting
        // (default "name"), display mode from the offline branch of getDisplayMode, and the
        // container id is null because this view spans all containers.
        return new ResourceLoader(context, getOfflineAvailableUri(), null,
                "resource_info.keep_offline > 0" + " AND " + "resource_info.resourceType" +
                        " = '" + ResourceType.FILE.getValue() + "'" + " AND " + "resource_container.parent_id" + " != ?",
                new String[] {getAliases().getTrash()},
                () -> generateOrderBy(loadSaveManager.readString("sortorder", "name")),
                () -> getDisplayMode("offline_available"),
                null, getAccountId()
        );
    }

    /**
     * Builds base/container/ALL; the ALL segment lets the offline query cover every container
     * instead of one.
     */
    private Uri getOfflineAvailableUri() {
        Contract.initBaseUris(context);
        return Contract.getURI(getAccountId()).buildUpon().appendEncodedPath("container").appendEncodedPath("ALL").build();
    }

    /**
     * Builds an SQL ORDER BY clause. Resource type always sorts first, so types stay grouped, and
     * the upper-cased name is always the last tiebreaker. Examples: "size" gives "resourceType
     * ASC, size ASC, UPPER(name) COLLATE LOCALIZED ASC". "modificationMillis" puts newest first.
     * Any other value, including "name" or null, gives just "resourceType ASC, UPPER(name) COLLATE
     * LOCALIZED ASC". The equals calls are made on the literals, so a null sortOrder does not
     * throw.
     */
    @Override
    public String generateOrderBy(String sortOrder) {

        StringBuilder ordering = new StringBuilder(50);

        ordering.append("resourceType");
        ordering.append(" ASC");

        if ("size".equals(sortOrder)) {
            ordering.append(", ");
            ordering.append("size");
            ordering.append(" ASC");
        } else if ("modificationMillis".equals(sortOrder)) {
            ordering.append(", ");
            ordering.append("modificationMillis");
            ordering.append(" DESC");
        }

        // UPPER makes the name ordering case-insensitive, and COLLATE LOCALIZED applies Android
        // SQLite's locale-aware collation.
        ordering.append(", UPPER(");
        ordering.append("name");
        ordering.append(") COLLATE LOCALIZED ASC");

        return ordering.toString();

    }

    /**
     * Returns base/container/containerId. It is used both as the loader URI and as the
     * notification URI of operations, so both must be built here for observers to match.
     */
    @Override
    public Uri getContainerContentUri(String containerId) {
        Contract.initBaseUris(context);
        // appendEncodedPath inserts containerId without further encoding, so an id containing a
        // slash adds extra path segments.
        return Contract.getURI(getAccountId()).buildUpon().appendEncodedPath("container").appendEncodedPath(containerId).build();
    }

    /**
     * Queues a single-resource fetch with no ETag hint; observers of the container with the same
     * URI are notified when it syncs.
     */
    @Override
    public void requestResourceSync(String uri, String query) {
        GetResourceOperation getResourceOperation = new GetResourceOperation(uri, query, null, getAccountId(), directories.getModuleFilesDir());
        getResourceOperation.setNotificationOnSyncURI(getContainerContentUri(uri));
        dispatch(getResourceOperation);
    }

    /**
     * Same fetch as requestResourceSync, but run on the calling thread with the caller's ETag
     * hint; the result is read from the operation after it finishes.
     */
    @Override
    public ResponseInfo performResourceSync(String uri, String query, String eTagHint) throws SmartDriveException {
        GetResourceOperation getResourceOperation = new GetResourceOperation(uri, query, eTagHint, getAccountId(), directories.getModuleFilesDir());
        getResourceOperation.setNotificationOnSyncURI(getContainerContentUri(uri));
        smartDriveCommunicator.performOperation(getResourceOperation);
        return getResourceOperation.getResult();
    }

    /**
     * Queues a listing of the container. The hint is null and ETAG_FROM_DB_AS_FALLBACK is set, so
     * the ETag resolution falls back to the stored value.
     */
    @Override
    public void requestContainerSync(String uri) {
        ListOperation listOperation = new ListOperation(uri, null, ETagResolution.ETAG_FROM_DB_AS_FALLBACK, getAccountId(), directories.getModuleFilesDir());

        listOperation.setNotificationOnSyncURI(getContainerContentUri(uri));
        dispatch(listOperation);
    }

    /**
     * Synchronous listing. Unlike requestContainerSync it sets no notification URI, so only the
     * returned ResponseInfo carries the outcome.
     */
    @Override
    public ResponseInfo performContainerSync(String uri, String eTagHint) throws SmartDriveException {
        ListOperation listOperation = new ListOperation(uri, eTagHint, ETagResolution.ETAG_FROM_DB_AS_FALLBACK, getAccountId(), directories.getModuleFilesDir());
        smartDriveCommunicator.performOperation(listOperation);
        return listOperation.getResult();
    }

    /**
     * Aliases come from a static on SmartDriveCommunicator, not from this instance's communicator.
     */
    @Override
    public Userinfo.Aliases getAliases() {
        return SmartDriveCommunicator.getAliases();
    }

    /**
     * Moving to trash is a move with the trash alias as target and conflict resolution NONE. The
     * URIs are split into batches of MAX_RESOURCE_ARGUMENTS, and each batch becomes its own queued
     * operation that notifies the source container.
     */
    @Override
    public void requestMoveToTrash(String sourceUri, String[] resourceUris) {
        String baseTargetUri = getAliases().getTrash();
        String[][] resources = splitStringArgs(resourceUris, MAX_RESOURCE_ARGUMENTS);
        for (String[] packedArgs : resources) {
            MoveResourcesOperation moveResourcesOperation = new MoveResourcesOperation(sourceUri, packedArgs, baseTargetUri, getAccountId(), TargetOperationConflictResolution.NONE.getValue());
            moveResourcesOperation.setNotificationOnSyncURI(getContainerContentUri(sourceUri));
            dispatch(moveResourcesOperation);
        }
    }

    /**
     * Single-resource, synchronous form of requestMoveToTrash; it throws instead of queueing.
     */
    @Override
    public void performMoveToTrash(String containerUri, String resourceUri) throws SmartDriveException {
        String baseTargetUri = getAliases().getTrash();
        MoveResourcesOperation moveResourcesOperation = new MoveResourcesOperation(containerUri, new String[]{resourceUri}, baseTargetUri, getAccountId(), TargetOperationConflictResolution.NONE.getValue());
        moveResourcesOperation.setNotificationOnSyncURI(getContainerContentUri(containerUri));
        smartDriveCommunicator.performOperation(moveResourcesOperation);
    }

    /**
     * The first argument identifies the resource to delete. The second is used only to build the
     * notification URI of the container to refresh.
     */
    @Override
    public void requestDeleteFromTrash(String resourceUri, String renoteUri) {
        DeleteResourceFromTrashOperation deleteResourceOperation = new DeleteResourceFromTrashOperation(resourceUri, getAccountId());
        deleteResourceOperation.setNotificationOnSyncURI(getContainerContentUri(renoteUri));
        dispatch(deleteResourceOperation);
    }

    /**
     * The trash alias is both the operation's target and the container whose observers are
     * notified.
     */
    @Override
    public void requestEmptyTrash() {
        EmptyTrashOperation emptyTrashOperation = new EmptyTrashOperation(getAliases().getTrash(), getAccountId());
        Uri notificationSyncUri = getContainerContentUri(getAliases().getTrash());
        emptyTrashOperation.setNotificationOnSyncURI(notificationSyncUri);
        dispatch(emptyTrashOperation);
    }

    /**
     * Receives both the cache and the files directory so the operation can reach local copies in
     * either place. The container URI is used only for the notification.
     */
    @Override
    public void requestDeleteLocalFiles(Set<String> resourceIds, String uri) {
        DeleteLocalResourcesOperation deleteLocalResourcesOperation = new DeleteLocalResourcesOperation(resourceIds,
                uri, directories.getModuleCacheDir(), directories.getModuleFilesDir(), getAccountId());
        deleteLocalResourcesOperation.setNotificationOnSyncURI(getContainerContentUri(uri));
        dispatch(deleteLocalResourcesOperation);
    }

    /**
     * Argument order matters: the helper treats its first parameter as the resource to rename and
     * its second as the container to notify.
     */
    @Override
    public void requestRename(String containerId, String resourceId, String name) {
        UpdateResourceNameOperation updateResourceNameOperation = getUpdateResourceNameOperation(containerId, resourceId, name);
        dispatch(updateResourceNameOperation);
    }

    /**
     * Synchronous rename; it throws SmartDriveException instead of queueing.
     */
    @Override
    public void performRename(String resourceUri, String containerId, String name) throws SmartDriveException {
        UpdateResourceNameOperation updateResourceNameOperation = getUpdateResourceNameOperation(resourceUri, containerId, name);
        smartDriveCommunicator.performOperation(updateResourceNameOperation);
    }

    /**
     * Shared by both rename paths. The first parameter becomes the operation's target, and the
     * second is used only for the notification URI.
     */
    private UpdateResourceNameOperation getUpdateResourceNameOperation(String resourceUri, String containerId, String name) {
        UpdateResourceNameOperation updateResourceNameOperation = new UpdateResourceNameOperation(resourceUri, name, getAccountId(), directories.getModuleFilesDir());
        updateResourceNameOperation.setNotificationOnSyncURI(getContainerContentUri(containerId));
        return updateResourceNameOperation;
    }

    /**
     * Runs the search synchronously and returns the operation's result list.
     */
    @Override
    public List<ResponseSearch> searchForRootBackupFolder() throws SmartDriveException {
        SearchRootBackUpFolderOperation searchOperation = new SearchRootBackUpFolderOperation(getAccountId());
        smartDriveCommunicator.performOperation(searchOperation);
        return searchOperation.getResult();
    }

    /**
     * Year and month are passed to the operation as strings without checks.
     */
    @Override
    public List<ResponseSearch> searchForBackupFolders(String year, String month) throws SmartDriveException {
        DateFolderSearchOperation searchOperation = new DateFolderSearchOperation(getAccountId(), year, month);
        smartDriveCommunicator.performOperation(searchOperation);
        return searchOperation.getResult();
    }

    /**
     * Asks the operation whether a resource with this name and checksum already exists under the
     * given id. The answer comes from isAlreadyInResource after the request completes.
     */
    @Override
    public boolean isFileInDirectory(String id, String name, String checkSum) throws SmartDriveException {
        SearchResourceInDirectoryOperation searchResourceInDirectoryOperation = new SearchResourceInDirectoryOperation(getAccountId(), id, name, checkSum);
        smartDriveCommunicator.performOperation(searchResourceInDirectoryOperation);
        return searchResourceInDirectoryOperation.isAlreadyInResource();
    }

    /**
     * Uses performOptimisticOperationRequest rather than performOperation, the only method here
     * that does. The returned map is whatever the operation stored as its result.
     */
    @Override
    public Map<String, ResponsePartialInfoCompact> createContainer(String destinationUri, String folderName) throws SmartDriveException {
        CreateContainerOperation createContainerOperation = new CreateContainerOperation(destinationUri,
                folderName, getAccountId());
        smartDriveCommunicator.performOptimisticOperationRequest(createContainerOperation);
        return createContainerOperation.getResult();
    }

    /**
     * Declared final so subclasses cannot replace it. The int flag goes to the operation
     * unchanged.
     */
    @Override
    public final void setCustomProperties(String containerId, int autobackupFolder) throws SmartDriveException {
        SetAutobackupFolderPropertiesOperation setAutobackupFolderPropertiesOperation = new SetAutobackupFolderPropertiesOperation(getAccountId(), containerId, autobackupFolder);
        smartDriveCommunicator.performOperation(setAutobackupFolderPropertiesOperation);
    }

    /**
     * Queued form of createContainer; it sets no notification URI.
     */
    @Override
    public void requestCreateContainer(String destinationUri, String newFolderName) {
        CreateContainerOperation createContainerOperation = new CreateContainerOperation(destinationUri, newFolderName, getAccountId());
        dispatch(createContainerOperation);
    }

    /**
     * Batches the URIs like requestMove but sets no notification URI. conflictResolution is
     * dereferenced, so it must not be null.
     */
    @Override
    public void requestCopy(String[] resourceUris, String targetContainerName, TargetOperationConflictResolution conflictResolution) {
        String[][] resources = splitStringArgs(resourceUris, MAX_RESOURCE_ARGUMENTS);
        for (String[] packedArgs : resources) {
            CopyResourcesOperation copyResourcesOperation = new CopyResourcesOperation(packedArgs, targetContainerName, getAccountId(), conflictResolution.getValue());
            dispatch(copyResourcesOperation);
        }
    }

    /**
     * One queued operation per batch of up to MAX_RESOURCE_ARGUMENTS. Each batch notifies the
     * original parent container, not the new parent.
     */
    @Override
    public void requestMove(final String parentUri, String[] resourceUris, String newParentUri, TargetOperationConflictResolution conflictResolution) {
        String[][] resources = splitStringArgs(resourceUris, MAX_RESOURCE_ARGUMENTS);
        for (String[] packedArgs : resources) {
            MoveResourcesOperation moveResourcesOperation = new MoveResourcesOperation(parentUri, packedArgs, newParentUri, getAccountId(), conflictResolution.getValue());
            moveResourcesOperation.setNotificationOnSyncURI(getContainerContentUri(parentUri));
            dispatch(moveResourcesOperation);
        }
    }

    /**
     * Splits the array into ceil(length / chunkSize) consecutive slices. For length 250 and chunk
     * 100, division is 2 with remainder 50, which gives 3 slices: [0,100), [100,200) and
     * [200,250). An empty array gives zero slices, so callers dispatch nothing. chunkSize must be
     * positive or the division throws.
     */
    private String[][] splitStringArgs(final String[] array, final int chunkSize) {
        final int length = array.length;
        int division = length / chunkSize;
        final int division_remaining = length % chunkSize;

        if (division_remaining > 0) {
            division++;
        }

        final String[][] newarray = new String[division][];

        for (int i = 0; i < division; i++) {
            // Math.min caps the last slice's end at the array length, so it may be shorter than
            // chunkSize.
            newarray[i] = Arrays.copyOfRange(array, i * chunkSize, Math.min((i + 1) * chunkSize, array.length));
        }

        return newarray;
    }

    /**
     * Two steps: first ask the server to create a file entry and hand back an upload URI, then
     * stream the local content to that URI. Without exactly one upload URI the method returns
     * quietly and uploads nothing. The upload result is only logged.
     */
    @Override
    public void performUploadByUri(String containerId, Uri localUri, String targetResourceName) throws SmartDriveException {

        CreateFilesFromExternalUrisOperation createFilesFromExternalUrisOperation = new CreateFilesFromExternalUrisOperation(containerId, new ArrayList<>(Collections.singletonList(targetResourceName)), true, getAccountId());
        smartDriveCommunicator.performOperation(createFilesFromExternalUrisOperation);
        Map<String, Uri> uploadUris = createFilesFromExternalUrisOperation.getUploadUris();

        if (uploadUris.size() != 1) {
            return;
        }

        // With one entry, element 0 of the key array is the only key. toArray yields Object[], so
        // the key is cast back to String for the lookup.
        Object key = Objects.requireNonNull(uploadUris.keySet().toArray())[0];
        Uri uploadUri = uploadUris.get((String) key);
        UploadByUriOperation uploadByUriOperation = new UploadByUriOperation(uploadUri, localUri, getAccountId());
        smartDriveCommunicator.performOperation(uploadByUriOperation);
        ResponseUriInfo result = uploadByUriOperation.getResult();
        Timber.i("performUploadByUri:%s", result);
    }

    /**
     * Creates a file entry named after the file's displayed name and length and returns the
     * server's upload URI. It returns null when the operation produced no upload resource.
     */
    @Override
    public String performRefreshUploadUriForFile(String containerUri, UploadFile file, boolean overwrite, boolean reUpload) throws SmartDriveException {
        CreateSingleFileOperation createSingleFileOperation = new CreateSingleFileOperation(containerUri, file.getDisplayedName(),
                file.length(), true, overwrite, reUpload, getAccountId());

        smartDriveCommunicator.performOperation(createSingleFileOperation);
        if (createSingleFileOperation.getUploadResource() == null) {
            return null;
        }

        return createSingleFileOperation.getUploadResource().getUploadUri();
    }

    /**
     * Targets an existing file by its local database id instead of by name. The null check covers
     * a missing result, but the returned uploadURI field may still be null.
     */
    @Override
    public String performRefreshUploadUriForResourceId(String containerUri, long resourceDbId, boolean overwrite, boolean upload) throws SmartDriveException {
        OverwriteFileOperation overwriteFileOperation = new OverwriteFileOperation(containerUri, resourceDbId, overwrite, getAccountId(), upload);

        smartDriveCommunicator.performOperation(overwriteFileOperation);
        if (overwriteFileOperation.getResult() == null) {
            return null;
        }
        // The result is cast to ResponseMetaInfo, so any other result type throws
        // ClassCastException.
        return ((ResponseMetaInfo) overwriteFileOperation.getResult()).uploadURI;
    }

    @Override
    public SmartDriveCommunicator getSmartDriveCommunicator() {
        return smartDriveCommunicator;
    }

    /**
     * Read from the communicator on every call rather than cached, so all calls follow the
     * communicator's current account.
     */
    private AccountId getAccountId() {
        return smartDriveCommunicator.getAccountId();
    }

    /**
     * The "offline_available" id reads the global setting, defaulting to "name". A null id also
     * gives "name". Otherwise the sort_order column of the matching resource row is used; if there
     * is no row or the column is null, "name" is kept.
     */
    @Override
    public String getCurrentSortOrder(String containerId) {
        if ("offline_available".equals(containerId)) {
            return loadSaveManager.readString("sortorder", "name");
        }

        String sortOrder = "name";
        if (containerId != null) {
            Cursor cursor = null;
            try {
                Uri uri = Contract.getBaseResourceUri(getAccountId());
                cursor = context.getContentResolver().query(uri, null, "resourceURI = ?", new String[]{containerId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String sortOrderCursor = cursor.getString(cursor.getColumnIndex("sort_order"));

                    if (sortOrderCursor != null) {
                        sortOrder = sortOrderCursor;
                    }
                }
            } finally {
                Io.closeQuietly(cursor);
            }
        }

        return sortOrder;
    }

    /**
     * For "offline_available" the setting is written and the table update still runs. The logged
     * update count shows how many rows matched containerId.
     */
    @Override
    public void storeSortOrder(String containerId, String sortOrder) {

        if ("offline_available".equals(containerId)) {
            loadSaveManager.writeSetting("sortorder", sortOrder);
        }
        Uri uri = Contract.getBaseResourceUri(getAccountId());
        ContentValues contentValues = new ContentValues();
        contentValues.put("sort_order", sortOrder);
        int numberOfUpdates = context.getContentResolver().update(uri, contentValues, "resourceURI = ?", new String[]{containerId});
        Timber.d("Stored sort order " + sortOrder + " for " + containerId + ", number of updates " + numberOfUpdates);
    }

    /**
     * Mirrors storeSortOrder: the offline setting is written when the id matches, then the
     * matching resource row is updated regardless.
     */
    @Override
    public void storeDisplayMode(String containerId, int displayMode) {

        if ("offline_available".equals(containerId)) {
            loadSaveManager.writeSetting("display_mode", displayMode);
        }

        Uri uri = Contract.getBaseResourceUri(getAccountId());
        ContentValues contentValues = new ContentValues();
        contentValues.put("display_mode", displayMode);
        int numberOfUpdates = context.getContentResolver().update(uri, contentValues, "resourceURI = ?", new String[]{containerId});
        Timber.d("Stored display mode " + displayMode + " for " + containerId + ", number of updates " + numberOfUpdates);
    }

    /**
     * Returns 0 when the id is null, has no row, or the offline setting is absent. The value is
     * otherwise read from the display_mode column of the matching row.
     */
    @Override
    public int getDisplayMode(String containerId) {

        if ("offline_available".equals(containerId)) {
            return loadSaveManager.readInt("display_mode", 0);
        }

        int displayMode = 0;
        if (containerId != null) {
            Cursor cursor = null;
            try {
                Uri uri = Contract.getBaseResourceUri(getAccountId());
                cursor = context.getContentResolver().query(uri, null, "resourceURI = ?", new String[]{containerId}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    displayMode = cursor.getInt(cursor.getColumnIndex("display_mode"));
                }
            } finally {
                Io.closeQuietly(cursor);
            }
        }

        return displayMode;
    }

    /**
     * The operation only syncs the share. The returned detail is read back from the content
     * provider afterwards, so it reflects what the local store holds once the operation completes.
     */
    @Override
    public ShareDetail performGetShare(String resourceId) throws SmartDriveException {
        smartDriveCommunicator.performOperation(new GetShareOperation(getAccountId(), resourceId));
        return new ResourceHelper().queryShareDetail(getAccountId(), context.getContentResolver(), resourceId);
    }

    /**
     * Refreshes every share through one SharesOperation, then returns the active ones from the
     * local store.
     */
    @Override
    public List<Resource> performGetAllActiveShares() throws SmartDriveException {
        smartDriveCommunicator.performOperation(new SharesOperation(getAccountId()));
        return new ResourceHelper().queryAllActiveShares(getAccountId(), context.getContentResolver());
    }

    /**
     * Same refresh as performGetAllActiveShares; only the local query differs, selecting expired
     * shares.
     */
    @Override
    public List<Resource> performGetExpiredShares() throws SmartDriveException {
        smartDriveCommunicator.performOperation(new SharesOperation(getAccountId()));
        return new ResourceHelper().queryAllExpiredShares(getAccountId(), context.getContentResolver());
    }

    /**
     * The date string goes to the operation unparsed. The detail returned is re-read from the
     * local store.
     */
    @Override
    public ShareDetail performCreateShare(String resourceId, String isoDate) throws SmartDriveException {
        smartDriveCommunicator.performOperation(new CreateShareOperation(getAccountId(), resourceId, isoDate));
        return new ResourceHelper().queryShareDetail(getAccountId(), context.getContentResolver(), resourceId);
    }

    /**
     * Notifies observers of the share URI rather than a container URI.
     */
    @Override
    public void performDeleteShare(String shareId) throws SmartDriveException {
        DeleteShareOperation deleteShareOperation = new DeleteShareOperation(getAccountId(), shareId);
        deleteShareOperation.setNotificationOnSyncURI(Contract.getBaseResourceShareUri(getAccountId()));
        smartDriveCommunicator.performOperation(deleteShareOperation);
    }

    /**
     * Queues one operation per id; an empty list queues nothing and a null list throws.
     */
    @Override
    public void requestDeleteShares(List<String> shareIds) {
        for (String shareId : shareIds) {
            DeleteShareOperation deleteShareOperation = new DeleteShareOperation(getAccountId(), shareId);
            deleteShareOperation.setNotificationOnSyncURI(Contract.getBaseResourceShareUri(getAccountId()));
            dispatch(deleteShareOperation);
        }
    }

    /**
     * Sends the whole ShareDetail to the operation and notifies the share URI, like
     * performDeleteShare.
     */
    @Override
    public void performUpdateShare(ShareDetail shareDetail) throws SmartDriveException {
        UpdateShareOperation updateShareOperation = new UpdateShareOperation(getAccountId(), shareDetail);
        updateShareOperation.setNotificationOnSyncURI(Contract.getBaseResourceShareUri(getAccountId()));
        smartDriveCommunicator.performOperation(updateShareOperation);
    }

    /**
     * Runs the search synchronously and returns the operation's result list for the given term and
     * URI.
     */
    @Override
    public List<ResponseInfo> performFileSearch(String search, String uri) throws SmartDriveException {
        FileSearchOperation fileSearchOperation = new FileSearchOperation(getAccountId(), search, uri, true);
        smartDriveCommunicator.performOperation(fileSearchOperation);
        return fileSearchOperation.getResult();
    }

    /**
     * Offset and amount are passed through unchecked, so paging state belongs to the caller.
     */
    @Override
    public ResponsePagedSearch performGetPhotoTimeline(int itemOffset, int amountOfChunks) throws SmartDriveException {
        GetPhotoTimelineOperation getPhotoTimelineOperation = new GetPhotoTimelineOperation(getAccountId(), itemOffset, amountOfChunks);
        smartDriveCommunicator.performOperation(getPhotoTimelineOperation);
        return getPhotoTimelineOperation.getResult();
    }

    /**
     * Runs synchronously and returns the aggregation the operation produced.
     */
    @Override
    public ResponseMonthlyAggregation performGetMonthlyAggregationPhotoTimeline() throws SmartDriveException {
        GetMonthlyAggregationPhotoTimelineOperation monthlyAggregationOperation =
                new GetMonthlyAggregationPhotoTimelineOperation(getAccountId());
        smartDriveCommunicator.performOperation(monthlyAggregationOperation);
        return monthlyAggregationOperation.getResult();
    }
}
