/*
 * Lets the user browse SmartDrive folders, either to pick a file (select mode) or to choose the
 * destination folder for an attachment (insert mode). The current location is a stack of
 * breadcrumb segments in mPath, with the current folder at the head and the root at the tail.
 * openContainer pushes a segment, goLevelUp pops one, and refresh asks the child
 * SimpleResourcesFragment to load the head folder and rewrites the path label. SmartDrive is
 * initialized on a background task in onActivityCreated, and only after that is the list fragment
 * attached and the stack seeded from saved state or with the root alias. Results go back to the
 * host activity through FileSelectActivityInterface, and new-folder requests come in through the
 * NameDialogCallback methods.
 */
package com.meltarix.portal.ui.smartdrive;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meltarix.portal.android.lib.smartdrive.SmartDriveCommunicator;
import com.meltarix.portal.android.lib.smartdrive.business.BreadcrumbSegment;
import com.meltarix.portal.android.lib.smartdrive.fragment.NameDialogFragment;
import com.meltarix.portal.android.lib.smartdrive.utils.NameDialogCallback;
import com.meltarix.portal.android.lib.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.lib.util.AbstractDialogFragment;
import com.meltarix.portal.helper.NetworkUtils;
import com.meltarix.portal.ui.attachment.Attachment;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedList;

public class SmartDriveDialogFragment extends AbstractDialogFragment implements DialogInterface.OnKeyListener,
        View.OnClickListener, NameDialogCallback {

    public static final String TAG = "FileInsertOrSelectFragment";

    /**
     * The mode is stored in the arguments under MODE. allowSelectFiles, setDialogTitle and the
     * button setup in onActivityCreated all branch on it.
     */
    public static final int MODE_SELECT = 0;
    public static final int MODE_INSERT = 1;

    private static final String MODE = "mode";
    private static final String ATTACHMENT = "attachment";
    /**
     * Argument key for the Parcelable delegate. The newXInstance factories and onCreate must use
     * the same key.
     */
    private static final String SMART_DRIVE_DELEGATE = "smarDrive";
    private static final String KEY_PATH = "path";

    private Button reloadButton;
    private Button insertButton;
    private Button abortButton;
    private ImageView btnCreateFolder;
    private ImageView btnFolderUp;

    private int mode;

    private String title;
    /**
     * Head is the folder being shown and tail is the root, so isRoot means exactly one segment.
     * The stack is empty until loadSimpleResourcesFragment seeds it, and peek returns null on an
     * empty deque, so refresh and getCurrentResourceUri need a seeded stack.
     */
    private final Deque<BreadcrumbSegment> mPath = new LinkedList<>();

    private FileSelectActivityInterface activity;

    private TextView currentPath;
    private ProgressBar loadFolderProgress;
    /**
     * Set in onPostExecute once initialization has finished. onResume uses it to re-attach the
     * list fragment if that fragment is missing.
     */
    private boolean isSmartDriveInitialized;
    private SmartDriveRetriever mDelegate;

    /**
     * Creates a new instance of SmartDriveDialogFragment in mode select.
     *
     * @return The created SmartDriveDialogFragment.
     */
    public static SmartDriveDialogFragment newSelectInstance(final SmartDriveRetriever delegate) {
        SmartDriveDialogFragment fragment = new SmartDriveDialogFragment();

        Bundle args = new Bundle();
        args.putInt(MODE, MODE_SELECT);
        args.putParcelable(SMART_DRIVE_DELEGATE, delegate);
        fragment.setArguments(args);
        // Non-cancelable, so back and outside touches do not close the dialog on their own. The
        // back key is handled in onKey instead.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * Creates a new instance of SmartDriveDialogFragment.
     *
     * @param attachment The attachment which should be inserted into SmartDrive.
     *
     * @return The created SmartDriveDialogFragment.
     */
    public static SmartDriveDialogFragment newInsertInstance(final SmartDriveRetriever delegate,
            final Attachment attachment) {
        SmartDriveDialogFragment fragment = new SmartDriveDialogFragment();

        Bundle args = new Bundle();
        // The attachment is read back from the arguments when the insert button is clicked.
        args.putParcelable(ATTACHMENT, attachment);
        args.putInt(MODE, MODE_INSERT);
        args.putParcelable(SMART_DRIVE_DELEGATE, delegate);

        fragment.setArguments(args);
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * activity is assigned in onActivityCreated, so this forwarding needs that step to have run.
     */
    public void fileSelected(final String uri, final String size, final long timestamp) {
        activity.fileSelected(uri, size, timestamp);
        dismiss();
    }

    public void openContainer(final String resource, final String name, final String optionalResource) {
        // Pushing to the head makes the new folder current. For example, root → A becomes root → A
        // → B, and refresh then loads B.
        mPath.push(BreadcrumbSegment.create(resource, name, optionalResource));
        refresh();
    }

    public boolean isRoot() {
        return mPath.size() == 1;
    }

    public boolean goLevelUp() {
        boolean success = false;
        // Returns false at the root or on an empty stack. onKey uses that false to dismiss the
        // dialog instead.
        if (!isRoot() && !mPath.isEmpty()) {
            mPath.pop();
            refresh();
            success = true;
        }
        return success;
    }

    public void refresh() {
        // Does nothing until the list fragment is attached, because the fragment is found by its
        // tag.
        if (getListFragment() != null) {
            getListFragment().performLoad(mPath.peek().name, true);
            String text;
            if (mPath.size() == 1) {
                // When only the root segment is on the stack, the label is just "/".
                text = "/";
            } else {
                // The deque iterates from the head, so the segments are reversed to join them root
                // first. A path of root → A → B yields the segments in the order root, A, B.
                ArrayList<BreadcrumbSegment> segments = new ArrayList<>(mPath);
                Collections.reverse(segments);
                text = TextUtils.join("/", segments);
            }
            currentPath.setText(text);
        }
    }

    private SimpleResourcesFragment getListFragment() {
        // This tag must match the one used in loadSimpleResourcesFragment.
        Fragment cFragment = getChildFragmentManager().findFragmentByTag("SimpleResourcesFragment");
        if (cFragment instanceof SimpleResourcesFragment) {
            return (SimpleResourcesFragment) cFragment;
        }
        return null;
    }

    public String getCurrentResourceUri() {
        // The head segment's resource is the current folder. It is passed as the parent when a
        // folder is created.
        return mPath.peek().resource;
    }

    public boolean allowSelectFiles() {
        return mode == MODE_SELECT;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDelegate = this.getArguments().getParcelable(SMART_DRIVE_DELEGATE);

        mode = getArguments().getInt(MODE);

        // Theme and style used for the dialog window.
        setStyle(STYLE_NORMAL, R.style.Theme_Android_Material_Dialog_Title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
            final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.resource_dialog, container, true);

        loadFolderProgress = (ProgressBar) view.findViewById(R.id.loadFolderProgress);
        reloadButton = (Button) view.findViewById(R.id.buttonRetry);
        abortButton = (Button) view.findViewById(R.id.abortButton);
        insertButton = (Button) view.findViewById(R.id.insertButton);
        btnCreateFolder = (ImageView) view.findViewById(R.id.btnCreateFolder);
        btnFolderUp = (ImageView) view.findViewById(R.id.btnFolderUp);
        currentPath = (TextView) view.findViewById(R.id.currentPathTextView);

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setOnClickListener();

        setDialogTitle();

        // hide the insert button when opening the file select picker.
        if (mode == MODE_INSERT) {
            insertButton.setVisibility(View.VISIBLE);
            insertButton.setText(R.string.txtSaveHere);
        } else {
            insertButton.setVisibility(View.GONE);
            // Select mode cannot create folders, so that button is hidden as well.
            btnCreateFolder.setVisibility(View.GONE);
        }

        loadFolderProgress.getIndeterminateDrawable()
                .setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        // The host activity must implement FileSelectActivityInterface. Otherwise setup fails here
        // before any loading starts.
        if (getActivity() instanceof FileSelectActivityInterface) {
            activity = (FileSelectActivityInterface) getActivity();
        } else {
            throw new IllegalArgumentException(getActivity().getClass().getSimpleName() + " must implement"
                    + " FileSelectActivityInterface");
        }

        // initialize SmartDrive off the main thread, then load the resource list
        AsyncTask<Void, Void, Void> asyncSmartDriveInitialization = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                // The return value is ignored. The communicator is fetched later through
                // getSmartDriveCommunicator.
                mDelegate.initSmartDrive(getActivity());
                return null;
            }

            @Override
            protected void onPostExecute(final Void result) {
                // If the fragment was detached while the task ran, no child transaction is
                // committed. The flag is still set, so onResume attaches the list later, starting
                // at the root.
                if (isAdded()) {
                    loadSimpleResourcesFragment(savedInstanceState);
                }
                isSmartDriveInitialized = true;
            }
        };

        asyncSmartDriveInitialization.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recovery path: the list fragment is re-added with no saved state, so the stack restarts
        // at the root.
        if (isSmartDriveInitialized && getListFragment() == null) {
            loadSimpleResourcesFragment(null);
        }

    }

    private void loadSimpleResourcesFragment(final Bundle savedInstanceState) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.list_frag,
                        new SimpleResourcesFragment(), "SimpleResourcesFragment").commit();

        // Saved breadcrumbs are stored head first, as onSaveInstanceState writes them. addAll
        // appends them in that order, so a saved list [B, A, root] puts B back at the head.
        mPath.clear();
        if (savedInstanceState != null) {
            ArrayList<BreadcrumbSegment> breadCrumbs = savedInstanceState
                    .getParcelableArrayList(KEY_PATH);

            mPath.addAll(breadCrumbs);
        } else if (getSmartDriveCommunicator() != null) {
            // The root segment has an empty display name.
            mPath.push(BreadcrumbSegment.create(SmartDriveCommunicator.getAliases().getRoot(), ""));
        }
    }

    private void setOnClickListener() {
        // sets listener for clicking on the options in the fragment
        reloadButton.setOnClickListener(this);
        insertButton.setOnClickListener(this);
        abortButton.setOnClickListener(this);
        btnCreateFolder.setOnClickListener(this);
        btnFolderUp.setOnClickListener(this);

        // set listener for back button on the device.
        getDialog().setOnKeyListener(this);
    }

    private void setDialogTitle() {
        // If mode is neither constant, title stays null.
        if (mode == MODE_INSERT) {
            title = getString(R.string.txtInsertHere);
        } else if (mode == MODE_SELECT) {
            title = getString(R.string.txtSelectFile);
        }
        getDialog().setTitle(title);
    }

    @Override
    public void onDestroyView() {
        // With a retained instance, the dialog is torn down with the view. Removing the dismiss
        // listener keeps that teardown from dismissing the fragment itself.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.insertButton) {
            SmartDriveCommunicator mSmartDriveCommunicator = getSmartDriveCommunicator();
            if (mSmartDriveCommunicator != null) {
                final Attachment attachment = (Attachment) getArguments().get(ATTACHMENT);
                // Insert is refused when the attachment's name already exists in the current
                // folder for this account. The user sees a toast and the dialog stays open.
                if (ResourceHelper.hasNameConflicts(getActivity().getContentResolver(), mPath.peek().resource,
                        attachment.getName(), mSmartDriveCommunicator.getAccountId())) {
                    Toast.makeText(getActivity(), R.string.error_name_conflict, Toast.LENGTH_SHORT).show();
                } else {
                    // On success the activity gets the current folder's resource and the
                    // attachment, and the dialog closes.
                    activity.containerSelected(mPath.peek().resource, attachment);
                    dismiss();
                }
            } else {
                // getSmartDriveCommunicator has already shown a login toast and dismissed the
                // dialog, so this toast is shown in addition to it.
                Toast.makeText(getActivity(), R.string.tus_upload_error_transfer_general, Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.abortButton) {
            dismiss();
        } else if (v.getId() == R.id.btnCreateFolder) {
            // The name prompt is opened for the current folder, as a child of this dialog.
            NameDialogFragment nDialogFrag = NameDialogFragment.newCreateFolderInstance(getActivity(),
                    getCurrentResourceUri());
            nDialogFrag.show(getChildFragmentManager(), "dialog");
        } else if (v.getId() == R.id.btnFolderUp) {
            goLevelUp();
        } else if (v.getId() == R.id.buttonRetry) {
            refresh();
        }
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        boolean result = false;
        // Only ACTION_UP is handled, so one press acts once. Back goes up one level, and at the
        // root it closes the dialog. Down events return false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            boolean success = goLevelUp();
            if (!success) {
                dismiss();
            }
            result = true;
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Deque iteration is head first, so the saved list starts with the current folder.
        // loadSimpleResourcesFragment relies on this order.
        ArrayList<BreadcrumbSegment> dequeToArrayList = new ArrayList<>(mPath);
        outState.putParcelableArrayList(KEY_PATH, dequeToArrayList);
    }

    public SmartDriveCommunicator getSmartDriveCommunicator() {
        // The side effect matters: a null communicator shows a toast and dismisses the dialog with
        // state loss allowed, which also works after state is saved. Callers treat null as "dialog
        // is closing".
        SmartDriveCommunicator communicator = mDelegate.getSmartDriveCommunicator(getActivity());
        if (communicator != null) {
            return communicator;
        }
        Toast.makeText(getActivity(), R.string.alert_error_login_generic, Toast.LENGTH_SHORT).show();
        dismissAllowingStateLoss();
        return null;
    }

    /**
     * The host activity must implement this interface. It receives the picked file in select mode
     * and the destination folder in insert mode.
     */
    public interface FileSelectActivityInterface {
        void fileSelected(final String uri, final String size, final long timestamp);

        void containerSelected(String resource, Attachment attachment);
    }

    @Override
    public void onNameIsNull() {
        Toast.makeText(getActivity(), R.string.txtPleaseEnterName, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNameNotValid() {
        Toast.makeText(getActivity(), R.string.txtNameNotValid, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onCreateFolder(String name, String resource) {
        SmartDriveCommunicator communicator = getSmartDriveCommunicator();
        if (communicator == null) {
            return false;
        }
        if (ResourceHelper.hasNameConflicts(getActivity().getContentResolver(),
                resource, name, communicator.getAccountId())) {
            Toast.makeText(getActivity(), R.string.txtFailedToCreateFolder, Toast.LENGTH_LONG).show();
            return false;
        }
        if (NetworkUtils.hasActiveNetworkConnection(getActivity()) && getListFragment() != null) {
            // The request goes through the list fragment's client, and this method does not wait
            // for its result.
            getListFragment().getClient().requestCreateContainer(resource, name);
            return true;
        }
        return false;
    }

    @Override
    public void onRename(String newResourceIdentifier, String oldResourceIdentifier) {
        // renaming is not handled by this dialog
    }

    /**
     * Parcelable so it can be stored in the fragment arguments and come back when the fragment is
     * recreated.
     */
    public interface SmartDriveRetriever extends Parcelable {
        SmartDriveCommunicator getSmartDriveCommunicator(Context context);

        SmartDriveCommunicator initSmartDrive(Context context);
    }
}
