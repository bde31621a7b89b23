/*
 * Implements RestFSClient on top of SmartDriveCommunicator for a small set of calls. These are
 * container listing through a ResourceLoader on a per-account content URI, background container
 * sync and container creation, synchronous resource sync, and upload of a content URI under a file
 * name. Background requests go through dispatch, which runs them in order on one lazily created
 * thread and posts an OperationFinishedEvent on success. Synchronous calls run on the caller's
 * thread and throw SmartDriveException. Sort order and display mode are fixed values, and shutdown
 * ends the background thread for good.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient;

import android.net.Uri;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.ETagResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.SortOrder;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;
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
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event.OperationFinishedEvent;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ResourceLoader;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.ErrorType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractOptimisticOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateContainerOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CreateFilesFromExternalUrisOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.GetResourceOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.ListOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.UploadByUriOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline.TimelineSearchParams;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SlimRestFSClientImpl implements RestFSClient {

    /**
     * Supplies the context, the account id and the static aliases, and executes every operation
     * this client builds.
     */
    private final SmartDriveCommunicator smartDriveCommunicator;
    /**
     * Null until the first dispatch. After shutdown it stays non-null but shut down, so dispatch
     * never replaces it.
     */
    private ExecutorService executorService;

    /**
     * Keeps the communicator for the client's lifetime; no thread is started here.
     */
    public SlimRestFSClientImpl(SmartDriveCommunicator smartDriveCommunicator) {
        this.smartDriveCommunicator = smartDriveCommunicator;
    }

    @Override
    public ResourceLoader loadContainer(String resourceId) {
        // This is the same URI that requestContainerSync and performResourceSync register for sync
        // notification.
        Uri uri = getContainerContentUri(resourceId);

        // Order-by and display mode are passed as suppliers, so the loader evaluates them whenever
        // it calls them rather than now. Here they always yield the fixed order below and mode 0.
        return new ResourceLoader(smartDriveCommunicator.context,
                uri, null,
                null, null,
                () -> generateOrderBy(getCurrentSortOrder(resourceId)),
                () -> getDisplayMode(resourceId),
                resourceId,
                getAccountId());
    }

    /**
     * Example: rows are sorted first by resourceType, then by name upper-cased under Android's
     * LOCALIZED collation, so 'apple' and 'Apple' compare equal and sit together, with 'Banana'
     * after both.
     */
    @Override
    public String generateOrderBy(SortOrder order) {
        // the given sort order is ignored
        return "resourceType ASC, UPPER(name) COLLATE LOCALIZED ASC";
    }

    @Override
    public Uri getContainerContentUri(String resourceId) {
        // initBaseUris has to run before getURI. It is called on every request, so the base URIs
        // are set even if nothing else set them first.
        Contract.initBaseUris(smartDriveCommunicator.context);
        // appendEncodedPath adds resourceId without escaping. An id 'abc' gives the account URI
        // followed by /container/abc, and an id containing '/' adds extra path segments.
        return Contract.getURI(getAccountId()).buildUpon()
                .appendEncodedPath("container")
                .appendEncodedPath(resourceId)
                .build();
    }

    @Override
    public void requestContainerSync(String resourceId) {
        // Builds a list request for the container. This method returns at once; the outcome
        // arrives through the sync notification and the finished event.
        ListOperation operation = new ListOperation(resourceId, null, ETagResolution.ETAG_FROM_DB_AS_FALLBACK,
                getAccountId(), new File(""));
        // Registering the container content URI ties the sync to the same URI that loadContainer's
        // loader is built on.
        operation.setNotificationOnSyncUris(getContainerContentUri(resourceId));
        // Queued behind any earlier dispatched operations on the single background thread.
        dispatch(operation);
    }

    /**
     * Executes the operations one by one on a single background thread.
     */
    private void dispatch(AbstractRestFSOperation operation) {
        // Created on first use as a single thread, so operations run strictly in the order they
        // were submitted.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }

        // After shutdown the operation is dropped: it is not run, not logged, and no event is
        // posted.
        if (!executorService.isShutdown()) {
            executorService.execute(() -> {
                try {
                    // Optimistic operations go through performOptimisticOperationRequest; all
                    // others go through performOperation.
                    if (operation instanceof AbstractOptimisticOperation) {
                        smartDriveCommunicator.performOptimisticOperationRequest((AbstractOptimisticOperation) operation);
                    } else {
                        smartDriveCommunicator.performOperation(operation);
                    }
                    // Posted only when the request returned normally; the event carries the
                    // operation object itself.
                    EventBus.getDefault().post(OperationFinishedEvent.createSuccess(operation));
                } catch (SmartDriveException e) {
                    // A SmartDriveException is only logged and no failure event is posted; any
                    // other exception escapes the task to the executor's thread.
                    Timber.e(e);
                }
            });
        }
    }

    /**
     * Runs synchronously on the caller's thread and throws SmartDriveException on failure. The
     * returned value is operation.result as the communicator left it after performOperation.
     */
    @Override
    public ResponseInfo performResourceSync(String containerId, String resourceId, String etag, boolean includeChildren) throws SmartDriveException {
        GetResourceOperation operation = new GetResourceOperation(resourceId, etag, getAccountId(), new File(""), includeChildren);
        // Notification is tied to the parent container's content URI, not to resourceId.
        operation.setNotificationOnSyncUris(getContainerContentUri(containerId));
        // Blocks until the communicator finishes, so this must not be called where blocking is not
        // allowed.
        smartDriveCommunicator.performOperation(operation);
        return operation.result;
    }

    /**
     * Same as the four-argument form with includeChildren false.
     */
    @Override
    public ResponseInfo performResourceSync(String containerId, String resourceId, String etag) throws SmartDriveException {
        return performResourceSync(containerId, resourceId, etag, false);
    }

    @Override
    public ResponseInfo performContainerSync(String resourceId, String etag) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestMoveToTrash(String resourceId, String... optionalResourceIds) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performMoveToTrash(String resourceId, String... optionalResourceIds) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performEmptyTrash() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performDeleteFromTrash(String resourceId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performRename(String resourceId, String etag, String name) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performUpdateDescription(String resourceId, String description) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /**
     * Runs in the background via dispatch and returns nothing; success shows only as an
     * OperationFinishedEvent.
     */
    @Override
    public void requestCreateContainer(String name, String parentId) {
        dispatch(new CreateContainerOperation(name, parentId, getAccountId()));
    }

    @Override
    public void requestCopy(String[] sourceIds, String destinationId, TargetOperationConflictResolution targetOperationConflictResolution) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performCopy(String[] sourceIds, String destinationId, TargetOperationConflictResolution targetOperationConflictResolution) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestMove(String resourceId, String[] destinationId, String etag, TargetOperationConflictResolution targetOperationConflictResolution) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performMove(String resourceId, String[] destinationId, String etag, TargetOperationConflictResolution targetOperationConflictResolution) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /**
     * Returns the communicator's static aliases, shared by every instance and not looked up per
     * account.
     */
    @Override
    public Userinfo.Aliases getAliases() {
        return SmartDriveCommunicator.aliases;
    }

    @Override
    public String performCreateUploadUriForFile(String destinationId, UploadFile uploadFile, String destinationUri, boolean dataLossForUri, boolean isFullBackupFolder, Long countExistingTrashItemsWithSameName) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public String performCreateUploadUriToOverwriteResource(String resourceId, long fileLength, boolean isFullBackupFolder, boolean containsFilesWithSameName) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public SmartDriveCommunicator getSmartDriveCommunicator() {
        return smartDriveCommunicator;
    }

    /**
     * Three steps, in order: check the name locally, ask the server for an upload URI for that
     * name in destinationId, then upload the content at fileUri to that URI. Invalid characters
     * and an over-long name each fail with their own ErrorType before any network call.
     */
    @Override
    public void performUploadByUri(String destinationId, Uri fileUri, String fileName) throws SmartDriveException {
        // Any validation result other than the two checked below lets the upload go ahead.
        WinNameValidator.FileNameValidation fileNameValidationStatus = WinNameValidator.getFileNameValidation(fileName);
        if (fileNameValidationStatus == WinNameValidator.FileNameValidation.INVALID_CHARACTERS) {
            throw new SmartDriveException(ErrorType.GENERAL_NAME_NOT_VALID, "'" + fileName + "' is not a valid filename");
        }
        if (fileNameValidationStatus == WinNameValidator.FileNameValidation.TOO_LONG) {
            throw new SmartDriveException(ErrorType.GENERAL_FILENAME_TOO_LONG, "'" + fileName + "' exceeds the max characters for a filename");
        }
        // The first request passes itWasRetry false, so a name conflict gets one retry inside
        // requestUpload.
        Uri uploadUri = requestUpload(destinationId, fileName, false);
        // The server-issued upload URI is the target, and fileUri is the local content source.
        UploadByUriOperation operation = new UploadByUriOperation(uploadUri, fileUri, getAccountId());
        smartDriveCommunicator.performOperation(operation);
    }

    /**
     * Asks for an upload URI for one file name and expects exactly one entry back. Trace: if the
     * first call hits a conflict, it calls itself with itWasRetry true. If that second call
     * returns one URI, the URI is used; if it conflicts again, NETWORK_RESPONSE_CONFLICT is
     * thrown. Zero or several URIs with no conflicted files throw UNKNOWN. The recursion therefore
     * goes at most one level deep.
     */
    private Uri requestUpload(String destinationId, String fileName, boolean itWasRetry) throws SmartDriveException {
        ArrayList<String> filesNames = new ArrayList<>(Collections.singletonList(fileName));
        CreateFilesFromExternalUrisOperation operation = new CreateFilesFromExternalUrisOperation(destinationId, filesNames,
                itWasRetry, getAccountId());
        // Runs synchronously, so getUploadUris and getConflictedFiles are read only after the
        // server has answered.
        smartDriveCommunicator.performOperation(operation);
        Map<String, Uri> uploadUris = operation.getUploadUris();
        if (uploadUris.size() == 1) {
            // With exactly one entry its key does not matter; the single value is the upload URI.
            return uploadUris.values().iterator().next();
        } else {
            if (operation.getConflictedFiles().isEmpty()) {
                throw new SmartDriveException(ErrorType.UNKNOWN);
            } else {
                if (itWasRetry) {
                    throw new SmartDriveException(ErrorType.NETWORK_RESPONSE_CONFLICT);
                } else {
                    // itWasRetry true is passed to the operation and also stops any further retry.
                    return requestUpload(destinationId, fileName, true);
                }
            }
        }
    }

    /**
     * Read from the communicator on every call, not cached in this client.
     */
    private AccountId getAccountId() {
        return smartDriveCommunicator.accountId;
    }

    /**
     * Always the default order, whatever the parentId; generateOrderBy ignores it anyway.
     */
    @Override
    public SortOrder getCurrentSortOrder(String parentId) {
        return SortOrder.getDEFAULT_SORT_ORDER();
    }

    @Override
    public List<ResponseSearch> searchForRootBackupFolder() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public List<ResponseSearch> searchForBackupFolders(String name, String unsyncedBackupFolderId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public boolean isFileInDirectory(String file, String directory) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public Map<String, ResponsePartialInfoCompact> createContainer(String name, String parentId, boolean shouldQueueCreatedSmartDriveBackupDirectory) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public String createMomentsContainer(String backupFolderId, String backupFolderName) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void setCustomProperties(String resourceId, int changeAutoUpload) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void storeSortOrder(String resourceId, SortOrder sortOrder) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void storeDisplayMode(String resourceId, int mode) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public ShareDetail performGetShare(String shareId) {
        throw new UnsupportedOperationException("not implemented yet and will never be");
    }

    @Override
    public void performSyncShares() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public ShareDetail performCreateShare(String resourceId, String role, String alias) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performDeleteShare(String shareId, String resourceId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestDeleteShares(List<String> shareIds, Set<String> resourceIds) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performUpdateShare(ShareDetail shareDetails) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public List<ResponseInfo> performFileSearch(String searchTerm, String resourceId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public String performCreateAlbum(String albumId) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public List<ResponseInfo> performGetAlbums(AlbumType filter) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public ResponseInfo performGetAlbumContents(String etag) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performDeleteResourcePermanently(String resourceId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performRemoveResourcesFromVirtualContainer(String etag, List<String> resourceIds) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public ResponsePagedSearch performGetPhotoTimeline(int offset, int length, Long day, TimelineSearchParams params) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public ResponseDailyAggregation performGetDailyAggregationPhotoTimeline(Long aggregationRangeStart, TimelineSearchParams params) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public ResponseGeoSearchSuggestionsAggregation getGeoSearchSuggestions(String query) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public ResponsePagedSearch performSearchLatestByCreationDateResource(String shareId) {
        throw new UnsupportedOperationException("not implemented and will never be");
    }

    @Override
    public void performCreateConnectedShare(ConnectedShare connectedShareRequest) {
        throw new UnsupportedOperationException("not implemented and will never be");
    }

    @Override
    public List<ResponseConnectedShare> performGetConnectedShares() {
        throw new UnsupportedOperationException("not implemented and will never be");
    }

    @Override
    public void performDeleteConnectedShares(String sharedFolderIds) {
        throw new UnsupportedOperationException("not implemented and will never be");
    }

    @Override
    public void performUpdateConnectedShare(ConnectedShare connectedShareRequest) {
        throw new UnsupportedOperationException("not implemented and will never be");
    }

    @Override
    public ResponseGeo performGetResourceGeo(String resourceId) {
        throw new UnsupportedOperationException("not implemented and will never be");
    }

    @Override
    public void performCoverPhotoAlbumUpdate(String albumId, String resourceId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /**
     * shutdownNow tries to interrupt the running operation and discards queued ones. The executor
     * is not reset to null, so later dispatch calls drop their operations.
     */
    public void shutdown() {
        if (executorService != null) {
            executorService.shutdownNow();
        }
    }

    /**
     * Mode 0 for every resource; loadContainer's display-mode supplier returns this value.
     */
    @Override
    public int getDisplayMode(String resourceId) {
        return 0;
    }
}
