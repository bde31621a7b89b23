/*
 * Runs one folder command (create, rename or delete) for an account while showing a progress
 * dialog that a touch outside does not close, then reports the result in a toast and dismisses
 * itself. A static factory packs the operation code, ids, new name and the dialog title and text
 * into the arguments bundle. onCreate reads them back, checks connectivity, and subscribes a
 * FolderActionSubscriber to the Completable returned by the injected CommandFactory. The
 * subscriber stores its Disposable in the shared disposable field so onDestroy can cancel a
 * command that is still running. On completion or error it shows the matching string and dismisses
 * the fragment.
 */
package com.meltarix.portal.ui.foldermanagement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.AbstractDialogFragment;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider;

import de.alritor.mobile.android.mail.R;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FolderOperationTaskFragment extends AbstractDialogFragment {

    public static final String TAG = "FolderOperationTaskFragment";


    /**
     * Operation codes stored under EXTRA_OPERATION and matched in the switch in onCreate; a value
     * other than these three subscribes to no command.
     */
    public static final int CREATE_FOLDER = 0X1;
    public static final int RENAME_FOLDER = 0X2;
    public static final int DELETE_FOLDER = 0X4;

    /**
     * Keys of the arguments bundle. Every factory writes the operation, account id, folder id and
     * both progress strings; create and rename also write the new name, and delete also writes the
     * subfolder flag.
     */
    private static final String EXTRA_PROGRESS_TITLE = "progressTitle";
    private static final String EXTRA_PROGRESS_TEXT = "progressText";
    private static final String EXTRA_OPERATION = "operation";
    private static final String EXTRA_FOLDER_ID = "folderId";
    private static final String EXTRA_ACCOUNT_ID = "accountId";
    private static final String EXTRA_FOLDER_NAME_NEW = "folderNameNew";
    private static final String EXTRA_SUBFOLDERS_SUPPORTED = "subfoldersSupported";

    /**
     * Both injected fields are filled at the start of onCreate and are null before that.
     */
    protected @Inject CommandFactory commandFactory;
    @Inject
    ConnectivityManagerWrapper connectivityManagerWrapper;

    private String progressTitle;
    private String progressText;
    /**
     * Subscription of the running command, set in FolderActionSubscriber.onSubscribe; it stays
     * null when no command was subscribed, for example when the device is offline.
     */
    private Disposable disposable;

    /**
     * The folder id here is the folder being renamed. The progress title and text are resolved now
     * with the caller's Context, so onCreate needs only the bundle.
     */
    public static FolderOperationTaskFragment newRenameInstance(Context context, long accountId, long folderId, String newName) {
        FolderOperationTaskFragment taskFragment = new FolderOperationTaskFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_OPERATION, RENAME_FOLDER);
        args.putString(EXTRA_FOLDER_NAME_NEW, newName);
        args.putLong(EXTRA_FOLDER_ID, folderId);
        args.putLong(EXTRA_ACCOUNT_ID, accountId);
        args.putString(EXTRA_PROGRESS_TITLE, context.getString(R.string.folder_operation_renaming_folder));
        args.putString(EXTRA_PROGRESS_TEXT, context.getString(R.string.folder_operation_please_wait));

        taskFragment.setArguments(args);
        // Retaining the instance keeps the fragment and its disposable alive across configuration
        // changes while the command runs; the other two factories do the same.
        taskFragment.setRetainInstance(true);
        return taskFragment;
    }

    /**
     * Unlike rename and delete, EXTRA_FOLDER_ID here carries the parent folder under which the new
     * folder is created.
     */
    public static FolderOperationTaskFragment newCreateInstance(Context context, long accountId, long parentFolderId,
            String nameNewFolder) {
        FolderOperationTaskFragment taskFragment = new FolderOperationTaskFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_OPERATION, CREATE_FOLDER);
        args.putLong(EXTRA_FOLDER_ID, parentFolderId);
        args.putLong(EXTRA_ACCOUNT_ID, accountId);
        args.putString(EXTRA_FOLDER_NAME_NEW, nameNewFolder);
        args.putString(EXTRA_PROGRESS_TITLE, context.getString(R.string.folder_operation_create_folder));
        args.putString(EXTRA_PROGRESS_TEXT, context.getString(R.string.folder_operation_please_wait));

        taskFragment.setArguments(args);
        taskFragment.setRetainInstance(true);
        return taskFragment;
    }

    public static FolderOperationTaskFragment newDeleteInstance(Context context, long accountId, long folderId, boolean subfoldersSupported) {
        FolderOperationTaskFragment taskFragment = new FolderOperationTaskFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_OPERATION, DELETE_FOLDER);
        args.putLong(EXTRA_FOLDER_ID, folderId);
        args.putLong(EXTRA_ACCOUNT_ID, accountId);
        args.putString(EXTRA_PROGRESS_TITLE, context.getString(R.string.deletefolder_action));
        args.putString(EXTRA_PROGRESS_TEXT, context.getString(R.string.folder_operation_please_wait));
        args.putBoolean(EXTRA_SUBFOLDERS_SUPPORTED, subfoldersSupported);

        taskFragment.setArguments(args);
        taskFragment.setRetainInstance(true);
        return taskFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every factory sets arguments, so a null bundle means the fragment was built some other
        // way; this throws before injection.
        if (getArguments() == null){
            throw new RuntimeException("Correct arguments needed!!");
        }
        // Injection must run before the connectivity check, because the check reads
        // connectivityManagerWrapper.
        ComponentProvider.getApplicationComponent().inject(this);
        // When offline, a toast is shown and the fragment dismissed without sending any command.
        if (!connectivityManagerWrapper.isConnectedToInternet()) {
            Toast.makeText(getActivity(), getString(R.string.toast_no_connection), Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        } else {
            int operation = getArguments().getInt(EXTRA_OPERATION);
            final long accountId = getArguments().getLong(EXTRA_ACCOUNT_ID);
            progressTitle = getArguments().getString(EXTRA_PROGRESS_TITLE);
            progressText = getArguments().getString(EXTRA_PROGRESS_TEXT);

            switch (operation) {
                case CREATE_FOLDER:
                    final String folderNameToCreate = getArguments().getString(EXTRA_FOLDER_NAME_NEW);
                    final long parentId = getArguments().getLong(EXTRA_FOLDER_ID);
                    // A null name dismisses at once and sends no command.
                    if (folderNameToCreate != null ) {
                        commandFactory.createAddFolderCommand(accountId, parentId, folderNameToCreate)
                                .subscribe(new FolderActionSubscriber(R.string.created_folder, R.string.cannot_create_folder));

                    }else{
                        dismiss();
                    }
                    break;
                case RENAME_FOLDER:
                    // -1 is only the fallback for a missing key; each factory stores a folder id.
                    final long folderId = getArguments().getLong(EXTRA_FOLDER_ID, -1L);
                    final String newNameFolder = getArguments().getString(EXTRA_FOLDER_NAME_NEW);
                    if (newNameFolder != null) {
                        commandFactory.createRenameFolderCommand(accountId, folderId, newNameFolder)
                                .subscribe(new FolderActionSubscriber(R.string.renamefolder_action_success, R.string.renamefolder_action_failed));
                    }else {
                        dismiss();
                    }
                    // The widget refresh broadcast is sent right after subscribing, without
                    // waiting for the command's result; the delete case does the same.
                    Context applicationContext =  ComponentProvider.getApplicationComponent().getApplicationContext();
                    applicationContext.sendBroadcast(AppWidgetProvider.getCompleteRefreshBroadcastIntent(getContext()));
                    break;
                case DELETE_FOLDER:
                    final long folderIdToRemove = getArguments().getLong(EXTRA_FOLDER_ID, -1L);
                    commandFactory.createDeleteFolderCommand(accountId, folderIdToRemove)
                            .subscribe(new FolderActionSubscriber(R.string.deletefolder_action_success, R.string.deletefolder_action_failed));
                    Context applicationContext1 = ComponentProvider.getApplicationComponent().getApplicationContext();
                    applicationContext1.sendBroadcast(AppWidgetProvider.getCompleteRefreshBroadcastIntent(getContext()));
                    break;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Disposing stops delivery to FolderActionSubscriber, so no toast or dismiss runs after
        // the fragment is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Shows a short Toast of the given string resource.
     */
    private void showSnackBarInfo(int info) {
        Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
    }

    private void finishTaskFragment() {

        // dismissAllowingStateLoss does not throw when the result arrives after the host activity
        // has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.progressbar_with_text_right,container);
        // progressTitle and progressText are set in onCreate, which runs before onCreateView.
        getDialog().setTitle(progressTitle);
        TextView txtView = mView.findViewById(R.id.txtMessage);
        txtView.setText(progressText);
        getDialog().setCanceledOnTouchOutside(false);

        return mView;
    }

    /**
     * All three operations share this observer; only the two string ids differ. For example,
     * create passes created_folder and cannot_create_folder.
     */
    private class FolderActionSubscriber implements CompletableObserver {

        private int successStringId;
        private int failedStringId;

         FolderActionSubscriber(int successString, int failedString) {
           this.successStringId = successString;
           this.failedStringId = failedString;
         }

        /**
         * The Disposable is kept so the command can be cancelled when the fragment is destroyed.
         */
        @Override
        public void onSubscribe(Disposable d) {
            disposable = d;
        }

        /**
         * Success and failure both end the task; they differ only in which message is shown.
         */
        @Override
        public void onComplete() {
            showSnackBarInfo(successStringId);
            finishTaskFragment();
        }

        @Override
        public void onError(Throwable e) {
            showSnackBarInfo(failedStringId);
            finishTaskFragment();
        }
    }
}
