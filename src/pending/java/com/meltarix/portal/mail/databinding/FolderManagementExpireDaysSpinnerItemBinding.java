/*
 * Binds folder_management_expire_days_spinner_item: a ConstraintLayout row holding an icon
 * ImageView and a MaterialTextView. inflate hands the inflated row to bind. bind resolves the
 * icon, then the text, by id, and either returns a complete binding or throws with the first
 * missing id's resource name.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * A view binding for the folder management expire days spinner item.
 */
public final class FolderManagementExpireDaysSpinnerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView expireDaysSpinnerIcon;

    @NonNull
    public final MaterialTextView expireDaysSpinnerText;

    private FolderManagementExpireDaysSpinnerItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView expireDaysSpinnerIcon,
            @NonNull MaterialTextView expireDaysSpinnerText
    ) {
        this.rootView = rootView;
        this.expireDaysSpinnerIcon = expireDaysSpinnerIcon;
        this.expireDaysSpinnerText = expireDaysSpinnerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FolderManagementExpireDaysSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's own layout attributes from the XML are not
        // applied to the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FolderManagementExpireDaysSpinnerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Detached inflation uses parent only for layout parameters. Adding happens separately
        // when attachToParent is true and requires a non-null parent.
        View root = inflater.inflate(R.layout.folder_management_expire_days_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FolderManagementExpireDaysSpinnerItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The icon is checked before the text, so a row missing both reports
        // expire_days_spinner_icon.
        missingId: {
            id = R.id.expire_days_spinner_icon;
            ImageView expireDaysSpinnerIcon = ViewBindings.findChildViewById(rootView, id);
            if (expireDaysSpinnerIcon == null) {
                break missingId;
            }

            id = R.id.expire_days_spinner_text;
            // Typed as MaterialTextView; a plain TextView with this id would fail the assignment
            // with ClassCastException.
            MaterialTextView expireDaysSpinnerText = ViewBindings.findChildViewById(rootView, id);
            if (expireDaysSpinnerText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a
            // ConstraintLayout.
            return new FolderManagementExpireDaysSpinnerItemBinding((ConstraintLayout) rootView, expireDaysSpinnerIcon,
                    expireDaysSpinnerText);
        }
        // Reached only after a break, with id left at the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
