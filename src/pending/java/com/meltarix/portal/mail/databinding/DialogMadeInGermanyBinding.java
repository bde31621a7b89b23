/*
 * Binds dialog_made_in_germany: a RelativeLayout root containing a second RelativeLayout as an
 * image wrapper, a title TextView and an ImageView. Both inflate overloads hand the inflated root
 * to bind. bind resolves the three required children in order and throws on the first missing one,
 * so an instance exists only when all three were found.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

/**
 * A view binding for the made in germany dialog.
 */
public final class DialogMadeInGermanyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested RelativeLayout found by id, distinct from the root object.
     */
    @NonNull
    public final RelativeLayout dialogMadeInGermanyImageWrapper;

    @NonNull
    public final TextView dialogMadeInGermanyTitle;

    @NonNull
    public final ImageView imgTrustedIcon;

    private DialogMadeInGermanyBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout dialogMadeInGermanyImageWrapper,
            @NonNull TextView dialogMadeInGermanyTitle,
            @NonNull ImageView imgTrustedIcon
    ) {
        this.rootView = rootView;
        this.dialogMadeInGermanyImageWrapper = dialogMadeInGermanyImageWrapper;
        this.dialogMadeInGermanyTitle = dialogMadeInGermanyTitle;
        this.imgTrustedIcon = imgTrustedIcon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMadeInGermanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMadeInGermanyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent only informs layout parameters here. addView below attaches the view when
        // requested and then requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_made_in_germany, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMadeInGermanyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step assigns id before searching, so a break carries the failing id to the throw.
        // For example, a layout lacking only img_trusted_icon passes the first two checks and
        // reports img_trusted_icon.
        missingId: {
            id = R.id.dialog_made_in_germany_image_wrapper;
            RelativeLayout dialogMadeInGermanyImageWrapper = ViewBindings.findChildViewById(rootView, id);
            if (dialogMadeInGermanyImageWrapper == null) {
                break missingId;
            }

            id = R.id.dialog_made_in_germany_title;
            TextView dialogMadeInGermanyTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogMadeInGermanyTitle == null) {
                break missingId;
            }

            id = R.id.img_trusted_icon;
            ImageView imgTrustedIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgTrustedIcon == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new DialogMadeInGermanyBinding((RelativeLayout) rootView, dialogMadeInGermanyImageWrapper,
                    dialogMadeInGermanyTitle, imgTrustedIcon);
        }
        // getResourceName gives the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
