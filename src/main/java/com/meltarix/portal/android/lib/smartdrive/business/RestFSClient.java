package com.meltarix.portal.android.lib.smartdrive.business;

import android.database.Cursor;
import android.net.Uri;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.request.SmartDriveException;
import com.meltarix.portal.android.lib.smartdrive.utils.UploadFile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This interface exposes all requests which can be done to the RESTFS and which are not atomic requests.
 * Means, this interfaces hides internal tasks which and which can be a combination of multiple atomic requests to the
 * remote server or a combination or tasks which are done locally (for example directly operating in the database).
 *
 * We defined the following rules for the naming of methods of this interface:
 * - perform* : Means that we directly perform network requests without filling the internal request queue first and wait until the
 *              request done. These are considered as a combination of multiple requests / tasks.
 * - request* : Means indirectly fill the request queue in order to perform outstanding tasks
 * - load*    : Means loading data from the database and performing a potential outstanding sync
 *              from remote (when the {@code RETAIN_LOADER} is not set)
 *
 *
 * Looking for a request which performs a smaller part of the logic findable in one place, take a look at
 * {@link com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator}.
 */
public interface RestFSClient {


    /**
     * The values allowed for display mode parameters are checked only by lint at compile time and
     * are not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DISPLAY_MODE_LIST, DISPLAY_MODE_GRID})
    @interface DisplayMode {}
    int DISPLAY_MODE_LIST = 0;
    int DISPLAY_MODE_GRID = 1;

    /**
     * These values are resource_info column names and are meant to be passed to generateOrderBy.
     */
    String SORT_ORDER_MODIFICATION_DATE = "modificationMillis";
    String SORT_ORDER_NAME = "name";
    String SORT_ORDER_SIZE = "size";

    /**
     * Performs the following steps:
     * 1) retrieving the eTag root resource and all aliases of the /users/{login}/fs endpoint
     * 2) store this information as whole
     * 3) sync the whole file system starting at the root resource
     * 4) returing the aliases for {@code Userinfo/Aliases}; this will allow the user to access the
     *    shared resource without knowing separate logic
     * E.g. inside the {@code CustomRestFromClient} the returned internal key of the resource
     * is the resource id instead of URI in order to perform all request against resource ids instead of URIs.
     *
     * @return all aliases for the user
     */
    Userinfo.Aliases getAliases();

    /**
     * An internally used getter for obtaining the eTag of the root resource. Does not do a background request.
     */
    String getRootETag();

    /**
     * Performs a request for the all resource information (e.g. including for all children the
     * names and sizes) for
     * Then the logic performs an asynchronous sync for all resources which contains a different eTag
     * than the eTag currently stored inside the database.
     * Means:
     * 1) call the endpoint /users/{login}/fs/resources/{resource_id}?scope=all (only values as names and sizes
     *    so part info)
     * 2) collecting all eTags of the children
     * 3) requesting a sync of all children which contains a different eTag than stored in the database
     * @param resourceId the resource key (this is the resource id, uri not supported) to be loaded
     * @param sortBy to be used on the received children of the resource
     * @param displayMode currently reworked values are stored
     * @throws  SmartDriveHttpException
     */
    void performContainerSync(String resourceId, @Nullable String sortBy, @DisplayMode int displayMode)
            throws SmartDriveException;

    /**
     * Performs a container sync for the resource given by {@code cursor}.
     * @param cursor pointing to the resource to be synced
     * @param displayMode the display mode to be used
     * @throws SmartDriveException when request or sync cannot be handled
     */
    void performContainerSync(Cursor cursor, int displayMode) throws SmartDriveException;

    /**
     * @return an uri observing changes (insertions, deletions, updates) of all resources directly
     * contained in the resource with key {@code resourceId}. Handles a {@code LoaderManager#initLoader}
     * internal in order to ensure that the loader yields new values as soon as new data within the
     * database was changed.
     * If the display mode, which is determined with the {@code resourceId} was not set before, we
     * use the default constant value {@code #DISPLAY_MODE_LIST}
     */
    Uri getContainerContentUri(String resourceId);

    /**
     * Stores the parameter {@code displayMode}, which becomes effective in all upcoming requests involving
     * the resource with the parameter {@code resourceId}.
     * @param resourceId the id of a container where children should be sorted according to {@code sortOrder}
     * @param displayMode the display mode (in the form of a potential {@code DISPLAY_MODE_*}) to be used
     */
    void storeDisplayMode(String resourceId, @DisplayMode int displayMode);

    /**
     * Returns the current effective display mode for the resource with parameter {@code resourceId}.
     * @param resourceId for which to search the current effective display mode
     * @return the effective used display mode, in the form of {@code DISPLAY_MODE_*} defaults to
     * {@code DISPLAY_MODE_LIST} if no specific display mode for parameter {@code resourceId} was stored previously.
     * @see #storeDisplayMode(String, int)
     */
    @DisplayMode int getDisplayMode(String resourceId);

    /**
     * Stores a specific sort order for the resource with parameter {@code resourceId}
     * @param resourceId the id of a container where children should be sorted according to {@code sortOrder}
     * @param sortOrder the sort order (in the form of a potential {@code SORT_ORDER_*}) to be used
     */
    void storeSortOrder(String resourceId, String sortOrder);

    /**
     * Returns the current effective sort order for the resource with parameter {@code resourceId}.
     * @param resourceId for which to search the current effective sort order
     * @return the effectively used sort order, in the form of {@code SORT_ORDER_*},
     * defaults to {@code SORT_ORDER_NAME} if no specific sort order for parameter {@code resourceId} was stored previously.
     * @see #storeSortOrder(String, String)
     */
    String getCurrentSortOrder(String resourceId);

    /**
     * Generates a sort statement (which can be directly used within the parameter {@code sortOrder}
     * in a database query to sort and order by ascending. Intended to be used with the values
     * {@code SORT_ORDER_(NAME|SIZE|MODIFICATION_DATE)}.
     * In order to provide also providing those generated and sorted sort statements in our rest client,
     * use e.g. the {@code com.meltarix.android.pcl.sdk.http.loader.PclUriRequest.Builder#sortBy(String)}
     * method
     * @param sortingDimension on which to sort (i.e. resource entity property)
     * @return a string, which can be used directly inside a SQLite query
     */
    String generateOrderBy(String sortingDimension);

    /**
     * Performs a synchronous copy request.
     * This means this method performs a blocking request against smart drive resources endpoint
     * (executes the request directly in calling thread, does not fill the request queue!)
     * and returns when the action was completed. Upon completion of the operation all changes
     * to the resource hierarchy are directly written to the SQLite database. Throws a
     * {@code SmartDriveHttpException} ir an error occurs.
     * In order to perform the request in a fast way, no additional sync of all children will be
     * triggered. It is assumed that that the caller himself knows the state of the system the
     * process continues in and possible performs a following sync request.
     *
     * @param       resourceIds to be copied
     * @param       destinationId where the resources to copy to
     * @param       conflictResolution if resources with same names occur
     * @throws      com.meltarix.portal.android.lib.smartdrive.request.SmartDriveHttpException on any error
     */
    void requestCopy(String[] resourceIds, String destinationId,
                     TargetOperationConflictResolution conflictResolution);

    /**
     * Performs a synchronous move request.
     * This means this method performs a blocking request against smart drive move endpoint
     * (executes the request directly in calling thread, does not fill the request queue!)
     * and returns when the action was completed. Upon completion of the operation all changes
     * to the resource hierarchy are directly written to the SQLite database. Throws a
     * {@code SmartDriveHttpException} ir an error occurs.
     * In order to perform the request in a fast way, no additional sync of all children will be
     * triggered. It is assumed that that the caller himself knows the state of the system the
     * process continues in and possible performs a following sync request.
     *
     * @param targetId resource id to which move type resource
     * @param resourceIds resource id to move
     * @param itemParentId id of the witem parent to which item to move
     * @param conflictResolution conflict resolution if resource with the same name occur
     * @throws      com.meltarix.portal.android.lib.smartdrive.request.SmartDriveHttpException on any error
     */
    void requestMove(String targetId, String[] resourceIds, String itemParentId,
                     TargetOperationConflictResolution conflictResolution);

    /**
     * Performs a synchronous create container request.
     * This means this method performs a blocking request against smart drive resources endpoint
     * (executes the request directly in calling thread, does not fill the request queue!)
     * and returns when the action was completed. Upon completion of the operation all changes
     * to the resource hierarchy are directly written to the SQLite database. Throws a
     * {@code SmartDriveHttpException} ir an error occurs.
     * In order to perform the request in a fast way, no additional sync of all children will be
     * triggered. It is assumed that that the caller himself knows the state of the system the
     * process continues in and possible performs a following sync request.
     *
     * @param parentId id of the parent
     * @param name of the container
     * @return responsePartialInfoCompact See{@link com.meltarix.portal.android.lib.smartdrive.business.ResponsePartialInfoCompact}
     * @throws      com.meltarix.portal.android.lib.smartdrive.request.SmartDriveHttpException on any error
     */
    Map<String, ResponsePartialInfoCompact> createContainer(String parentId, String name) throws SmartDriveException;

    /**
     * Performs a synchronous set custom properties request
     * This means this method performs a blocking request against smart drive resources endpoint
     * (executes the request directly in calling thread, does not fill the request queue!)
     * and returns when the action was completed. Upon completion of the operation all changes
     * to the resource hierarchy are directly written to the SQLite database. Throws a
     * {@code SmartDriveHttpException} ir an error occurs.
     * @param resourceId which should be updated with the property
     * @param keepOffline (1) if file need to be offline (0) otherwise
     * @throws      com.meltarix.portal.android.lib.smartdrive.request.SmartDriveHttpException on any error
     */
    void setCustomProperties(String resourceId, int keepOffline) throws SmartDriveException ;

    /**
     *
     * Requesting a bulk sync for the file system or a directory and all it's descendants.
     * The information fetched is most meta like passed to the UI (means no file content data).
     * The original commands do the following (depending on if the system or one directory is refreshed):
     * 1) retrieving the eTag root resource and all aliases of the /users/{login}/fs endpoint
     *    (only if the entire system is synced)
     * 2) store this information as whole
     * 3) and sync the whole file system starting at the root resource or the given directory
     *
     * This command asynchronously requests actual meta information of the directory to the
     * specified {@code initialProgressListener} and updates the meta data in the custom store.
     * The initially cached data is passed in plus the subsequent updates.
     *
     * @param containerId the key of the container restfs resource, if null sync is performed on
     *                    all resources
     * @param containerEtag the eTag of the current container if available, can be null
     * @throws SmartDriveException when request or sync cannot be handled
     */
    void requestContainerSync(String containerId, @Nullable String containerEtag) throws SmartDriveException;

    /**
     * Fetches meta information (title, size, etag) for the given {@code aResourceKey}.
     * If you want to sync a whole system or directory / leaf call {@link #performContainerSync(String, String, int)} instead
     *
     * @param aResourceKey the key of a the specific restfs fs resource
     * @param aResourceEtag the eTag of the resource if possible
     */
    void requestResourceSync(String aResourceKey, @Nullable String aResourceEtag);

    /**
     * @param resourceId the resource key (this is the resource id, uri not supported) to be sync
     * @param resourceETag the internal restfs etag of the resource, if null a download request is
     *                     always started
     * @param directoryId the resource key (this is the resource id, uri not supported) of the
     *                    directory the resource belongs to
     * @return a ResponseInfo containing all meta information for the given resource
     *
     * @throws SmartDriveException when request or sync cannot be handled
     */
    ResponseInfo performResourceSync(String resourceId, @Nullable String resourceETag, @Nullable String directoryId) throws SmartDriveException;

    /**
     * @param resourceId the resource key (this is the resource id, uri not supported) to be sync
     * @param resourceETag the internal restfs etag of the resource, if null a download request is
     *                     always started
     * @return a ResponseInfo containing all meta information for the given resource
     *
     * @throws SmartDriveException when request or sync cannot be handled
     */
    ResponseInfo performResourceSync(String resourceId, @Nullable String resourceETag) throws SmartDriveException;

    /**
     * @param resourceId the key of the container restfs resource, if null sync is performed on
     *                    all resources
     * @param containerETag the internal restfs etag of the container resource, if null a resource
     *                      download request is always performed
     * @return a ResponseInfo containing all meta information for the given container
     * @throws SmartDriveException when request or sync cannot be handled
     */
    ResponseInfo performContainerSync(String resourceId, @Nullable String containerETag) throws SmartDriveException;

    /**
     * Returns an upload URI for the file under parentId. When createUriIfNeeded is set a missing
     * URI may be created, and ignoreCached skips any stored value.
     */
    String performRefreshUploadUriForFile(String parentId, UploadFile file, boolean createUriIfNeeded, boolean ignoreCached) throws SmartDriveException;

    /**
     * Same as performRefreshUploadUriForFile, but the target is given by a numeric resource id.
     */
    String performRefreshUploadUriForResourceId(String parentId, long resourceId, boolean createUriIfNeeded, boolean ignoreCached) throws SmartDriveException;

    /**
     * This operation executes a upload request by peforming pre-uploads by it's own (e.g. no multipart upload). Returns after the proces.
     *
     * A multipart upload is not split into smaller pieces.
     *
     * Upon completion of the request all changes to the resource hierarchy are directly written to the SQLite database.
     * Throws a {@link com.meltarix.portal.android.lib.smartdrive.request.SmartDriveHttpException} if an error occurs.
     * @param containerId under which the new file should be created
     */
    void performUploadByUri(String fileNameScheme, Uri fileUri, String containerId) throws SmartDriveException;

    /**
     * Delete action, puts the item to trash can.
     * @param resourceKeys Target ID to move files to (trash)
     * @param containerId from where resources should be moved
     */
    void requestMoveToTrash(String containerId, String[] resourceKeys);

    /**
     * Delete action, purges recycle bin.
     */
    void requestEmptyTrash();

    /**
     * Delete from trash action
     * @param resourceKey key of the resource to be deleted from trash
     */
    void requestDeleteFromTrash(String containerId, String resourceKey);

    /**
     * Performs a search request on the RestFS for a backup folder with the provided {@link Device}.
     *
     * @param deviceDcrc of the {@link Device}.
     * @return {@link List<com.meltarix.portal.android.lib.smartdrive.business.SearchResponse>}.
     * @throws SmartDriveException will be thrown in case of an http error.
     */
    List<SearchResponse> searchForBackupFolders(@NonNull final String deviceDcrc, @NonNull final String resourceId) throws SmartDriveException;

    /**
     * Performs a search request on the RestFS for a backup root folder with the provided {@link Device}.
     *
     * @return {@link List<com.meltarix.portal.android.lib.smartdrive.business.SearchResponse>}.
     * @throws SmartDriveException will be thrown in case of an http error.
     */
    List<SearchResponse> searchForRootBackupFolder() throws SmartDriveException;

    /**
     * Rename action.
     * @param resourceKey key of the resource to be renamed
     */
    void requestRename(String parentKey, String resourceKey, String newName);

    void requestCreateContainer(String ppr, String name);

    /**
     * Delete action for local files.
     * @param resourceKeys keys of the resources whose local files should be deleted
     * @param containerId from where resources should be deleted
     */
    void requestDeleteLocalFiles(Set<String> resourceKeys, String containerId);

    /**
     * Returns a loader over the stored children of resourceKey.
     */
    Loader<Cursor> loadContainer(String resourceKey);


    /**
     * Checks if file exists in provided folder and same file hash is available.
     *
     * @param filePath to be checked in server.
     * @param md5 for which file should be checked.
     * @return true if the file with the same md5 is already on the server, false otherwise.
     * @throws SmartDriveException will be thrown in case of an http error.
     */
    boolean isFileInResource(@NonNull String filePath, @NonNull String md5) throws SmartDriveException;

    /**
     * Returns a loader over resources marked keep offline.
     */
    Loader<Cursor> loadOfflineFiles();

    /**
     * Exposes the communicator that performs the individual atomic requests this client combines.
     */
    SmartDriveCommunicator getSmartDriveCommunicator();

}
