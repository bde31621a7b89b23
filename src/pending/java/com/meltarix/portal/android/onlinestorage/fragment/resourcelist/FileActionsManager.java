/*
 * Carries out the file-list actions: rename, delete or trash, new folder, copy, move, download,
 * and upload of picked files or a taken photo. Each action becomes a call on the selected
 * account's REST client, the transfer helper or the UI manager. Most actions first run the UI
 * manager's connection check and go on only when it returns true. The folder that every action
 * works on is read from the navigation manager's current breadcrumb at call time, while trash
 * detection uses the root breadcrumb. Copy, move and add requests come back from
 * TargetOperationActivity through triggerOperation. Copy and move then pass a same-folder check
 * and a name-conflict count before they either run or open a conflict dialog.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.CopyOperationPerformer;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.MoveOperationPerformer;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.TargetOperationConflictResolution;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ContentState;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerSection;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;
import com.meltarix.portal.android.onlinestorage.utils.IntentResolver;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Performs possible actions by FileBrowser.
 */
public class FileActionsManager {

    static final int CODE_DOWNLOAD = 102;
    public static final int CODE_PICK_FILE = 101;

    /**
     * Injected fields are filled by the application component's inject call at the end of the
     * constructor, so they stay null until construction finishes; they are package-private so the
     * members injector can assign them directly.
     */
    @Inject
    RxCommandExecutor rxCommandExecutor;
    @Inject
    TransferHelper transferHelper;
    @Inject
    Context context;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    Tracker tracker;
    @Inject
    AndroidPermissions androidPermissions;
    @Inject
    OnlineStorageAccountManager onlineStorageAccountManager;

    /**
     * Collaborators supplied by the owning screen; since the current folder is looked up on each
     * call, actions follow navigation without this object being recreated.
     */
    private final NavigationManager navigationManager;
    private final UiManager uiManager;
    private final ContentManager contentManager;

    public FileActionsManager(NavigationManager navigationManager,
                              UiManager uiManager, ContentManager contentManager) {
        this.navigationManager = navigationManager;
        this.uiManager = uiManager;
        this.contentManager = contentManager;
        // Injection runs after the final fields are set and nothing before it reads an injected
        // field.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Checks the new name against the other items in the current folder while excluding the
     * renamed item itself, so renaming an item to its existing name is not a conflict. A conflict
     * only shows a snackbar and sends nothing; otherwise the connection check decides whether the
     * rename request goes out.
     */
    void onRename(final String resourceKeyToRename, final String newName) {
        if (ResourceHelper.hasNameConflictsExcludingSelf(context.getContentResolver(),
                navigationManager.getCurrentBreadcrumbSegment().resourceId,
                resourceKeyToRename, newName, getAccountId())) {
            uiManager.displaySnackbar(context.getString(R.string.cloud_error_item_name));
        } else {
            boolean isConnectionStatusOK = uiManager.performConnectionStateCheckAndShowSnackbar();
            if (isConnectionStatusOK) {
                getClient().requestRename(resourceKeyToRename, navigationManager.getCurrentBreadcrumbSegment().resourceId, newName);
            }
        }
    }

    /**
     * Inside trash with everything selected, the empty-trash dialog replaces per-item requests;
     * with a partial selection one delete-from-trash request is sent per resource. Outside trash,
     * all selected keys go in a single move-to-trash request.
     */
    public void delete(Set<Resource> resources, boolean areAllResourcesSelected) {
        if (isInsideTrash()) {
            if (areAllResourcesSelected) {
                uiManager.showEmptyTrashDialog();
            } else {
                for (Resource resource : resources) {
                    getClient().requestDeleteFromTrash(
                            resource.getResourceId(), navigationManager.getCurrentBreadcrumbSegment().resourceId);
                }
            }
        } else {
            final String parentKey = navigationManager.getCurrentBreadcrumbSegment().resourceId;
            // The list is switched to the loading state before the trash request is issued.
            contentManager.setContentState(ContentState.LOADING_FROM_DB);
            getClient().requestMoveToTrash(parentKey, ResourceBasic.getArrayOfResKeys(resources));
        }
    }

    /**
     * Compares the root breadcrumb rather than the current one, so any folder below the trash root
     * also counts as inside trash.
     */
    private boolean isInsideTrash() {
        return SmartDriveCommunicator.getAliases().getTrash()
                .equals(navigationManager.getRootBreadcrumbSegment().resourceId);
    }

    /**
     * The CREATE_NEW_FOLDER event is tracked only after the request is issued, so attempts blocked
     * by a name conflict or a failed connection check are not counted.
     */
    void onCreateFolder(final String parentResourceId, final String newName) {
        if (ResourceHelper.hasNameConflicts(context.getContentResolver(), navigationManager.getCurrentBreadcrumbSegment().resourceId, newName, getAccountId())) {
            uiManager.displaySnackbar(context.getString(R.string.cloud_error_item_name));
        } else {
            boolean isConnectionStatusOK = uiManager.performConnectionStateCheckAndShowSnackbar();
            if (isConnectionStatusOK) {
                getClient().requestCreateContainer(parentResourceId, newName);
                tracker.callTracker(TrackerSection.CREATE_NEW_FOLDER);
            }
        }
    }

    List<Uri> getUris(Intent result) {
        return IntentResolver.getUris(result);
    }

    /**
     * Name-validation callbacks; each one only shows a snackbar and sends no request.
     */
    void onNameIsNull() {
        uiManager.displaySnackbar(context.getString(R.string.cloud_error_empty_name_not_allowed));
    }

    void onNameNotValid() {
        uiManager.displaySnackbar(context.getString(R.string.cloud_name_not_valid));
    }

    void onNameTooLong() {
        uiManager.displaySnackbar(context.getString(R.string.cloud_name_too_long));
    }

    /**
     * Responsible for getting the REST client of the selected account.
     *
     * @return {@link com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.RestFSClient}
     */
    public RestFSClient getClient() {
        // Resolved on every call from whichever account is selected now, so an account switch
        // affects the very next action.
        return onlineStorageAccountManager.getSelectedAccount().getRestFsClient();
    }

    private AccountId getAccountId() {
        return onlineStorageAccountManager.getSelectedAccountId();
    }


    /**
     * At the root there is no folder to upload into, so the single photo URI goes to the target
     * picker; otherwise it is uploaded straight into the current folder with the same flags as a
     * picked file.
     */
    protected void onPhotoTaken(BaseResourceListFragment fragment, Uri photoUri) {
        List<Uri> photoUriList = new ArrayList<>(1);
        photoUriList.add(photoUri);
        if (navigationManager.isRoot()) {
            fragment.startActivity(TargetOperationActivity.getAddIntent(fragment.requireActivity(), photoUriList));
        } else {
            final String targetFolder = navigationManager.getCurrentBreadcrumbSegment().resourceId;
            uiManager.uploadOrShowConflicts(
                    targetFolder,
                    photoUriList,
                    false,
                    onlineStorageAccountManager.getSelectedAccountId(),
                    false);
        }
    }

    /**
     * A null result is logged and ignored. A permission request is made only when the first URI is
     * unreadable and general read permission is also missing; otherwise the root opens the target
     * picker and any other folder uploads directly.
     */
    void onFilePicked(BaseResourceListFragment fragment, Intent data) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("FileActionsManager: FilePicked", "action"));
        if (data != null) {

            List<Uri> uris = getUris(data);
            if (!hasReadPermissionForUri(uris) && !androidPermissions.isReadPermissionGranted()) {
                fragment.requestPermission(AndroidPermissions.readPermissions, 3);
            } else if (navigationManager.isRoot()) {
                Intent intentForTargetPicker = new Intent(context, TargetOperationActivity.class);
                // When the result carries the cache-data-type extra, only that extra is forwarded
                // and the stream URIs are not attached.
                if (data.hasExtra("INTENT_EXTRA_CACHE_DATA_TYPE")) {
                    intentForTargetPicker.putExtra("INTENT_EXTRA_CACHE_DATA_TYPE", data.getSerializableExtra("INTENT_EXTRA_CACHE_DATA_TYPE"));
                } else {
                    // The cast requires getUris to return an ArrayList, which
                    // putParcelableArrayListExtra needs.
                    intentForTargetPicker.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList<Uri>) getUris(data));
                }
                // The "add" operation string is what triggerOperation later matches to route the
                // picked files to triggerAdd.
                intentForTargetPicker.putExtra("operation", "add");
                fragment.startActivity(intentForTargetPicker);
            } else {
                final String targetFolder = navigationManager.getCurrentBreadcrumbSegment().resourceId;
                List<Uri> uriList = getUris(data);
                uiManager.uploadOrShowConflicts(targetFolder, uriList, false, onlineStorageAccountManager.getSelectedAccountId(), false);
            }
        } else {
            Timber.e("data == null, aborting...");
        }
    }

    /**
     * Only the first URI is checked. A null or empty list, or a null first entry, yields true; for
     * example [null, uri] returns true without uri being checked.
     */
    private boolean hasReadPermissionForUri(List<Uri> uris) {
        if (uris != null && !uris.isEmpty() && uris.get(0) != null) {
            return FileUtils.hasPermissionToReadUri(context, uris.get(0));
        }
        return true;
    }

    /**
     * Returns whether the action went ahead; on false the connection check has already shown its
     * snackbar. The crash breadcrumb and tracking are recorded only after the check passes.
     */
    boolean onActionRename(Resource resource) {
        boolean isConnectionStatusOK = uiManager.performConnectionStateCheckAndShowSnackbar();
        if (isConnectionStatusOK) {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("FileActionsManager: Rename", "action"));
            tracker.callTracker(TrackerSection.ITEM_RENAME);
            uiManager.showRenameDialog(resource, this.navigationManager.getCurrentBreadcrumbSegment().resourceId);

            return true;
        }

        return false;
    }

    boolean onActionDelete(Set<Resource> resources, int allItemsCount) {
        boolean isConnectionStatusOK = uiManager.performConnectionStateCheckAndShowSnackbar();
        if (isConnectionStatusOK) {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("FileActionsManager: Delete", "action"));
            tracker.callTracker(TrackerSection.ITEM_DELETE);

            // All are selected when the counts match; for example 4 chosen of 4 listed gives true,
            // and 3 of 4 gives false. An empty set with an empty list also gives true.
            boolean areAllSelected = allItemsCount == resources.size();
            delete(resources, areAllSelected);

            return true;
        }

        return false;
    }

    boolean onActionCopy(BaseResourceListFragment fragment, Set<Resource> resources) {
        boolean isConnectionStatusOK = uiManager.performConnectionStateCheckAndShowSnackbar();
        if (isConnectionStatusOK) {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("FileActionsManager: Copy", "action"));
            tracker.callTracker(TrackerSection.ITEM_COPY);
            // Copy only opens the target picker with the current folder as the source; the actual
            // copy runs later through triggerOperation.
            TargetOperationActivity.startActivityForCopy(fragment, resources, this.navigationManager.getCurrentBreadcrumbSegment().resourceId, false);

            return true;
        }

        return false;
    }

    boolean onActionMove(BaseResourceListFragment fragment, Set<Resource> resources) {
        boolean isConnectionStatusOK = uiManager.performConnectionStateCheckAndShowSnackbar();
        if (isConnectionStatusOK) {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("FileActionsManager: Move", "action"));
            tracker.callTracker(TrackerSection.ITEM_MOVE);
            TargetOperationActivity.startActivityForMove(fragment, resources, this.navigationManager.getCurrentBreadcrumbSegment().resourceId);

            return true;
        }

        return false;
    }

    /**
     * Returns false without any request when the fragment has no activity. Without write
     * permission it requests it and returns false, so the caller treats the download as not
     * started.
     */
    boolean onActionDownload(BaseResourceListFragment fragment, Set<Resource> resources) {
        if (fragment.getActivity() == null) {
            return false;
        }
        if (androidPermissions.isWritePermissionGranted()) {
            CrashInfo.addBreadcrumb(new GenericBreadcrumb("FileActionsManager: Download", "action"));
            tracker.callTracker(TrackerSection.ITEM_DOWNLOAD);
            transferHelper.startDownload(resources);

            return true;
        }
        fragment.requestPermission(new String[] {AndroidPermissions.writePermission}, 2);

        return false;
    }

    public UiManager getUiManager() {
        return uiManager;
    }

    /**
     * Dispatches on the activity's operation string after the connection check; "copy_auto_rename"
     * is a copy that creates duplicates, and unknown strings do nothing.
     */
    public void triggerOperation(TargetOperationActivity activity) {
        boolean isConnectionStatusOK = uiManager.performConnectionStateCheckAndShowSnackbar();
        if (isConnectionStatusOK) {
            if ("copy".equals(activity.getOperation())) {
                triggerCopy(activity.getSourceContainer(), activity.getIntentSources(), false);
            } else if ("copy_auto_rename".equals(activity.getOperation())) {
                triggerCopy(activity.getSourceContainer(), activity.getIntentSources(), true);
            } else if ("move".equals(activity.getOperation())) {
                triggerMove(activity.getSourceContainer(), activity.getIntentSources());
            } else if ("add".equals(activity.getOperation())) {
                triggerAdd(activity);
            }
        }
    }

    /**
     * NewApi is suppressed because Activity.requestPermissions needs API 23.
     */
    @SuppressLint("NewApi")
    private void triggerAdd(Activity activity) {
        List<Uri> uris = getUris(activity.getIntent());
        // Permission counts as present when the first URI is readable and none is a MediaStore
        // image or video URI, or when read permission is granted; a readable MediaStore image URI
        // therefore still needs the granted read permission.
        boolean hasPermission = (hasReadPermissionForUri(uris) && !containsMediaUri(uris)) || androidPermissions.isReadPermissionGranted();
        if (hasPermission) {
            // True when the activity is any class other than TargetOperationActivity itself,
            // including a subclass.
            boolean isLaunchedFromOutsideTheApp = !activity.getClass().equals(TargetOperationActivity.class);
            uiManager.uploadOrShowConflicts(
                    navigationManager.getCurrentBreadcrumbSegment().resourceId,
                    getUris(activity.getIntent()),
                    true,
                    onlineStorageAccountManager.getSelectedAccountId(),
                    isLaunchedFromOutsideTheApp);
        } else {
            activity.requestPermissions(AndroidPermissions.readPermissions, 1);
        }
    }

    /**
     * The target is the folder the user navigated to in the picker; createDuplicates is passed
     * through to choose between conflict counting and auto-rename.
     */
    private void triggerCopy(String sourceDir, List<Resource> resources, boolean createDuplicates) {
        final String targetDirResKey = navigationManager.getCurrentBreadcrumbSegment().resourceId;
        final CopyOperationPerformer copyOperationPerformer = new CopyOperationPerformer(sourceDir, targetDirResKey, resources);
        final String copyAsyncMessage = context.getString(R.string.cloud_async_message_cp);
        final String progressTitle = context.getString(R.string.cloud_txt_please_wait);
        performTargetOperationWithCheck(targetDirResKey, sourceDir, resources, progressTitle, copyAsyncMessage, copyOperationPerformer, createDuplicates);
    }

    private void triggerMove(String sourceDir, List<Resource> resources) {
        final String targetDirResKey = navigationManager.getCurrentBreadcrumbSegment().resourceId;
        final MoveOperationPerformer moveOperationPerformer = new MoveOperationPerformer(sourceDir, targetDirResKey, resources);
        final String moveAsyncMessage = context.getString(R.string.cloud_async_message_move);
        final String progressTitle = context.getString(R.string.cloud_txt_please_wait);
        // Move never creates duplicates, so conflicts are always counted before moving.
        performTargetOperationWithCheck(targetDirResKey, sourceDir, resources, progressTitle, moveAsyncMessage, moveOperationPerformer, false);
    }

    private boolean containsMediaUri(List<Uri> uris) {
        if (uris != null) {
            for (Uri uri : uris) {
                if (isMediaUri(uri)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches by string prefix against the external image and video content URIs only; audio or
     * internal-storage media URIs return false.
     */
    private boolean isMediaUri(Uri uri) {
        if (uri != null) {
            String mediaStoreImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString();
            String mediaStoreVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString();
            String uriString = uri.toString();
            return uriString.startsWith(mediaStoreImageUri) || uriString.startsWith(mediaStoreVideoUri);
        }
        return false;
    }

    /**
     * With createDuplicates the conflict count stays 0, so the operation runs at once with RENAME
     * resolution; otherwise it runs with NONE only when no names clash. For example, copying 3
     * items of which 2 names already exist in the target opens the resolution dialog with a count
     * of 2.
     */
    private void performTargetOperationWithCheck(final String targetDirResKey,
                                                 final String sourceDirResKey,
                                                 final List<Resource> resources,
                                                 final String progressTitle,
                                                 final String progressMessage,
                                                 final GenericTargetOperationPerformer targetOperationPerformer,
                                                 boolean createDuplicates) {
        // if source directory and target directory are the same, don't perform any operation!
        boolean differentSrcAndTarget = isSourceDirDifferentFromTarget(sourceDirResKey, targetDirResKey);
        if (differentSrcAndTarget) {
            int numberOfExistingResources = 0;
            if (!createDuplicates) {
                numberOfExistingResources = getNumberOfConflictingItems(targetDirResKey, resources);
            }
            if (numberOfExistingResources > 0) {
                uiManager.showTargetOperationConflictResolutionDialog(targetOperationPerformer, numberOfExistingResources, progressTitle, progressMessage);
            } else {
                // The progress dialog is shown before the operation starts so it is visible while
                // the request runs.
                targetOperationPerformer.showProgressDialog(getUiManager().getFragmentManager(), progressTitle, progressMessage);
                targetOperationPerformer.performTargetOperation(
                        getClient(),
                        createDuplicates ? TargetOperationConflictResolution.RENAME : TargetOperationConflictResolution.NONE
                );
            }
        } else {
            uiManager.displaySnackbar(context.getString(R.string.cloud_error_same_source_target_move));
        }
    }

    private boolean isSourceDirDifferentFromTarget(String fromResKey, String toResKey) {
        return !StringUtils.areEqual(fromResKey, toResKey);
    }

    /**
     * Conflicts are counted by querying the content resolver for the items' normalized names in
     * the target folder, and the size of the returned list is the count.
     */
    private int getNumberOfConflictingItems(String toResKey, List<Resource> resources) {
        List<String> itemNames = getListOfNormalizedNames(resources);
        return ResourceHelper.getConflictedItems(context.getContentResolver(), toResKey, itemNames, getAccountId()).size();
    }

    /**
     * Keeps the input order and sizes the list to the input up front.
     */
    private List<String> getListOfNormalizedNames(List<Resource> resources) {
        List<String> normalizedNames = new ArrayList<>(resources.size());
        for (int i = 0; i < resources.size(); i++) {
            normalizedNames.add(resources.get(i).getNormalizedName());
        }
        return normalizedNames;
    }

    /**
     * The new folder is offered for the current folder, which onCreateFolder later receives back
     * as its parent.
     */
    void showNewFolderDialog() {
        uiManager.showNewFolderDialog(navigationManager.getCurrentBreadcrumbSegment().resourceId);
    }
}
