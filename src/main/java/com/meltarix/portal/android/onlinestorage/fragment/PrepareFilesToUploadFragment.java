/*
 * Runs a two-stage background pipeline before it hands files to TransferHelper. start replaces any
 * earlier instance and packs its inputs into arguments. onResume consumes the arguments once and
 * runs CheckFileNamesConflictsTask, which goes straight on or shows a ConflictDialogFragment that
 * later calls prepareSourcesAndStartUpload. PrepareSourcesTask rewrites Uris shared from another
 * app, and startUpload queues the transfer and may finish the activity. Dialogs requested while
 * the fragment is not resumed wait in pendingDialogFragments, and both tasks share one progress
 * dialog found by its tag.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ResourceHelper;
import com.meltarix.portal.android.onlinestorage.transfer.Source;
import com.meltarix.portal.android.onlinestorage.transfer.TransferHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper;
import com.meltarix.portal.android.onlinestorage.utils.FileUtils;
import com.meltarix.portal.android.onlinestorage.utils.ui.StyledToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Prepares files for upload: scans for name conflicts, persists the content Uri permission of files
 * shared from other apps or copies them to a temporary location, and finally starts the upload process.
 */
public class PrepareFilesToUploadFragment extends Fragment implements ConflictDialogFragment.FileUploader {

    /**
     * Keys of the fragment arguments.
     */
    private static final String KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID";
    private static final String KEY_PARENT_KEY = "KEY_PARENT_KEY";
    private static final String KEY_URIS = "KEY_URIS";
    private static final String KEY_SHOULD_CLOSE_ACTIVITY = "KEY_SHOULD_CLOSE_ACTIVITY";
    private static final String KEY_SHARED_FROM_ANOTHER_APP = "KEY_SHARED_FROM_ANOTHER_APP";
    /**
     * start adds the fragment under this tag and uses it to find an earlier instance to remove.
     */
    public static final String TAG = "PrepareFilesToUploadFragment";

    /**
     * Holds dialogs with their tags that were requested while the fragment was not resumed, in
     * request order, until showPendingDialogs shows them.
     */
    private final List<Pair<DialogFragment, String>> pendingDialogFragments = new ArrayList<>();
    /**
     * Stays null until the first onResume reads it from the arguments; the conflict check, the
     * temporary copies, the cancellation cleanup and startUpload all read this field.
     */
    private AccountId accountId;
    /**
     * Taken in onCreate so the tasks can reach strings and the ContentResolver without the
     * fragment's activity, which may be absent while they run.
     */
    private Context appContext;
    /**
     * When true, PrepareSourcesTask tries to keep read access to each Uri, and onCancelled
     * releases that access again.
     */
    private boolean sharedFromAnotherApp;

    /**
     * Both injected fields stay null until onCreate injects the fragment, so nothing may use them
     * before onCreate.
     */
    @Inject
    TransferHelper transferHelper;
    @Inject
    FileImportHelper fileImportHelper;

    /**
     * Removes any instance already added under TAG and runs that removal at once with
     * executePendingTransactions, so afterwards only the new instance is found by the tag. Both
     * commits allow state loss, so they may run after the activity saved its state.
     */
    public static void start(FragmentManager manager,
                             AccountId accountId,
                             String parentResourceId,
                             List<Uri> uris,
                             boolean shouldCloseActivity,
                             boolean sharedFromAnotherApp) {
        PrepareFilesToUploadFragment fragment =
                (PrepareFilesToUploadFragment) manager.findFragmentByTag(PrepareFilesToUploadFragment.TAG);
        if (fragment != null) {
            manager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment = PrepareFilesToUploadFragment.newInstance(accountId,
                parentResourceId,
                uris,
                shouldCloseActivity,
                sharedFromAnotherApp);
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Copies uris into an ArrayList because putParcelableArrayList needs that type.
     * setRetainInstance keeps this same object, with its fields and dialog queue, when the
     * activity is re-created, for example on rotation.
     */
    private static PrepareFilesToUploadFragment newInstance(AccountId accountId,
                                                            String parentResourceId,
                                                            List<Uri> uris,
                                                            boolean shouldCloseActivity,
                                                            boolean sharedFromAnotherApp) {
        PrepareFilesToUploadFragment fragment = new PrepareFilesToUploadFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(KEY_ACCOUNT_ID, accountId);
        arguments.putString(KEY_PARENT_KEY, parentResourceId);
        arguments.putParcelableArrayList(KEY_URIS, new ArrayList<>(uris));
        arguments.putBoolean(KEY_SHOULD_CLOSE_ACTIVITY, shouldCloseActivity);
        arguments.putBoolean(KEY_SHARED_FROM_ANOTHER_APP, sharedFromAnotherApp);
        fragment.setArguments(arguments);
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because onResume starts the tasks and those tasks, through
        // startUpload, use the injected helpers.
        ComponentProvider.getApplicationComponent().inject(this);
        appContext = requireContext().getApplicationContext();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows queued dialogs before the pipeline starts. Calling this on every resume flushes
        // dialogs that were queued while the fragment was paused.
        showPendingDialogs();
        startCopyingAndUploadProcessBasedOnFragmentArgumentsAndClearThem();
    }

    /**
     * The KEY_ACCOUNT_ID check marks the arguments as not yet consumed; after the clear, later
     * resumes find no key and do nothing. accountId and sharedFromAnotherApp are stored in fields
     * because both tasks read them later.
     */
    private void startCopyingAndUploadProcessBasedOnFragmentArgumentsAndClearThem() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(KEY_ACCOUNT_ID)) {
            accountId = arguments.getParcelable(KEY_ACCOUNT_ID);
            String parentKey = arguments.getString(KEY_PARENT_KEY);
            List<Uri> uris = arguments.getParcelableArrayList(KEY_URIS);
            boolean shouldCloseActivity = arguments.getBoolean(KEY_SHOULD_CLOSE_ACTIVITY);
            sharedFromAnotherApp = arguments.getBoolean(KEY_SHARED_FROM_ANOTHER_APP);

            // The task gets its own references to the uris list and parentKey, so clearing the
            // Bundle afterwards does not affect it.
            new CheckFileNamesConflictsTask(uris, shouldCloseActivity, parentKey).execute();

            // cleared so that a later onResume does not start the process again
            arguments.clear();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Gives queued dialogs another chance to appear when the menu is prepared;
        // showPendingDialogs checks the fragment's state itself.
        showPendingDialogs();
    }

    /**
     * Shows and removes queued dialogs in order. The loop stops as soon as the fragment is no
     * longer resumed or is detached, and the rest stay queued for the next call.
     */
    private void showPendingDialogs() {
        Iterator<Pair<DialogFragment, String>> iterator = pendingDialogFragments.iterator();
        while (iterator.hasNext() && isResumed() && !isDetached()) {
            showDialogFragment(iterator.next());
            iterator.remove();
        }
    }

    /**
     * On the resumed path the dialog is shown at once and never enters the queue.
     */
    private void showDialogWhenPossible(DialogFragment dialogFragment, String tag) {
        Pair<DialogFragment, String> pair = new Pair<>(dialogFragment, tag);
        // dialogs can only be shown while resumed, otherwise they are queued
        if (isResumed() && !isDetached()) {
            showDialogFragment(pair);
        } else {
            pendingDialogFragments.add(pair);
        }
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is not attached; both callers
     * check isResumed and isDetached first.
     */
    private void showDialogFragment(Pair<DialogFragment, String> dialogFragmentStringPair) {
        DialogFragment first = dialogFragmentStringPair.first;
        String second = dialogFragmentStringPair.second;
        FragmentActivity requireActivity = requireActivity();
        FragmentManager fragmentManager = requireActivity.getSupportFragmentManager();
        first.show(fragmentManager, second);
    }

    /**
     * This is the ConflictDialogFragment callback, and CheckFileNamesConflictsTask also calls it
     * when there are no conflicts. It first dismisses the current progress dialog, because execute
     * runs the new task's onPreExecute at once and that shows a fresh one. The list is turned into
     * an array for the varargs execute.
     */
    @Override
    public void prepareSourcesAndStartUpload(String parentResourceId,
                                             List<Source.Manual> sources,
                                             boolean shouldCloseActivity) {
        hideProgressDialog();
        new PrepareSourcesTask(parentResourceId, shouldCloseActivity)
                .execute(sources.toArray(new Source.Manual[]{}));
    }

    /**
     * Passes the prepared sources to TransferHelper with the accountId read from the arguments.
     * The activity is finished only when the caller asked for it and the fragment is still added,
     * since requireActivity would throw otherwise.
     */
    private void startUpload(final String parentResourceId,
                             List<Source.Manual> sources,
                             boolean shouldCloseActivity) {
        hideProgressDialog();

        transferHelper.startManualUpload(sources, parentResourceId, accountId);
        if (shouldCloseActivity && isAdded()) {
            requireActivity().setResult(Activity.RESULT_OK);
            requireActivity().finish();
        }
    }

    /**
     * Carries either a result or an exception from a background task to the main thread. Each
     * constructor sets one field and leaves the other null, so callers tell success from failure
     * by checking getResult for null.
     */
    public static class AsyncTaskResult<T> {

        private T result;

        private Exception error;

        public T getResult() {
            return result;
        }

        public Exception getError() {
            return error;
        }

        public AsyncTaskResult(T result) {
            this.result = result;
        }

        public AsyncTaskResult(Exception error) {
            this.error = error;
        }
    }


    /**
     * Second stage. As an inner class it reads the fragment's accountId, sharedFromAnotherApp and
     * appContext while it runs.
     */
    public class PrepareSourcesTask extends AsyncTask<Source.Manual, Void, AsyncTaskResult<List<Source.Manual>>> {

        private final String parentKey;

        private final boolean shouldCloseActivity;

        public PrepareSourcesTask(String parentKey, boolean shouldCloseActivity) {
            this.parentKey = parentKey;
            this.shouldCloseActivity = shouldCloseActivity;
        }

        @Override
        public void onPreExecute() {
            // The listener cancels the task when the user dismisses the progress dialog.
            // cancel(true) also interrupts the worker thread, and onCancelled then runs instead of
            // onPostExecute.
            showProgressDialog(appContext.getString(R.string.cloud_async_title),
                    appContext.getString(R.string.cloud_txt_please_wait),
                    dialog -> cancel(true));
        }

        @Override
        public AsyncTaskResult<List<Source.Manual>> doInBackground(Source.Manual... sources) {
            try {
                List<Source.Manual> prepared = new ArrayList<>(sources.length);
                for (Source.Manual source : sources) {
                    Uri uri = source.getUri();
                    // Without the shared flag the original Uri is kept unchanged.
                    if (sharedFromAnotherApp) {
                        uri = tryToPersistUriOrCopyFileToTemporaryStorage(source, uri);
                    }
                    prepared.add(new Source.Manual(uri, source.getExistingResourceId()));
                }
                return new AsyncTaskResult<>(prepared);
            } catch (Exception e) {
                Timber.w(e, "Copying failed");
                return new AsyncTaskResult<>(e);
            }
        }

        /**
         * First tries to keep lasting read access to the original Uri. If the provider refuses
         * with a SecurityException and FileImportHelper reports the source as external, the
         * content is copied to a temporary file for the account and a file Uri for it is returned.
         * Otherwise the original Uri is returned, even when no permission was kept. An IOException
         * from the copy reaches the catch in doInBackground.
         */
        private Uri tryToPersistUriOrCopyFileToTemporaryStorage(Source source, Uri uri) throws IOException {
            try {
                ContentResolver contentResolver = appContext.getContentResolver();
                contentResolver.takePersistableUriPermission(source.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException e) {
                if (FileImportHelper.isResourceExternalSource(source)) {
                    uri = Uri.fromFile(
                            fileImportHelper.copyToTemporaryFileFromUri(appContext, accountId, source.getUri()));
                }
            }
            return uri;
        }

        @Override
        public void onCancelled(AsyncTaskResult<List<Source.Manual>> asyncTaskResult) {
            hideProgressDialog();

            List<Source.Manual> sources = asyncTaskResult != null ? asyncTaskResult.getResult() : null;
            if (null != sources) {
                for (Source source : sources) {
                    if (!FileUtils.isTemporaryUpload(accountId, source.getUri())
                            && sharedFromAnotherApp) {
                        try {
                            appContext.getContentResolver()
                                    .releasePersistableUriPermission(source.getUri(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception e) {
                            Timber.w(e, "Failed to Release Persistable Uri Permission");
                        }
                    }
                }
            }
        }

        @Override
        public void onPostExecute(AsyncTaskResult<List<Source.Manual>> asyncTaskResult) {
            hideProgressDialog();
            if (asyncTaskResult.getResult() != null) {
                startUpload(parentKey, asyncTaskResult.getResult(), shouldCloseActivity);
            } else {
                String errorMessage = mapExceptionToErrorMessage(asyncTaskResult.getError());
                showErrorMessage(errorMessage);
            }
        }

        /**
         * Falls back to the generic load error. Only an IOException whose message contains one of
         * the two disk-full phrases switches to the disk-full text. For example, an IOException
         * reading "No space left on device" gives the disk-full message, while a SecurityException
         * always gives the generic one.
         */
        private String mapExceptionToErrorMessage(Exception error) {
            String errorMessage = appContext.getString(R.string.cloud_error_file_could_not_be_loaded);
            if (error instanceof IOException && error.getMessage() != null) {
                if (error.getMessage().contains("No space left")
                        || error.getMessage().contains("Quota exceeded")) {
                    errorMessage = appContext.getString(R.string.cloud_error_disk_full);
                }
            }
            return errorMessage;
        }

        /**
         * Uses the activity when one is attached and falls back to the application context, so a
         * message can be shown even when the fragment has no activity.
         */
        private void showErrorMessage(String errorMessage) {
            Activity activity = getActivity();
            if (null != activity) {
                StyledToast.make(activity, errorMessage, Toast.LENGTH_LONG)
                        .show();
            } else {
                StyledToast.make(appContext, errorMessage, Toast.LENGTH_LONG)
                        .show();
            }
        }
    }

    /**
     * A null listener makes the dialog non-cancelable, as in the conflict check.
     * PrepareSourcesTask passes a listener, so its dialog can be dismissed to cancel the task. The
     * fixed tag is the one hideProgressDialog looks up.
     */
    private void showProgressDialog(final String title, final String body,
                                    DialogInterface.OnCancelListener dismissListener) {
        IndeterminateProgressDialogFragment progress =
                IndeterminateProgressDialogFragment.Companion.newCancelableInstance(title, body);
        progress.setCancelable(dismissListener != null);
        progress.setCancelListener(dismissListener);
        showDialogWhenPossible(progress, "IndeterminateProgressDialogFragment");
    }

    /**
     * Looks up only a dialog already added to the activity's fragment manager under the shared
     * tag, and does nothing when there is no activity. dismissAllowingStateLoss lets it run after
     * the activity saved its state.
     */
    private void hideProgressDialog() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            DialogFragment dialog =
                    (DialogFragment) fragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment");
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            } else {
                Timber.e("dialog is null");
            }
        }
    }

    /**
     * First stage: asks ResourceHelper which Uris clash with items in the target folder, then
     * branches on the answer.
     */
    public class CheckFileNamesConflictsTask extends AsyncTask<Void, Void, Map<Uri, String>> {

        private final List<Uri> uris;
        private final boolean dialogShouldCloseActivity;
        private final String parentKey;

        private CheckFileNamesConflictsTask(List<Uri> uris, boolean dialogShouldCloseActivity, String parentKey) {
            this.uris = uris;
            this.dialogShouldCloseActivity = dialogShouldCloseActivity;
            this.parentKey = parentKey;
        }

        @Override
        public void onPreExecute() {
            // Passing null makes this progress dialog non-cancelable, so the user cannot abort the
            // check.
            showProgressDialog(appContext.getString(R.string.cloud_async_title),
                    appContext.getString(R.string.cloud_txt_please_wait),
                    null);
        }

        @Override
        public Map<Uri, String> doInBackground(Void... voids) {
            return ResourceHelper.getConflictedItems(
                    appContext.getContentResolver(),
                    parentKey, uris, accountId);
        }

        @Override
        public void onPostExecute(Map<Uri, String> conflicted) {
            if (conflicted.isEmpty()) {
                prepareSourcesAndStartUpload(parentKey, Source.fromUris(uris), dialogShouldCloseActivity);
            } else {
                hideProgressDialog();
                showUnresolvedConflictProgressDialog(conflicted);
            }
        }

        /**
         * Registers this fragment as the dialog's FileUploader and passes all the uris, not only
         * the conflicting ones, together with the conflict map.
         */
        private void showUnresolvedConflictProgressDialog(Map<Uri, String> conflicted) {
            ConflictDialogFragment fragment =
                    ConflictDialogFragment.newInstance(uris, conflicted, parentKey, dialogShouldCloseActivity);
            fragment.setFileUploader(PrepareFilesToUploadFragment.this);
            showDialogWhenPossible(fragment, "ConflictDialogFragment");
        }
    }
}
