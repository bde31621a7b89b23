/*
 * Shows a dialog that offers to enable PGP for one account, and routes each of its three buttons
 * to a different follow-up. The newInstance factories put the account id into the arguments
 * bundle, and optionally a mail id and folder. onCreate injects the dependencies and then reads
 * those arguments into fields that the button handlers share. The positive and negative buttons
 * both re-save the account and send a tracking event first. The positive button then stacks a
 * finished-screen fragment and starts the setup activity, and the negative button just dismisses.
 */
package com.meltarix.portal.ui.pgp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.android.mail.commons.util.OpenedFrom;
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mailview.ui.MailViewActivity;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.ui.pgp.setup.PGPSetupActivity;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class ActivatePGPOnMobileDialogFragment extends GenericDialogFragment {

    public static final String ACCOUNT_ID_ARG = "ACCOUNT_ID";
    public static final String MAIL_ID_ARG = "MAIL_ID";
    public static final String FOLDER_ARG = "FOLDER";
    public static final String TAG = "ActivatePGPOnMobileDialogFragment";
    /**
     * Request code for the setup activity; the host activity, not this fragment, receives it in
     * onActivityResult because the activity is started from the host.
     */
    public static final int REQ_PGP_SETUP = 1010;

    @Inject
    Context context;

    @Inject
    Tracker trackerHelper;

    private long accountId;
    private long mailId;
    private Folder folder;

    /**
     * Adds to the host activity's fragment manager with a back-stack entry, so a back press
     * removes the fragment again; it is added before the setup activity starts.
     */
    private void createPGPSetupFinishedFragment() {
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                .beginTransaction();
        transaction.add(
                PGPSetupFinishedFragment.newInstance(),
                "PGPSetupFinishedFragment"
        );
        transaction.addToBackStack("PGPSetupFinishedFragment");
        transaction.commit();
    }

    /**
     * Variant with a fifth label for the neutral "open mail" button; the mail id and folder it
     * stores are what onNeutralButtonClicked later passes to the mail view.
     */
    public static ActivatePGPOnMobileDialogFragment newInstance(long accountId, long mailId, Folder folder, Context context) {
        ActivatePGPOnMobileDialogFragment fragment = new ActivatePGPOnMobileDialogFragment();
        Bundle args = getGenericArgsBundle(
                R.string.pgp_activate_dialog_title,
                R.string.pgp_activate_dialog_text,
                R.string.pgp_activate_dialog_enable,
                R.string.pgp_activate_dialog_no,
                R.string.pgp_activate_dialog_open_mail,
                true,
                context
        );
        args.putLong(ACCOUNT_ID_ARG, accountId);
        args.putLong(MAIL_ID_ARG, mailId);
        args.putParcelable(FOLDER_ARG, folder);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant without the open-mail label, mail id or folder; onCreate then reads mailId as -1 and
     * folder as null.
     */
    public static ActivatePGPOnMobileDialogFragment newInstance(long accountId, Context context) {
        ActivatePGPOnMobileDialogFragment fragment = new ActivatePGPOnMobileDialogFragment();
        Bundle args = getGenericArgsBundle(
                R.string.pgp_activate_dialog_title,
                R.string.pgp_activate_dialog_text,
                R.string.pgp_activate_dialog_enable,
                R.string.pgp_activate_dialog_no,
                true,
                context
        );
        args.putLong(ACCOUNT_ID_ARG, accountId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks the account up by accountId and writes it back to preferences unchanged; if no account
     * has that id, nothing is saved.
     */
    private void saveAccountHasAskedForPGPActivation() {
        final Account account = ComponentProvider.getApplicationComponent()
                .getPreferences().getAccount(accountId);
        if (null != account) {
            account.save(ComponentProvider.getApplicationComponent().getPreferences());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any button handler, because the handlers use trackerHelper.
        ComponentProvider.getApplicationComponent().inject(this);
        // With a null bundle the dialog is not dismissed and accountId stays 0.
        if (getArguments() != null) {
            if (getArguments().containsKey(ACCOUNT_ID_ARG)) {
                accountId = getArguments().getLong(ACCOUNT_ID_ARG);
                folder = getArguments().getParcelable(FOLDER_ARG);
                // Falls back to -1 when the bundle came from the account-only factory.
                mailId = getArguments().getLong(MAIL_ID_ARG, -1);
                return;
            }
            // Arguments without an account id would leave every handler working on id 0, so the
            // dialog closes instead.
            Timber.w("No account id found -> dismissing dialog");
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onNegativeButtonClicked() {
        saveAccountHasAskedForPGPActivation();
        trackerHelper.callTracker(accountId,
                MailTrackerSections.PGP_ACTIVATION_POPUP_CANCEL, new ArrayList<>());
        dismissAllowingStateLoss();
    }

    @Override
    public void onPositiveButtonClicked() {
        saveAccountHasAskedForPGPActivation();
        trackerHelper.callTracker(accountId,
                MailTrackerSections.PGP_ACTIVATION_POPUP_OK, new ArrayList<>());
        Intent intent = new Intent(getActivity(), PGPSetupActivity.class);
        intent.putExtra("accountIDKey", accountId);
        createPGPSetupFinishedFragment();
        // Started on the host activity, so the result arrives there with REQ_PGP_SETUP.
        requireActivity().startActivityForResult(intent, REQ_PGP_SETUP);
    }

    @Override
    public void onNeutralButtonClicked() {
        // -- change the UI to the mailView
        Activity hostActivity = getActivity();
        // getActivity returns null once the fragment is detached; the click is then ignored.
        if (hostActivity != null) {
            hostActivity.startActivityForResult(
                    MailViewActivity.createIntent(hostActivity, accountId, mailId, folder, null, null, null, OpenedFrom.SEARCH),
                    1234);
        }
    }

}
