/*
 * Gathers the dialogs, snackbars and connectivity checks that resource list screens show. Each
 * instance is bound to one activity, one container view and one fragment manager, all passed in at
 * construction. The constructor pulls Context, ExceptionHelper, NetworkUtils and CloudSnackbar
 * from the application component. Every snackbar is anchored on the container view. Most dialogs
 * go through the stored fragment manager, but the empty-trash dialog uses the activity's support
 * fragment manager. Progress dialogs are looked up by fixed tags and dismissed only if one is
 * present.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.meltarix.portal.android.onlinestorage.fragment.ConfirmationDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.PrepareFilesToUploadFragment;
import com.meltarix.portal.android.onlinestorage.fragment.TargetOperationConflictResolutionDialogFragment;
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.targetoperation.GenericTargetOperationPerformer;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.NameDialogFragment;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.ContainerHelper;
import com.meltarix.portal.android.onlinestorage.utils.ExceptionHelper;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class UiManager {

    @Inject
    Context context;

    @Inject
    ExceptionHelper exceptionHelper;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    CloudSnackbar cloudSnackbar;

    private final View containerView;

    private final FragmentManager fragmentManager;

    private final Activity activity;

    /**
     * Injection runs first, so the injected fields are set even though the three constructor
     * fields are assigned afterwards. For showEmptyTrashDialog to work, the activity must be a
     * FragmentActivity.
     */
    public UiManager(Activity activity, View containerView, FragmentManager fragmentManager) {
        ComponentProvider.getApplicationComponent().inject(this);
        this.containerView = containerView;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Does nothing when no fragment carries the tag. dismissAllowingStateLoss lets the dismissal
     * go through even after the host has saved its state. Whatever is found under this tag must be
     * a DialogFragment, or the cast throws.
     */
    void hideProgressDialog() {
        DialogFragment indeterminateProgressDialog = (DialogFragment)
                fragmentManager.findFragmentByTag("IndeterminateProgressDialogFragment");
        if (indeterminateProgressDialog != null) {
            indeterminateProgressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Same lookup-and-dismiss as above, but for the dialog tagged DownloadProgressDialogFragment.
     */
    void hideDownloadProgressDialog() {
        DialogFragment downloadProgressDialog = (DialogFragment)
                fragmentManager.findFragmentByTag("DownloadProgressDialogFragment");
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns true when a network connection is active. Otherwise it shows the no-internet
     * snackbar and returns false, so a caller can skip a network action with a single check.
     */
    public boolean performConnectionStateCheckAndShowSnackbar() {
        boolean result = true;
        if (!networkUtils.hasActiveNetworkConnection()) {
            showNoInternetNotification();
            result = false;
        }
        return result;
    }

    private void showNoInternetNotification() {

        // The snackbar carries a settings action label and the Wi-Fi settings intent, letting the
        // user jump to network settings from it.
        cloudSnackbar.show(new SnackbarModel.Builder()
                .view(containerView)
                .text(R.string.alert_text_connection_unsuccessful)
                .intent(NetworkUtils.getWifiSettingsIntent())
                .actionLabel(R.string.cloud_settings_title)
                .build());
    }

    /**
     * Shows plain text with no action and the snackbar's default persistence.
     */
    public void displaySnackbar(final String text) {

        cloudSnackbar.show(new SnackbarModel.Builder()
                .view(containerView)
                .text(text)
                .build());
    }

    /**
     * The intent, the action label and persistence are all optional; actionLabel is a boxed
     * Integer, so it can be passed as null.
     */
    public void displaySnackbar(final String text,
                                final boolean persistent,
                                final Intent intent,
                                @StringRes Integer actionLabel) {

        View.OnClickListener onClickListener = null;

        // A listener is built only for a non-null intent; otherwise null is handed to the builder.
        if (intent != null) {
            onClickListener = (view) -> {

                // If no activity can handle the intent, the tap is logged as a warning instead of
                // crashing.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundErrorMessage) {
                    Timber.w(activityNotFoundErrorMessage, "Intent in notification not found");
                }
            };
        }

        cloudSnackbar.show(new SnackbarModel.Builder()
                .view(containerView)
                .text(text)
                .onClickListener(onClickListener)
                .actionLabel(actionLabel)
                .persistent(persistent)
                .build());
    }

    /**
     * Uses the activity's support fragment manager rather than the stored one, through a show
     * overload that takes no tag. It passes the same event tag that TrashListFragment subscribes
     * to on the bus.
     */
    void showEmptyTrashDialog() {

        ConfirmationDialogFragment.newInstance(
                context.getResources().getString(R.string.cloud_confirm_trash_delete_title),
                context.getResources().getString(R.string.cloud_confirm_trash_delete_message),
                context.getResources().getString(R.string.cloud_alert_okay),
                context.getResources().getString(R.string.cloud_alert_abort),
                TrashListFragment.EMPTY_TRASH_CONFIRMATION_EVENT_TAG)
                .show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * The browsable flag comes from the resource's type and id, and is passed to the rename dialog
     * along with the current name, id and parent.
     */
    void showRenameDialog(Resource resource, String parentUri) {
        NameDialogFragment.newRenameInstance(
                context, resource.getName(), resource.getResourceId(),
                parentUri,
                ContainerHelper.isBrowsable(resource.getResourceType(), resource.getResourceId())).show(fragmentManager, "dialog");
    }

    /**
     * Delegates straight to PrepareFilesToUploadFragment.start, with the same arguments in a
     * different order and no conflict handling of its own.
     */
    void uploadOrShowConflicts(final String parentKey, final List<Uri> uris, final boolean dialogShouldCloseActivity, AccountId selectedAccountId, final boolean sharedFromAnotherApp) {

        PrepareFilesToUploadFragment.start(fragmentManager, selectedAccountId, parentKey, uris, dialogShouldCloseActivity, sharedFromAnotherApp);
    }

    /**
     * Uses the same "dialog" tag as the rename and conflict-resolution dialogs.
     */
    void showNewFolderDialog(String parentUri) {
        NameDialogFragment.newCreateFolderInstance(context, parentUri).show(fragmentManager, "dialog");
    }

    /**
     * Passes the performer, the count of conflicting files and the progress texts to the dialog,
     * which is shown under the shared "dialog" tag.
     */
    void showTargetOperationConflictResolutionDialog(GenericTargetOperationPerformer operationPerformer, int numberOfConflictingFiles, String progressTitle, String progressMessage) {

        DialogFragment dialog = TargetOperationConflictResolutionDialogFragment.newInstance(operationPerformer, progressTitle, progressMessage, numberOfConflictingFiles);
        dialog.show(fragmentManager, "dialog");
    }
}
