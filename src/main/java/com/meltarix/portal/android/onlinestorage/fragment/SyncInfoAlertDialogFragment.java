/*
 * Shows a confirm dialog with a title and message, and when OK is pressed posts an Event carrying
 * a list of resources to the default EventBus. Cancel only dismisses the dialog. newInstance packs
 * the title, message and resources into the argument bundle, and onCreateDialog reads them back
 * from it, so the fragment must be built through newInstance for getArguments to hold these keys.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SyncInfoAlertDialogFragment extends DialogFragment {

    public static final String ARG_TITLE = "title";
    public static final String ARG_MESSAGE = "message";
    public static final String ARG_ITEMS = "items";
    public static final String ARG_NOTIFY_URI = "notify_uri";

    public static SyncInfoAlertDialogFragment newInstance(String title, String message,
                                                          Set<Resource> resourceSet) {
        SyncInfoAlertDialogFragment syncInfoAlertDialogFragment=new SyncInfoAlertDialogFragment();
        Bundle args=new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        // The set is copied into an ArrayList because the bundle stores parcelable lists, not
        // sets. The list order is the set's iteration order, and a null set throws here.
        args.putParcelableArrayList(ARG_ITEMS, new ArrayList<>(resourceSet));
        syncInfoAlertDialogFragment.setArguments(args);
        return syncInfoAlertDialogFragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Values come from the arguments rather than fields, so a dialog recreated after a
        // configuration change gets them again from the retained bundle.
        final String title=getArguments().getString(ARG_TITLE);
        final String message= getArguments().getString(ARG_MESSAGE);
        final ArrayList<Resource> items=getArguments().getParcelableArrayList(ARG_ITEMS);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                    // Subscribers receive the list restored from the bundle, not the set first
                    // passed to newInstance.
                    EventBus.getDefault().post(new Event(items));
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, id) ->
                        dialog.dismiss());

        return builder.create();
    }

    /**
     * Payload posted on OK. It holds the collection it is given without copying it.
     */
    public static class Event {
        private final Collection<Resource> resKeys;

        public Event(Collection<Resource> resKeys) {
            this.resKeys=resKeys;
        }

        public Collection<Resource> getResKeys() {
            return resKeys;
        }
    }
}
