/*
 * Shows a list of public keys in a Material alert dialog and reports the user's choice through a
 * Listener callback. A caller builds it with newInstance, which fills the account id and key list.
 * onAttach picks the listener from the attaching context or, failing that, the parent fragment.
 * onCreateDialog injects the tracker, records a tracking event for the account and fills a list
 * view through the private adapter. The positive button only notifies the listener, while the
 * negative button notifies it and then dismisses. onDetach clears the listener, so later clicks
 * reach no one.
 */
package com.meltarix.android.pgp.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.meltarix.android.pgp.PgpModule;
import com.meltarix.android.pgp.R;
import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.android.pgp.tracking.PgpTrackerSection;
import com.meltarix.android.pgp.view.KeyView;
import com.meltarix.portal.android.mail.tracking.Tracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the keys found in the public directory and hands the user's accept or cancel choice to
 * the host (activity or parent fragment) implementing {@link Listener}.
 */
public class PublicKeysImportDialogFragment extends DialogFragment {

    public static final String TAG = "PublicKeysImportDialogFragment";

    /**
     * Filled by the injection at the start of onCreateDialog, so it stays null until the dialog is
     * first built.
     */
    @Inject
    Tracker trackerHelper;

    private long accountId;

    /**
     * Keys and account id are set only by newInstance; the retained instance keeps them.
     */
    private List<PGPKeyInfoWrapper> keys = new ArrayList<>();

    private Listener listener;

    public PublicKeysImportDialogFragment() {
        // Keys and account id live only in fields, not in arguments, so retaining the instance is
        // what keeps them across configuration changes; a fresh instance from this constructor
        // holds an empty list and account id 0.
        setRetainInstance(true);
    }

    public static PublicKeysImportDialogFragment newInstance(long accountId, List<PGPKeyInfoWrapper> keys) {
        final PublicKeysImportDialogFragment fragment = new PublicKeysImportDialogFragment();
        fragment.keys = keys;
        fragment.accountId = accountId;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity takes precedence over a parent fragment; if neither implements Listener,
        // the null checks in the button handlers turn clicks into no-ops.
        if (context instanceof Listener) {
            listener = (Listener) context;
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PgpModule.getPgpInjectionComponent().inject(this);
        // Sent on every call to onCreateDialog, with an empty extra list.
        trackerHelper.callTracker(accountId, PgpTrackerSection.PGP_KEY_MANAGEMENT_IMPORT_PUBLIC_KEY, new ArrayList<>());
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Both views are inflated without a parent because the builder supplies the dialog's
        // container.
        View title = inflater.inflate(R.layout.pgp_import_keys_dialog_title, null);
        View keysView = inflater.inflate(R.layout.pgp_import_keys_dialog, null);
        ListView list = keysView.findViewById(R.id.pgp_remove_keys_listView);
        list.setAdapter(new PGPKeyInfosAdapter(getActivity(), keys));

        builder.setView(keysView);
        builder.setCustomTitle(title);
        builder.setPositiveButton(R.string.pgp_import_key_confirm, (dialog, which) -> {
            if (listener != null) {
                listener.onPublicKeysImportAccepted();
            }
        });
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> {
            if (listener != null) {
                listener.onPublicKeysImportCancelled();
            }
            // Dismissal is allowed to lose state so it still goes through after the host has saved
            // its state.
            dismissAllowingStateLoss();
        });
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding a detached host across the
        // retained lifetime.
        listener = null;
    }

    /**
     * The host imports the keys (PublicDirectoryUpdater.importKeys) or drops them.
     */
    public interface Listener {
        void onPublicKeysImportAccepted();

        void onPublicKeysImportCancelled();
    }

    private static class PGPKeyInfosAdapter extends BaseAdapter {

        private final Context context;

        private final List<PGPKeyInfoWrapper> keys;

        PGPKeyInfosAdapter(Context context, List<PGPKeyInfoWrapper> keys) {
            this.context = context;
            this.keys = keys;
        }

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public PGPKeyInfoWrapper getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, which holds only while the list stays unchanged.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A new KeyView is built for every row and convertView is ignored, so rows are not
            // recycled.
            KeyView keyView = new KeyView(context);
            keyView.updateKeyRingInfo(getItem(position), 2);
            return keyView;
        }
    }
}
