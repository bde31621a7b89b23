/*
 * Shows a public key ring and, once confirmed, imports it into the account's keys and asks the
 * host activity to sync. The ring and account id live in plain fields set by newInstance rather
 * than in arguments, so the constructor retains the instance to keep them across activity
 * recreation. onAttach looks for a Listener on the context, then on the parent fragment; it is
 * used only to show a snack bar when an import fails. The tracker is injected in onCreateDialog.
 */
package com.meltarix.android.pgp.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.android.pgp.PgpModule;
import com.meltarix.android.pgp.R;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.keychain.PublicKeySync;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.tracking.PgpTrackerSection;
import com.meltarix.android.pgp.view.KeyView;
import com.meltarix.portal.android.mail.tracking.Tracker;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class PublicKeyImportDialogFragment extends DialogFragment {
    public static final String TAG = "PublicKeyImportDialogFragment";
    /**
     * Not stored in a Bundle, so it survives recreation only through the retained instance.
     */
    private PGPKeyRingWrapper ring;
    private Listener listener;
    private long accountId;

    @Inject
    Tracker trackerHelper;

    public PublicKeyImportDialogFragment() {
        setRetainInstance(true);
    }

    /**
     * Imports the ring, then asks the activity to sync with the flags false and true. A
     * PrettyGoodException or IOException from either step shows the failure snack bar and logs at
     * info level. A host that is not a PublicKeySync raises ClassCastException, which neither
     * catch handles.
     */
    private void handlePositiveButtonClick() {
        FragmentActivity activity = getActivity();
        String errorMessage = null;
        Exception exception = null;

        try {
            KeyManager keyManager = KeyManager.fromAccountId(accountId);
            keyManager.importKeyRing(activity, ring);

            if (activity instanceof PublicKeySync) {
                ((PublicKeySync) activity).onKeySync(accountId, false, true);
            } else {
                throw new ClassCastException(activity.toString() + " must implement PublicKeySync");
            }
        } catch (PrettyGoodException e) {
            errorMessage = "Could not import public key";
            exception = e;
        } catch (IOException e) {
            errorMessage = "Could not import public key";
            exception = e;
        }

        // Both catches set both values, so this check is true exactly when one of them ran.
        if (exception != null && errorMessage != null) {
            listener.showLongSnackBar(R.string.pgp_public_key_import_failed);
            Timber.i(exception, errorMessage);
        }
    }

    public static PublicKeyImportDialogFragment newInstance(long accountId, PGPKeyRingWrapper ring) {
        PublicKeyImportDialogFragment fragment = new PublicKeyImportDialogFragment();
        fragment.ring = ring;
        fragment.accountId = accountId;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context is checked before the parent fragment, so an activity that implements
        // Listener takes precedence.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else {
            throw new IllegalArgumentException("Activity must implement Listener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs every time the dialog is built, so injection and the import-key tracker event
        // repeat whenever the dialog is recreated.
        PgpModule.getPgpInjectionComponent().inject(this);
        trackerHelper.callTracker(accountId, PgpTrackerSection.PGP_KEY_MANAGEMENT_IMPORT_PUBLIC_KEY, new ArrayList<>());
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View customTitle = inflater.inflate(R.layout.pgp_import_keys_dialog_title, null);
        builder.setCustomTitle(customTitle);

        KeyView keyView = new KeyView(getActivity());
        // The dimension comes back in pixels as a float and is truncated to an int, for example
        // 24.5 becomes 24.
        int padding = (int) getResources().getDimension(R.dimen.public_key_import_dialog_padding);
        keyView.setPadding(padding, 0, padding, padding);
        keyView.updateKeyRingInfo(ring, 0);

        // Wrapping the key view in a scroll view lets long key details scroll inside the dialog.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(keyView);
        builder.setView(scrollView);

        builder.setPositiveButton(R.string.pgp_import_key_confirm, (dialog, button) -> handlePositiveButtonClick());
        // "No" only dismisses; neither the host nor the listener is told.
        builder.setNegativeButton(android.R.string.no, (dialog, button) -> dismissAllowingStateLoss());

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        // Clears the retained fragment's dialog dismiss listener before teardown, so recreation
        // does not dismiss the fragment itself.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }
        super.onDestroyView();
    }

    public interface Listener {
        void showLongSnackBar(int errorTextResourceId);
    }
}
