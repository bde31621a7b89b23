/*
 * Routes RestFS requests through a SmartDriveCommunicator, which supplies the context and account
 * id and executes each operation. Container contents are read through a CursorLoader on a
 * per-account container URI. Container listing and container creation are queued on a lazily
 * created single-thread executor and post a success event on the EventBus when they finish.
 * Resource sync and upload by URI run synchronously on the caller's thread. An upload first
 * validates the file name, then asks the server for an upload URI (retrying once on a conflict),
 * and then transfers the content. After shutdown(), queued requests are no longer accepted.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.database.Cursor;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.event.OperationFinishedEvent;
import com.meltarix.portal.android.lib.smartdrive.request.ErrorType;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractOptimisticOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.CreateContainerOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.CreateFilesFromExternalUrisOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.GetResourceOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.ListOperation;
import com.meltarix.portal.android.lib.smartdrive.request.restfs.UploadByUriOperation;
import com.meltarix.portal.android.lib.smartdrive.utils.UploadFile;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.WinNameValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Slim RestFSClient implementation with basics.
 */
public class SlimRestFSClientImpl implements RestFSClient {

    /**
     * Shared by every method: it provides the Android context and the account id, and it performs
     * each operation, whether queued or synchronous.
     */
    private final SmartDriveCommunicator mSmartDriveCommunicator;
    /**
     * Stays null until the first dispatch. Once shutdown() has run it is not recreated, because
     * dispatch only creates a new executor when this field is null.
     */
    private ExecutorService mExecutor;

    public SlimRestFSClientImpl(SmartDriveCommunicator communicator) {
        mSmartDriveCommunicator = communicator;
    }

    @Override
    public Loader<Cursor> loadContainer(String containerResourceId) {
        // The loader queries the same URI that requestContainerSync later uses as its notification
        // URI. It passes no projection or selection and uses the fixed order from
        // getCurrentSortOrder, which ignores its argument, so null is passed.
        Uri containerContentUri = getContainerContentUri(containerResourceId);
        return new CursorLoader(mSmartDriveCommunicator.getContext(), containerContentUri, null, null, null,
                getCurrentSortOrder(null));
    }

    @Override
    public void requestResourceSync(String id, String eTag) {

    }

    @Override
    public String getRootETag() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public Loader<Cursor> loadOfflineFiles() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public String generateOrderBy(String sortOrder) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public Uri getContainerContentUri(String id) {
        // Runs before getURI on every call, so the base URIs are initialised with the
        // communicator's context before the account URI is read.
        Contract.initBaseUris(mSmartDriveCommunicator.getContext());
        // appendEncodedPath does not escape its argument, so the id must already be URI-safe. For
        // example, id "abc" yields the account's base URI followed by "/container/abc".
        return Contract.getURI(getAccountId()).buildUpon().appendEncodedPath("container").appendEncodedPath(id).build();
    }

    @Override
    public void requestContainerSync(String id, String eTag) throws SmartDriveException {
        ListOperation listOperation = new ListOperation(id, eTag, getAccountId(), new File(""));
        // Uses the URI that loadContainer queries, so the sync notification is aimed at that
        // container's loader query.
        listOperation.setNotificationOnSyncURI(getContainerContentUri(id));
        // Returns as soon as the operation is queued. Failures during execution are logged on the
        // worker thread and are not passed back to this caller.
        dispatch(listOperation);
    }

    /**
     * Runs one operation at a time, in submission order, on the shared worker thread.
     */
    private void dispatch(final AbstractRestFSOperation operation) {
        if (mExecutor == null) {
            mExecutor = Executors.newSingleThreadExecutor();
        }
        // After shutdown() the executor reports isShutdown, so any later operations are dropped
        // without an error or an event.
        if (!mExecutor.isShutdown()) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Optimistic operations use a separate request path on the communicator;
                        // all other operations use performOperation.
                        if (operation instanceof AbstractOptimisticOperation) {
                            mSmartDriveCommunicator.performOptimisticOperationRequest((AbstractOptimisticOperation) operation);
                        } else {
                            mSmartDriveCommunicator.performOperation(operation);
                        }
                        // Posted only after the operation succeeds. When a SmartDriveException
                        // occurs, only the log entry below is written and no event is posted.
                        EventBus.getDefault().post(OperationFinishedEvent.createSuccess(operation));
                    } catch (SmartDriveException e) {
                        Timber.e(e, e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public ResponseInfo performResourceSync(String id, String eTag) throws SmartDriveException {
        // Delegates with a null virtual name.
        return performResourceSync(id, eTag, null);
    }

    @Override
    public ResponseInfo performResourceSync(String id, String eTag, String virtualName) throws SmartDriveException {
        // Runs synchronously on the calling thread, so the result can be read right after
        // performOperation returns.
        GetResourceOperation getResourceOperation = new GetResourceOperation(id, eTag, virtualName, getAccountId(), new File(""));
        getResourceOperation.setNotificationOnSyncURI(getContainerContentUri(id));
        mSmartDriveCommunicator.performOperation(getResourceOperation);
        return getResourceOperation.getResult();
    }

    @Override
    public ResponseInfo performContainerSync(String id, String eTag) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performContainerSync(String id, String eTag, int syncType) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void performContainerSync(Cursor containerCursor, int syncType) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /* file system operations ************************************************************************************************** */
    @Override
    public void requestMoveToTrash(String seedFolderName, String[] files) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestEmptyTrash() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestDeleteFromTrash(String resourceKey, String resourceRev) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestDeleteLocalFiles(Set<String> selectedFileResourceIds, String containerResourceId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestRename(String factor, String resourceKey, String resourceRev) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestCreateContainer(String ppr, String name) {
        // Queued on the worker thread like a container sync, so completion is reported through
        // OperationFinishedEvent rather than a return value.
        dispatch(new CreateContainerOperation(ppr, name, getAccountId()));
    }

    @Override
    public void requestCopy(String[] resourceIds, String targetContainerResourceKey, TargetOperationConflictResolution conflictResolution) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void requestMove(String sourceContainerResourceKey, String[] resourceIds, String targetContainerResourceKey, TargetOperationConflictResolution conflictResolution) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public Userinfo.Aliases getAliases() {
        // A static lookup on the communicator class, not on this instance's communicator.
        return SmartDriveCommunicator.getAliases();
    }

    @Override
    public String performRefreshUploadUriForFile(String containerResourceId, UploadFile uploadFile, boolean retry, boolean findByResourceKey) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public String performRefreshUploadUriForResourceId(String resourceId, long resourceRev, boolean performPropertyPatch, boolean retry) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public SmartDriveCommunicator getSmartDriveCommunicator() {
        return mSmartDriveCommunicator;
    }

    @Override
    public void performUploadByUri(String cppResourceKey, Uri backup, String uploadFileName) throws SmartDriveException {
        // The name is checked before any request is made. An invalid name throws NAME_NOT_VALID
        // with the name in quotes in the message.
        if (WinNameValidator.getFileNameValidation(uploadFileName) != WinNameValidator.FileNameValidation.VALID) {
            throw new SmartDriveException(ErrorType.NAME_NOT_VALID, "'" + uploadFileName + "' is not a valid filename");
        }
        // The first attempt passes retry=false, so requestUpload can make at most one further
        // attempt after a conflict.
        final Uri targetUri = requestUpload(cppResourceKey, uploadFileName, false);
        // The server-issued target URI is the destination, and backup is the local source URI
        // whose content is sent.
        final UploadByUriOperation uploadByUri = new UploadByUriOperation(targetUri, backup, getAccountId());
        mSmartDriveCommunicator.performOperation(uploadByUri);
    }

    /**
     * Requests an upload uri for the given file name in the given container.
     * @param cppResourceKey resource key of the target container.
     * @param uploadFileName name of the file to upload.
     * @param retry whether this call is already the retry after a conflict.
     * @return the upload uri.
     * @throws SmartDriveException if no upload uri could be obtained.
     */
    private Uri requestUpload(String cppResourceKey, String uploadFileName, boolean retry) throws SmartDriveException {
        // Only one name is sent, so at most one upload URI is expected in return.
        final List<String> fileNames = new ArrayList<>(Arrays.asList(uploadFileName));
        final CreateFilesFromExternalUrisOperation requestUriForUri = new CreateFilesFromExternalUrisOperation(cppResourceKey, fileNames, retry, getAccountId());
        mSmartDriveCommunicator.performOperation(requestUriForUri);

        // Keyed by file name. A name the server rejects as conflicting gets no entry here.
        final Map<String, Uri> uploadUris = requestUriForUri.getUploadUris();

        // Exactly one entry means the single requested name was accepted, so its URI is returned.
        if (uploadUris.size() == 1) {
            return uploadUris.values().iterator().next();
        } else {
            // Any other size of upload-URI map with no conflicted files has no known cause, so it
            // ends in UNKNOWN.
            if (requestUriForUri.getConflictedFiles().isEmpty()) {
                throw new SmartDriveException(ErrorType.UNKNOWN);
            }

            // Example: the first call returns no URI and one conflicted file, so this method
            // recurses with retry=true. If that second call gets one URI, the URI is returned; if
            // it conflicts again, HTTP_CONFLICT is thrown. Recursion never goes deeper than two
            // calls.
            if (retry) {
                throw new SmartDriveException(ErrorType.HTTP_CONFLICT);
            } else {
                //call again, but force a retry
                return requestUpload(cppResourceKey, uploadFileName, true);
            }
        }
    }

    /**
     * Read from the communicator on each call rather than cached.
     */
    private AccountId getAccountId() {
        return mSmartDriveCommunicator.getAccountId();
    }

    @Override
    public List<SearchResponse> searchForRootBackupFolder() throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public List<SearchResponse> searchForBackupFolders(String key, String condition) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public boolean isFileInResource(String resourceKey, String appMetaString) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public Map<String, ResponsePartialInfoCompact> createContainer(String factor, String appMetaString) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void setCustomProperties(String factor, int property) throws SmartDriveException {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void storeSortOrder(String containerId, String sortOrder) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public void storeDisplayMode(String containerId, int displayMode) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public int getDisplayMode(String containerId) {
        throw new UnsupportedOperationException("not implemented yet");
    }

    /**
     * shutdownNow interrupts the running operation and discards queued ones. The executor is not
     * reset, so later dispatches are dropped.
     */
    public void shutdown() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
    }

    @Override
    public String getCurrentSortOrder(String containerId) {
        // containerId is ignored. Rows are sorted by resourceType, then by upper-cased name using
        // Android's LOCALIZED collation, so names sort case-insensitively for the device locale.
        return "resourceType ASC, UPPER(name) COLLATE LOCALIZED ASC";
    }

}
