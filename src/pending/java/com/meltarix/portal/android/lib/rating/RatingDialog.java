/*
 * Rating prompt shown as a DialogFragment whose state and callbacks live in an activity-scoped
 * RatingDialogViewModel fetched under the key TAG. The four-argument newInstance sets that model's
 * condition and event listener. show(activity, fm, tag) fetches the same model, counts a start,
 * and shows the dialog only when both the condition and the stored flag allow, after which the
 * flag is cleared. Button presses and cancel go to the model, which fires events and records
 * times, and the rate button also opens the store listing.
 */
package com.meltarix.portal.android.lib.rating;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.meltarix.portal.android.android.lib.R;

import timber.log.Timber;

/**
 * Show a Dialog for inviting the user to rate the App in the playstore of Android
 */
public class RatingDialog extends DialogFragment implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    public static final String TAG = "RatingDialog";

    private static final String ARG_TITLE = "arg_title";

    private String title;

    private RatingDialogViewModel viewModel;

    public static RatingDialog newInstance(String title) {
        RatingDialog fragment = new RatingDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view model is configured before the fragment exists; the provider returns one instance
     * per activity and key, so a later show or onResume on the same activity finds this condition
     * and listener.
     */
    public static RatingDialog newInstance(FragmentActivity parent, String title, RatingConditionInterface conditionInterface,
                                           RatingDialogEvents events) {
        RatingDialogViewModelFactory factory = new RatingDialogViewModelFactory(parent);
        RatingDialogViewModel model = ViewModelProviders.of(parent, factory).get(TAG, RatingDialogViewModel.class);
        model.setConditionInterface(conditionInterface);
        model.setRatingDialogEventListener(events);

        RatingDialog fragment = new RatingDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The view model is fetched again on resume because the field is not restored when the
     * fragment is recreated, for example after a rotation, while the activity-scoped instance
     * keeps its condition and listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        setViewModel();
    }

    /**
     * Obtains the {@link RatingDialogViewModel} associated with the hosting Activity.
     */
    private void setViewModel() {
        RatingDialogViewModelFactory factory = new RatingDialogViewModelFactory(getActivity());

        // This gets a reference to the RatingDialogViewModel from the Activity context
        viewModel = ViewModelProviders.of(getActivity(), factory).get(TAG, RatingDialogViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Wrapper method for {@link #show(FragmentManager, String)} that first obtains the ViewModel from the given activity.
     */
    public void show(FragmentActivity activity, FragmentManager fm, String tag) {
        RatingDialogViewModelFactory factory = new RatingDialogViewModelFactory(activity);
        viewModel = ViewModelProviders.of(activity, factory).get(TAG, RatingDialogViewModel.class);
        show(fm, tag);

    }

    /**
     * Throws unless the view model was set first; the start counter grows on every call, even when
     * the dialog is not shown.
     */
    @Override
    public void show(FragmentManager fm, String s) {
        if (viewModel != null) {
            viewModel.increaseNumberOfStarts();
            if(viewModel.shouldShowRatingDialog()) {
                // exception can be thrown if an app closes down that wants to show dialog
                try {
                    // Prevent multiple dialogs from being shown
                    if (fm.findFragmentByTag(s) == null) {
                        // dialogShown runs only after super.show returns without throwing, so the
                        // show time and the cleared flag are saved only for dialogs actually
                        // shown.
                        super.show(fm, s);
                        viewModel.dialogShown();
                    }
                }catch (IllegalStateException e) {
                    Timber.w(e, "Showing RatingDialog while Activity is closing");
                }
            }
        } else {
            RuntimeException e = new RuntimeException("Please call `show(FragmentActivity activity, FragmentManager manager, String tag)` instead.");
            Timber.e(e, "Default show usage is not allowed.");
            throw e;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        setCancelable(true);
        AlertDialog alertDialog = builder.setTitle(title)
                .setView(R.layout.rating_dialog_content)
                .setNegativeButton(R.string.app_rating_alert_dlg_laterbutton, this)
                .setPositiveButton(R.string.app_rating_alert_dlg_ratebutton, this)
                .setNeutralButton(R.string.app_rating_alert_dlg_alreadyratedbutton, this)
                .setOnCancelListener(this)
                .create();
        // Touching outside or pressing back cancels the dialog, which reaches onCancel instead of
        // onClick.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Positive records a rate press and opens the store, negative records a later press, and
        // neutral records a dismiss press. Every branch then dismisses with state loss allowed, so
        // a click that arrives after the activity saved its state does not throw.
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                viewModel.rateNow();
                openPlayStore();
                break;
            case Dialog.BUTTON_NEGATIVE:
                viewModel.showRatingLater();
                break;
            case Dialog.BUTTON_NEUTRAL:
                viewModel.dialogCanceled();
                break;
            default:
        }
        dismissAllowingStateLoss();
    }

    /**
     * Tries the store app link first and, if no activity handles it, falls back to the web listing
     * for the same package.
     */
    private void openPlayStore() {
        final String appPackageName = getActivity().getPackageName();
        try {
            getActivity().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            Timber.i(e, "ActivityNotFound");
            getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancel only fires the close event; unlike the buttons, it stores no time.
        viewModel.dialogClosed();
    }

    /**
     * Condition used when none is given, so only the stored flag decides.
     */
    public static class DefaultRatingCondition implements RatingConditionInterface {
        @Override
        public boolean shouldShowRating() {
            return true;
        }
    }
}
