package com.meltarix.portal.k9ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.melletix.k9.R;
import com.meltarix.portal.android.lib.util.AbstractDialogFragment;
import com.meltarix.portal.commands.mail.CommandFactory;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.ui.appwidget.AppWidgetProvider;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * A Fragment that executes an asynchronous Task.
 * A progress dialog is shown until the task has finished.
 */

public class FolderOperationTaskFragment extends AbstractDialogFragment {

    public static final String TAG = "FolderOperationTaskFragment";
    /**
     * The operation codes are stored in the arguments. The switch in onCreate matches them by
     * their literal values 1, 2 and 4, so changing a value here means changing that switch too.
     */
    public static final int CREATE_FOLDER = 1;
    public static final int RENAME_FOLDER = 2;
    public static final int DELETE_FOLDER = 4;
    private static final String EXTRA_OPERATION = "operation";
    private static final String EXTRA_ACCOUNT_ID = "accountId";
    private static final String EXTRA_FOLDER_ID = "folderId";
    private static final String EXTRA_PROGRESS_TITLE = "progressTitle";
    private static final String EXTRA_PROGRESS_TEXT = "progressText";
    private static final String EXTRA_SUBFOLDERS_SUPPORTED = "subfoldersSupported";
    private static final String EXTRA_FOLDER_NAME_NEW = "folderNameNew";

    @Inject
    protected CommandFactory commandFactory;

    private String progressTitle;
    private String progressText;
    private Subscription subscription;


    /**
     * Creates a FolderOperationTaskFragment for renaming a folder.
     *
     * @param context       the User's context
     * @param accountId     id of the account of which to rename a folder.
     * @param folderId      id of the folder to rename
     * @param newFolderName the new name of the folder.
     * @return An instance of this fragment to rename a folder.
     */
    public static FolderOperationTaskFragment newRenameInstance(Context context, long accountId, long folderId, String newFolderName) {
        FolderOperationTaskFragment frag = new FolderOperationTaskFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_OPERATION, RENAME_FOLDER);
        args.putString(EXTRA_FOLDER_NAME_NEW, newFolderName);
        args.putLong(EXTRA_FOLDER_ID, folderId);
        args.putLong(EXTRA_ACCOUNT_ID, accountId);
        args.putString(EXTRA_PROGRESS_TITLE, context.getString(R.string.folder_operation_renaming_folder));
        args.putString(EXTRA_PROGRESS_TEXT, context.getString(R.string.folder_operation_please_wait));
        frag.setArguments(args);
        // The instance is retained so the running command and its subscriber survive activity
        // recreation.
        frag.setRetainInstance(true);
        return frag;
    }

    /**
     * Creates a FolderOperationTaskFragment for creating a new folder.
     *
     * @param context       the User's context
     * @param accountId     id of the account of which to create a folder for
     * @param parentFolderId      id of the parent of new folder.
     * @param newFolderName the new name of the folder.
     * @return An instance of this fragment to create a folder.
     */
    public static FolderOperationTaskFragment newCreateInstance(Context context, long accountId, long parentFolderId, String newFolderName) {
        FolderOperationTaskFragment frag = new FolderOperationTaskFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_OPERATION, CREATE_FOLDER);
        // Create stores the parent folder's id under the folderId key, and onCreate reads it back
        // from there as the parent.
        args.putLong(EXTRA_FOLDER_ID, parentFolderId);
        args.putLong(EXTRA_ACCOUNT_ID, accountId);
        args.putString(EXTRA_FOLDER_NAME_NEW, newFolderName);
        args.putString(EXTRA_PROGRESS_TITLE, context.getString(R.string.folder_operation_create_folder));
        args.putString(EXTRA_PROGRESS_TEXT, context.getString(R.string.folder_operation_please_wait));
        frag.setArguments(args);
        frag.setRetainInstance(true);
        return frag;
    }

    /**
     * Creates a FolderOperationTaskFragment for deleting a folder.
     *
     * @param context       the User's context
     * @param accountId     id of the account of which to delete a folder
     * @param folderId      id of the folder to delete.
     * @return An instance of this fragment to delete a folder.
     */
    public static FolderOperationTaskFragment newDeleteInstance(Context context, long accountId, long folderId, boolean subfoldersSupported) {
        FolderOperationTaskFragment frag = new FolderOperationTaskFragment();

        Bundle args = new Bundle();
        args.putInt(EXTRA_OPERATION, DELETE_FOLDER);
        args.putLong(EXTRA_FOLDER_ID, folderId);
        args.putLong(EXTRA_ACCOUNT_ID, accountId);
        args.putString(EXTRA_PROGRESS_TITLE, context.getString(R.string.deletefolder_action));
        args.putString(EXTRA_PROGRESS_TEXT, context.getString(R.string.folder_operation_please_wait));
        args.putBoolean(EXTRA_SUBFOLDERS_SUPPORTED, subfoldersSupported);
        frag.setArguments(args);
        frag.setRetainInstance(true);
        return frag;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Every factory method sets the arguments. A fragment built any other way cannot run, so
        // it fails immediately.
        if (getArguments() == null) {
            throw new RuntimeException("Correct arguments needed!!");
        }

        ComponentProvider.getApplicationComponent().inject(this);

        // Without a network connection, nothing is started; the user sees a toast and the fragment
        // dismisses itself. Dismissing allows state loss because this can happen during creation.
        if (!NetworkUtils.hasActiveNetworkConnection(getActivity())) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.toast_no_connection), Toast.LENGTH_SHORT).show();
            dismissAllowingStateLoss();
        } else {

            int operation = getArguments().getInt(EXTRA_OPERATION);
            long accountId = getArguments().getLong(EXTRA_ACCOUNT_ID);
            progressTitle = getArguments().getString(EXTRA_PROGRESS_TITLE);
            progressText = getArguments().getString(EXTRA_PROGRESS_TEXT);

            switch (operation) {
                case 1:

                    String newFolderName = getArguments().getString(EXTRA_FOLDER_NAME_NEW);
                    long parentFolderId = getArguments().getLong(EXTRA_FOLDER_ID);
                    if (newFolderName == null) {
                        dismiss();
                    } else {
                        Observable commandProcessor = commandFactory.createAddFolderCommand(accountId, parentFolderId, newFolderName);
                        subscription = commandProcessor.subscribe(new FolderActionSubscriber(R.string.created_folder,
                                R.string.cannot_create_folder));
                    }

                    break;

                case 2:
                    // Missing ids fall back to -1, which is passed straight to the command.
                    long folderId = getArguments().getLong(EXTRA_FOLDER_ID, -1);
                    newFolderName = getArguments().getString(EXTRA_FOLDER_NAME_NEW);
                    // A null name ends the task without running the command. The widget refresh
                    // below is still broadcast either way.
                    if (newFolderName == null) {
                        dismiss();
                    } else {
                        Observable commandProcessor = commandFactory.createRenameFolderCommand(accountId, folderId, newFolderName);
                        subscription = commandProcessor.subscribe(new FolderActionSubscriber(R.string.renamefolder_action_success,
                                R.string.renamefolder_action_failed));
                    }

                    // start widget data refresh
                    ComponentProvider.getApplicationComponent().getApplicationContext().sendBroadcast(
                            AppWidgetProvider.getCompleteRefreshBroadcastIntent(getContext()));

                    break;
                // Delete needs no name. The subfoldersSupported argument is stored but not read
                // here.
                case 4:
                    folderId = getArguments().getLong(EXTRA_FOLDER_ID, -1);
                    Observable commandProcessor = commandFactory.createDeleteFolderCommand(
                            accountId, folderId);
                    subscription = commandProcessor.subscribe(new FolderActionSubscriber(R.string.deletefolder_action_success,
                            R.string.deletefolder_action_failed));

                    // start widget data refresh
                    ComponentProvider.getApplicationComponent().getApplicationContext().sendBroadcast(
                            AppWidgetProvider.getCompleteRefreshBroadcastIntent(getContext()));
                    break;
            }
        }

        // The parent onCreate is called last, so the work above runs before the superclass sees
        // the fragment.
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Despite the name, this shows a short Toast, not a snackbar.
     */
    private void showSnackBarInfo(int res) {
        Toast.makeText(getActivity(), res, Toast.LENGTH_SHORT).show();
    }

    private void finishTaskFragment() {
        // Release the Dialog
        dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progressbar_with_text_right, container);
        getDialog().setTitle(progressTitle);
        TextView txtMessage = (TextView) view.findViewById(R.id.txtMessage);
        txtMessage.setText(progressText);
        // Touching outside must not close the progress dialog while the operation is still
        // running.
        getDialog().setCanceledOnTouchOutside(false);

        return view;
    }

    /**
     * Reports the outcome only through onCompleted or onError. Either one shows its message and
     * closes the fragment, so the dialog stays open until the Observable terminates.
     */
    private class FolderActionSubscriber extends Subscriber<Boolean> {

        private int successStringId;
        private int failedStringId;

        /**
         * Constructor to pass appropriate resource-ids for success
         * and failed text.
         *
         * @param successStringId text resource-id
         * @param failedStringId  text resource-id
         */
        public FolderActionSubscriber(int successStringId, int failedStringId) {
            this.successStringId = successStringId;
            this.failedStringId = failedStringId;
        }

        @Override
        public void onCompleted() {
            showSnackBarInfo(successStringId);
            finishTaskFragment();
        }

        @Override
        public void onError(Throwable e) {
            showSnackBarInfo(failedStringId);
            finishTaskFragment();
        }

        @Override
        public void onNext(Boolean aBoolean) {
            // Not interested
        }
    }


}
