/*
 * Binds the views of the row_folder_list_move_to layout so callers reach them as typed fields
 * instead of repeated id lookups. Both inflate overloads expand the layout and pass its root to
 * bind. bind finds four child views by id and wraps them, together with the root, in a holder of
 * final fields. It throws when any of the four is absent, so any holder that exists has all its
 * view fields set.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class RowFolderListMoveToBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgFolder;

    @NonNull
    public final LinearLayout layFolder;

    @NonNull
    public final TextView txtFolderName;

    @NonNull
    public final TextView txtFolderUnreadCount;

    /**
     * Private, so instances come only from bind, which has already checked every view argument for
     * null before calling it.
     */
    private RowFolderListMoveToBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgFolder,
            @NonNull LinearLayout layFolder,
            @NonNull TextView txtFolderName,
            @NonNull TextView txtFolderUnreadCount) {
        this.rootView = rootView;
        this.imgFolder = imgFolder;
        this.layFolder = layFolder;
        this.txtFolderName = txtFolderName;
        this.txtFolderUnreadCount = txtFolderUnreadCount;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowFolderListMoveToBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowFolderListMoveToBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, because the root is added by hand below.
        // Passing parent still lets it derive the root's layout params. When attachToParent is
        // true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.row_folder_list_move_to, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowFolderListMoveToBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the first view that was not
        // found, in the order the lookups run.
        int id;
        missingId: {
            id = R.id.imgFolder;
            ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
            if (imgFolder == null) {
                break missingId;
            }

            id = R.id.layFolder;
            LinearLayout layFolder = ViewBindings.findChildViewById(rootView, id);
            if (layFolder == null) {
                break missingId;
            }

            id = R.id.txtFolderName;
            TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
            if (txtFolderName == null) {
                break missingId;
            }

            id = R.id.txtFolderUnreadCount;
            TextView txtFolderUnreadCount = ViewBindings.findChildViewById(rootView, id);
            if (txtFolderUnreadCount == null) {
                break missingId;
            }

            // The root handed to bind must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new RowFolderListMoveToBinding((LinearLayout) rootView, imgFolder, layFolder, txtFolderName,
                    txtFolderUnreadCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
