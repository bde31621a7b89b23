/*
 * Shows a dialog listing key rings found in the public directory and reports the user's choice as
 * a PublicDirectoryEvent on the default EventBus. newInstance hands over the key list and account
 * id as plain fields. Because they are not stored in the arguments bundle, a fragment recreated by
 * the system starts with an empty list and accountId 0. onCreateDialog injects the tracker,
 * records a tracking event, binds the list view from the inflated body and fills it with one
 * KeyView per key. The positive button posts IMPORT_ACCEPTED; the negative button posts CANCEL and
 * dismisses.
 */
package com.meltarix.portal.ui.pgp.publicdirectory;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltarix.android.pgp.openpgp.PGPKeyInfoWrapper;
import com.meltarix.android.pgp.view.KeyView;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.AbstractDialogFragment;
import com.meltarix.portal.ui.compose.EncryptedMailComposeFragment;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PublicKeysImportDialogFragment extends AbstractDialogFragment {

    public final static String TAG = "PublicKeysImportDialogFragment";
    @Inject
    Tracker trackerHelper;

    @BindView(R.id.pgp_remove_keys_listView)
    ListView list;

    private long accountId;

    /**
     * Starts as an empty list, which is what a recreated fragment shows.
     */
    private List<PGPKeyInfoWrapper> keys = new ArrayList<>();

    public static PublicKeysImportDialogFragment newInstance(long accountId, List<PGPKeyInfoWrapper> keys) {
        final PublicKeysImportDialogFragment f = new PublicKeysImportDialogFragment();
        f.keys = keys;
        f.accountId = accountId;
        return f;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection must come before the next line, because trackerHelper is only set by the
        // injector.
        ComponentProvider.getApplicationComponent().inject(this);
        // The cast on null selects the Activity overload of callEnhancedTracker.
        trackerHelper.callEnhancedTracker((Activity) null, accountId, TrackerSection.PGP_KEY_MANAGEMENT_IMPORT_PUBLIC_KEY);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.pgp_import_keys_dialog_title, null);
        View keysView = inflater.inflate(R.layout.pgp_import_keys_dialog, null);
        // Binding must happen before setAdapter, since list is assigned only by ButterKnife from
        // keysView.
        ButterKnife.bind(this, keysView);
        list.setAdapter(new PGPKeyInfosAdapter(getActivity(), keys));

        builder.setView(keysView);
        builder.setCustomTitle(view);
        builder.setPositiveButton(R.string.pgp_import_key_confirm,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The event is posted only while the fragment is attached to an activity.
                        // Otherwise it is just logged, and no IMPORT_ACCEPTED event is sent.
                        if (getActivity() != null) {
                            EventBus.getDefault().post(new EncryptedMailComposeFragment.PublicDirectoryEvent(EncryptedMailComposeFragment.PublicDirectoryEvent.Type.IMPORT_ACCEPTED));
                        } else {
                            Timber.w("no activity");
                        }
                    }
                });
        builder.setNegativeButton(android.R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new EncryptedMailComposeFragment.PublicDirectoryEvent(EncryptedMailComposeFragment
                                .PublicDirectoryEvent.Type.CANCEL));
                        dismissAllowingStateLoss();
                    }
                });
        return builder.create();
    }

    /**
     * Shows the given key list by position, one KeyView per row.
     */
    private static class PGPKeyInfosAdapter extends BaseAdapter {

        private final Context context;

        private final List<PGPKeyInfoWrapper> keys;

        public PGPKeyInfosAdapter(Context context, List<PGPKeyInfoWrapper> keys) {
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
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            // A new KeyView is built for every row and convertView is ignored, so rows are never
            // recycled.
            KeyView keyView = new KeyView(context);
            keyView.updateKeyRingInfo(getItem(position), 2);
            return keyView;
        }


    }

}
