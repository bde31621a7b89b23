/*
 * Shows the attachments of one mail in a ListView. A CursorLoader queries the attachment provider
 * for rows with the view model's mail id, and each finished cursor is swapped into an
 * AttachmentListAdapter built from the account's uid and brand and the mail's PGP type. update()
 * is how a host points the fragment at another mail, while the ids and the selection survive
 * through AttachmentViewModel and the saved state. While resumed, the fragment takes attachment
 * events from the default EventBus, drops those for other mails, holds some actions back behind
 * the write-storage permission and hands the rest to UserActionPerformer or a cloud-upload
 * command.
 */
package com.meltarix.portal.ui.attachment;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.meltarix.portal.adapter.UserActionPerformer;
import com.meltarix.portal.android.database.MailProvider;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.cloud.SmartDriveActivityHelper;
import com.meltarix.portal.cloud.SmartDriveCredentials;
import com.meltarix.portal.commands.mail.rest.GetCloudUploadUrlForAttachmentCommand;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.database.providers.clients.MailProviderClient;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import de.alritor.mobile.android.mail.R;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

/**
 * Fragment which provides list on attachments belonging to email.
 */
public class AttachmentListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Param which indicates what email to load.
     */
    public static final String MAIL_ID_KEY = "AttachmentListFragmentMailId";

    /**
     * Param which indicates what account to load.
     */
    public static final String ACCOUNT_ID_KEY = "AttachmentListFragmentAccountId";
    /**
     * Request code for the storage permission request; onRequestPermissionsResult ignores results
     * that carry any other code.
     */
    public static final int REQUEST_EXTERNAL_STORAGE = 0x01;
    public static final String TAG = "AttachmentListFragment";
    /**
     * One id is used for init, restart and destroy, so the fragment runs at most one attachment
     * loader.
     */
    private static final int LOADER_ID = 1234;
    private static final String SELECTED_ATTACHMENT_ID_KEY = "SELECTED_ATTACHMENT_ID_KEY";
    @Inject
    Tracker trackerHelper;
    @Inject
    MailProviderClient mailProviderClient;
    @Inject
    AccountProviderClient accountProviderClient;
    @Inject
    Context context;
    @Inject
    RxCommandExecutor rxCommandExecutor;
    ListView listView;
    AttachmentListAdapter listAdapter;
    AttachmentViewModel attachmentViewModel;
    /**
     * Action event held back while the write-storage permission is requested, and replayed once
     * the permission is granted.
     */
    private AttachmentActionEvent blockedAttachmentAction;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because initAttachmentAdapter and isEncrypted use the
        // injected provider clients.
        ComponentProvider.getApplicationComponent().inject(this);

        initializeViewModel();
        if (savedInstanceState != null) {
            // On recreation the ids come from the bundle; on a fresh start they stay at -1 until
            // update() is called.
            handleBundle(savedInstanceState);
        }
        // listView is still null at this point because onCreateView has not run yet, so this
        // builds nothing; the adapter is built later by update() or by changeCursor.
        initAttachmentAdapter();

        // initLoader reuses a loader that already has this id instead of starting a new query;
        // while the mail id is still -1, the query selects mail_id=-1.
        LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
    }

    @Override
    public void onDestroy() {
        // Destroying the loader releases its cursor. The adapter is disposed here as well, since a
        // new one is made for each account or mail.
        LoaderManager.getInstance(this).destroyLoader(LOADER_ID);
        if (listAdapter != null) {
            listAdapter.dispose();
        }
        super.onDestroy();
    }

    private void initializeViewModel() {
        attachmentViewModel = ViewModelProviders.of(this, new AttachmentViewModelFactory())
                .get(AttachmentViewModel.class);
    }

    private void handleBundle(@NonNull Bundle savedInstanceState) {
        initializeViewModel();
        attachmentViewModel.setMailId(savedInstanceState.getLong(MAIL_ID_KEY));
        attachmentViewModel.setAccountId(savedInstanceState.getLong(ACCOUNT_ID_KEY));
        // A missing key reads as 0, which initAttachmentAdapter treats as no selection because it
        // applies only ids above 0.
        attachmentViewModel.setCurrentlySelectedAttachmentId(savedInstanceState.getLong(SELECTED_ATTACHMENT_ID_KEY));
    }

    /**
     * Builds a new adapter only when an account id is set and the view exists; if the account row
     * is not found, the current adapter stays in place. The account cursor is closed whether or
     * not a row was found.
     */
    protected void initAttachmentAdapter() {
        long accountId = attachmentViewModel.getAccountId();
        if (accountId > -1 && listView != null) {
            Cursor accountCursor = accountProviderClient.getAccount(accountId);
            if (accountCursor != null && accountCursor.moveToFirst()) {
                attachmentViewModel.setAccountParametersFromCursor(accountCursor);
                boolean encrypted = isEncrypted(attachmentViewModel.getMailId());
                // The old adapter is disposed before it is replaced, so repeated calls from
                // update() do not leave earlier adapters undisposed.
                if (listAdapter != null) {
                    listAdapter.dispose();
                }
                listAdapter = new AttachmentListAdapter(getActivity(), accountId,
                        attachmentViewModel.getAccountUid(),
                        attachmentViewModel.getAccountBrand(), encrypted);
                // Example: a saved id of 42 is passed to the adapter, while -1 (cleared by update)
                // or 0 (key missing from the bundle) leaves the adapter without a selection.
                long currentlySelectedAttachmentId = attachmentViewModel.getCurrentlySelectedAttachmentId();
                if (currentlySelectedAttachmentId > 0) {
                    listAdapter.setCurrentlySelectedAttachmentId(currentlySelectedAttachmentId);
                }

                listView.setAdapter(listAdapter);
            }

            if (accountCursor != null) {
                accountCursor.close();
            }
        }
    }

    /**
     * Returns true when the mail's pgpType contains pgp/inline or pgp/mime, so pgp/mime gives true
     * and any other value gives false. A null cursor, a missing row or a null column also give
     * false.
     */
    protected boolean isEncrypted(long mailId) {
        Cursor mailCursor = mailProviderClient.getMail(mailId, null);
        boolean encrypted = false;
        if (mailCursor != null) {
            // On a fresh cursor, moveToNext lands on the first row, so only that row is read.
            if (mailCursor.moveToNext()) {
                String pgpType = mailCursor.getString(mailCursor.getColumnIndex("pgpType"));
                if (pgpType != null) {
                    encrypted = pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime");
                }
            }
            mailCursor.close();
        }

        return encrypted;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.attachment_list_fragment, container, false);

        listView = view.findViewById(R.id.attachment_list);
        // When the view is recreated but the fragment keeps its adapter, the existing adapter is
        // attached to the new list at once.
        if (listAdapter != null) {
            listView.setAdapter(listAdapter);
        }

        return view;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // The mail id is read only when the loader is created, so a new mail takes effect only
        // after a restart, which update() triggers.
        Uri attachmentUri = MailProvider.getAttachmentUri(requireContext());

        final String selection = "mail_id=? ";
        final String[] selectionArgs = {
                String.valueOf(attachmentViewModel.getMailId())
        };

        return new CursorLoader(requireContext(), attachmentUri, null, selection, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Results that arrive after the fragment is detached are dropped.
        if (isAdded()) {
            changeCursor(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the cursor that the loader is about to release, so the adapter no longer reads
        // it.
        if (listAdapter != null && isAdded()) {
            listAdapter.changeCursor(null);
        }
    }

    /**
     * Shows nothing while no account is set. Otherwise it builds a missing adapter first, which
     * covers the first cursor arriving after onCreate could not build one. If the account row is
     * missing, the cursor is dropped.
     */
    protected void changeCursor(Cursor data) {
        if (attachmentViewModel.getAccountId() > -1) {
            if (listAdapter == null) {
                initAttachmentAdapter();
            }

            if (listAdapter != null) {
                listAdapter.changeCursor(data);
            }
        }
    }

    /**
     * This method re-initializes the adapter and the loader with the given accountId and mailId.
     * @param accountId accountId
     * @param mailId mailId
     */
    public void update(final long accountId, final long mailId) {
        if (isAdded()) {
            long previousAccountId = attachmentViewModel.getAccountId();
            long previousMailId = attachmentViewModel.getMailId();
            // Example: the first call (previous account -1) or a new mail id forces a new query.
            // The same mail under a different account keeps the current loader and only rebuilds
            // the adapter.
            boolean restartLoader = previousAccountId == -1 || previousMailId != mailId;
            // The selection is cleared on any change of account or mail, so an id from the old
            // mail is not carried into the new list.
            if (previousAccountId != accountId || previousMailId != mailId) {
                attachmentViewModel.setCurrentlySelectedAttachmentId(-1);
            }

            // The ids must be stored before initAttachmentAdapter and the loader restart, because
            // both read them from the view model.
            attachmentViewModel.setMailId(mailId);
            attachmentViewModel.setAccountId(accountId);

            initAttachmentAdapter();

            restartLoader(restartLoader);
        }
    }

    /**
     * With force, or when the existing loader has been reset, the query runs again through
     * restartLoader. Otherwise initLoader creates the loader if there is none, or keeps the
     * current one and its data.
     */
    public void restartLoader(boolean force) {
        Loader existingLoader = LoaderManager.getInstance(this).getLoader(LOADER_ID);

        if (existingLoader != null && (force || existingLoader.isReset())) {
            LoaderManager.getInstance(this).restartLoader(LOADER_ID, null, this);
        } else {
            LoaderManager.getInstance(this).initLoader(LOADER_ID, null, this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both ids are always saved. The selection is read from the adapter, not the view model,
        // and is left out when there is no adapter, so it restores as 0.
        outState.putLong(ACCOUNT_ID_KEY, attachmentViewModel.getAccountId());
        outState.putLong(MAIL_ID_KEY, attachmentViewModel.getMailId());
        if (listAdapter != null) {
            outState.putLong(SELECTED_ATTACHMENT_ID_KEY, listAdapter.getCurrentlySelectedAttachmentId());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Events are handled only while the fragment is resumed. Because onEvent is sticky, a
        // toast event posted while the fragment was paused is delivered here on registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);

        super.onPause();
    }

    /**
     * Code 1 shows a toast naming the attachment's content type. Code 2 sets the attachment's
     * status to 1 and then shows a load-failure toast. Any other code is ignored, and unlike
     * action and toast events these are not filtered by mail id.
     */
    private void onAttachmentErrorEvent(@NonNull AttachmentErrorEvent attachmentErrorEvent) {
        final AttachmentListFragment fragment = this;
        switch (attachmentErrorEvent.getErrorEventCode()) {
            case 1:
                // requireActivity does not throw here, because events arrive only between onResume
                // and onPause, while the fragment is attached.
                fragment.requireActivity().runOnUiThread(() -> {
                    Toast.makeText(context, context.getString(R.string.message_view_no_viewer,
                            attachmentErrorEvent.getAttachment().getContentType()), Toast.LENGTH_LONG).show();
                });
                break;
            case 2:
                attachmentErrorEvent.getAttachment().setStatus(1);
                fragment.requireActivity().runOnUiThread(() -> {
                    Toast.makeText(context, context.getString(R.string.msgAttachmentsCouldNotBeLoaded),
                            Toast.LENGTH_LONG).show();
                });
                break;
            default:
                break;
        }
    }

    /**
     * Only toast events are posted sticky (UserActionPerformer); action and error events come
     * through plain post and are never redelivered, so only toast events are removed here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull AttachmentEvent attachmentEvent) {
        // An AttachmentEvent of any other subtype is ignored.
        if (attachmentEvent instanceof AttachmentActionEvent) {
            onAttachmentActionEvent((AttachmentActionEvent) attachmentEvent);
        } else if (attachmentEvent instanceof AttachmentErrorEvent) {
            onAttachmentErrorEvent((AttachmentErrorEvent) attachmentEvent);
        } else if (attachmentEvent instanceof AttachmentToastEvent) {
            EventBus.getDefault().removeStickyEvent(AttachmentToastEvent.class);
            onAttachmentToastEvent((AttachmentToastEvent) attachmentEvent);
        }
    }

    protected void onAttachmentToastEvent(@NonNull final AttachmentToastEvent attachmentToastEvent) {
        // A toast without an attachment is always shown; a toast with an attachment is shown only
        // when it belongs to the mail on screen.
        if (attachmentToastEvent.getAttachment() != null) {
            if (isNotRelevant(attachmentToastEvent.getAttachment().getMailId())) {
                return;
            }
        }
        requireActivity().runOnUiThread(() -> Toast.makeText(getActivity(),
                attachmentToastEvent.getToast(), Toast.LENGTH_LONG).show());
    }

    protected void onAttachmentActionEvent(@NonNull AttachmentActionEvent attachmentActionEvent) {

        // Events whose attachment belongs to a different mail are ignored.
        if (isNotRelevant(attachmentActionEvent.getAttachment().getMailId())) {
            return;
        }

        // When write access is missing, the event is parked in blockedAttachmentAction and the
        // method returns. After a grant, onRequestPermissionsResult calls this method again, which
        // repeats the relevance and permission checks. 0 is PackageManager.PERMISSION_GRANTED.
        if (actionRequiresPermission(attachmentActionEvent.getAttachment().getAction())) {
            // Check write permission
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE")
                    != 0) {
                blockedAttachmentAction = attachmentActionEvent;
                requestWriteStoragePermission();
                return;
            }
        }

        switch (attachmentActionEvent.getAttachment().getAction()) {
            case 6:
                showFileSelectDialog(getActivity(), attachmentActionEvent.getSmartDriveRetrieverDelegate(),
                        attachmentActionEvent.getAttachment());
                break;
            case 5:
                openAttachmentFile(attachmentActionEvent.getFile(), attachmentActionEvent.getAttachment());
                break;
            case 1:
                openAttachment(attachmentActionEvent.getAttachment());
                break;
            case 2:
            case 3:
                saveAttachment(attachmentActionEvent.getAttachment());
                break;
            default:
                break;
        }

    }

    /**
     * If the user has denied the permission before, a rationale snackbar asks first and its OK
     * button makes the request; otherwise the system request is made directly.
     */
    private void requestWriteStoragePermission() {
        if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
            showStoragePermissionRequestSnackbar();
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                    REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // -1 is PackageManager.PERMISSION_DENIED. An empty grantResults, as when the request is
        // interrupted, matches neither branch, so nothing is shown or tracked and the blocked
        // action stays parked.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // Received result for write storage permission.
            if (grantResults.length > 0
                    && grantResults[0] == -1) {
                // Permission not granted
                if (getView() != null) {
                    if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        showStoragePermissionRequestSnackbar();
                    } else {
                        // Disabled permission has not been granted and no further request will be
                        // shown. Display a Snackbar instead.
                        ColoredSnackbar.make(getView(),
                                R.string.mailview_store_attachment_permission_not_granted_goto_settings,
                                -1).show();
                    }
                }
                // The denial is tracked even when there is no view to show a snackbar on.
                trackerHelper.callEnhancedTracker("mail_view",
                        attachmentViewModel.getAccountId(),
                        TrackerSection.PERMISSION_FILESYSTEM_MAILVIEW_DENIED);
            } else if (grantResults.length > 0) {
                // Permission granted, retry original action.
                if (blockedAttachmentAction != null) {
                    // User action was blocked until permission is granted
                    onAttachmentActionEvent(blockedAttachmentAction);
                }
                trackerHelper.callEnhancedTracker("mail_view",
                        attachmentViewModel.getAccountId(),
                        TrackerSection.PERMISSION_FILESYSTEM_MAILVIEW_GRANTED);
            }
        }
    }

    /**
     * Without a view, nothing is shown and no new permission request is made.
     */
    protected void showStoragePermissionRequestSnackbar() {
        if (getView() != null) {
            ColoredSnackbar.make(getView(), R.string.mailview_store_attachment_permission_rational,
                    0)
                    .setAction(android.R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                    REQUEST_EXTERNAL_STORAGE);
                        }
                    }).show();
        }
    }

    private void openAttachment(@NonNull Attachment attachment) {    //NOSONAR - called from event
        new UserActionPerformer().openAttachment(getActivity(), attachment);
    }

    private void saveAttachment(@NonNull Attachment attachment) {
        new UserActionPerformer().saveAttachment(getActivity(), attachment);
    }

    /**
     * A null file is ignored without any message to the user.
     */
    private void openAttachmentFile(@Nullable File file, @NonNull Attachment attachment) {    //NOSONAR - called from event
        if (file != null) {
            new UserActionPerformer().openFile(getActivity(), file, attachment);
        }
    }

    /**
     * True when the mail id differs from the mail this fragment shows; used to drop events that
     * belong to other mails.
     */
    private boolean isNotRelevant(long mailId) {
        return attachmentViewModel.getMailId() != mailId;
    }

    private void showFileSelectDialog(Activity activity, @NonNull SmartDriveCredentials smartDriveRetrieverDelegate,
                                      @NonNull Attachment attachment) {
        // An upload URL can be requested only when the attachment has a temporary URI factory URI.
        // The command runs asynchronously: success opens the cloud activity in insert mode with
        // the returned URL, and failure logs the error and shows a toast.
        if (!TextUtils.isEmpty(attachment.getTemporaryUriFactoryUri())) {
            GetCloudUploadUrlForAttachmentCommand command =
                    new GetCloudUploadUrlForAttachmentCommand(attachmentViewModel.getAccountId(), attachment);
            rxCommandExecutor.asyncObservable(command)
                    .subscribe(cloudUploadUrl -> SmartDriveActivityHelper.startSmartDriveActivityInInsertMode(
                            activity, smartDriveRetrieverDelegate, attachment, cloudUploadUrl),
                            e -> handleErrorDuringRequestingCloudUploadUri(activity, e));
        } else {
            Timber.w("Cannot upload attachment to SD, because attachment.androidStoreData is null or empty: %s",
                    attachment.getName());
            Toast.makeText(activity, activity.getString(R.string.tus_upload_error_cant_extract_temp_url),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void handleErrorDuringRequestingCloudUploadUri(Activity activity, Throwable e) {
        Timber.e(e, "Error while uploading attachment to cloud");
        Toast.makeText(activity, R.string.tus_upload_error_transfer_general, Toast.LENGTH_LONG).show();
    }

    /**
     * Codes 2, 3 and 5 need the write-storage permission; every other code, including 1 and 6,
     * runs without it.
     */
    private boolean actionRequiresPermission(int action) {
        switch (action) {
            case 2:
            case 3:
            case 5:
                return true;
            default:
                return false;
        }
    }
}
