/*
 * A confirmation dialog that shows a public key ring and, on confirm, imports it into the
 * account's key store and reports the outcome. onCreateDialog injects the tracker, records a
 * tracking event and builds an AlertDialog with a custom title and a scrollable KeyView of the
 * ring. Confirming imports through KeyManager, asks the host activity to sync keys and shows a
 * success snackbar. An import that throws PrettyGoodException or IOException shows a failure
 * snackbar instead. The host is cast to PublicKeySync and BaseActivity, so it must be both.
 */
package com.meltarix.portal.ui.pgp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.openpgp.PGPKeyRingWrapper;
import com.meltarix.android.pgp.view.KeyView;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.AbstractDialogFragment;
import com.meltarix.portal.ui.BaseActivity;
import com.meltarix.portal.ui.NavigationDrawerDismisser;
import com.meltarix.portal.ui.pgp.keychain.PublicKeySync;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

import meltarix.portal.ColoredSnackbar;

public class PublicKeyImportDialogFragment extends AbstractDialogFragment {
    public static final String TAG = "PublicKeyImportDialogFragment";

    private PGPKeyRingWrapper ring;

    private long accountId;

    @Inject
    Tracker trackerHelper;

    /**
     * Ring and account id are kept only in fields, not in arguments; the fragment is retained so
     * the non-parcelable ring survives configuration changes.
     */
    public static PublicKeyImportDialogFragment newInstance(long accountId, PGPKeyRingWrapper ring) {
        PublicKeyImportDialogFragment publicKeyImportDialogFragment = new PublicKeyImportDialogFragment();
        publicKeyImportDialogFragment.ring = ring;
        publicKeyImportDialogFragment.accountId = accountId;
        publicKeyImportDialogFragment.setRetainInstance(true);
        return publicKeyImportDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection happens here rather than in onCreate. trackerHelper is null until this line
        // runs, and every dialog creation injects and tracks again.
        ComponentProvider.getApplicationComponent().inject(this);
        trackerHelper.callEnhancedTracker(null, this.accountId, TrackerSection.PGP_KEY_MANAGEMENT_IMPORT_PUBLIC_KEY);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View keyImportConfirmTitle =
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.pgp_import_keys_dialog_title, null);
        builder.setCustomTitle(keyImportConfirmTitle);

        KeyView keyView = new KeyView(getActivity());
        keyView.updateKeyRingInfo(ring, 0);
        // Wrapping the KeyView in a ScrollView lets long key details scroll inside the dialog.
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(keyView);
        builder.setView(scrollView);

        builder.setPositiveButton(
                R.string.pgp_import_key_confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        handlePositiveButtonClick();
                    }
                });
        builder.setNegativeButton(
                android.R.string.no,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Unlike dismiss(), dismissAllowingStateLoss does not throw if the
                        // activity has already saved its state.
                        dismissAllowingStateLoss();
                    }
                });

        return builder.create();
    }

    private void handlePositiveButtonClick() {
        // The activity can be null when the fragment is detached. The import still runs, but then
        // there is no sync call, snackbar or log.
        FragmentActivity baseActivity = getActivity();
        try {
            KeyManager.fromAccountId(accountId).importKeyRing(
                    ComponentProvider.getApplicationComponent().getApplicationContext(),
                    ring
            );
            if (baseActivity != null) {
                if (!(baseActivity instanceof PublicKeySync)) {
                    // This exception is not among the caught types, so it propagates after the key
                    // ring has already been imported.
                    throw new ClassCastException(baseActivity.toString()
                            + " must implement PublicKeySync");
                }
                ((PublicKeySync) baseActivity).onKeySync(accountId, false);

                // An unchecked cast: a host that is not a BaseActivity throws ClassCastException
                // here.
                View viewForSnackbar = ((BaseActivity) baseActivity).getViewForSnackbar();
                if (viewForSnackbar != null) {
                    // On success, the drawer is closed only when a snackbar view exists. On
                    // failure, it is closed regardless.
                    if (baseActivity instanceof NavigationDrawerDismisser) {
                        ((NavigationDrawerDismisser) baseActivity).dismissNavigationDrawer();
                    }

                    ColoredSnackbar
                            .make(viewForSnackbar, R.string.pgp_public_key_import_success,
                                    Snackbar.LENGTH_LONG)
                            .show();
                }
            }
        } catch (PrettyGoodException|IOException pe) {
            if (baseActivity != null) {
                if (baseActivity instanceof NavigationDrawerDismisser) {
                    ((NavigationDrawerDismisser) baseActivity).dismissNavigationDrawer();
                }

                View viewForSnackbar = ((BaseActivity) baseActivity).getViewForSnackbar();
                if (viewForSnackbar != null) {
                    ColoredSnackbar
                            .make(viewForSnackbar, R.string.pgp_public_key_import_failed,
                                    Snackbar.LENGTH_LONG)
                            .show();
                }
                // The failure is logged at info level with the exception attached, only when an
                // activity is present.
                Timber.i(pe, "Could not import public key");
            }
        }
    }
}
