/*
 * Inflates the attachment_list_header layout and keeps typed references to its ConstraintLayout
 * root and two TextViews. Both inflate overloads end in bind. bind looks up each child by id and
 * builds an instance only when every required view is found; otherwise it throws, naming the
 * missing id. Callers read the public fields and pass getRoot to whatever hosts the header.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

/**
 * A view binding for attachment list header item.
 */
public final class AttachmentListHeaderBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned unchanged by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView myAttachmentsTextView;

    @NonNull
    public final TextView numberOfAttachmentsTextView;

    private AttachmentListHeaderBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView myAttachmentsTextView,
            @NonNull TextView numberOfAttachmentsTextView
    ) {
        this.rootView = rootView;
        this.myAttachmentsTextView = myAttachmentsTextView;
        this.numberOfAttachmentsTextView = numberOfAttachmentsTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AttachmentListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachmentListHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToParent false lets parent supply layout parameters without adding
        // the view, so the add below happens at most once. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.attachment_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttachmentListHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id holds the last id tried, so after a break it names the view that was missing. With
        // both text views absent, the message names myAttachmentsTextView, because it is checked
        // first.
        missingId: {
            id = R.id.myAttachmentsTextView;
            TextView myAttachmentsTextView = ViewBindings.findChildViewById(rootView, id);
            if (myAttachmentsTextView == null) {
                break missingId;
            }

            id = R.id.numberOfAttachmentsTextView;
            TextView numberOfAttachmentsTextView = ViewBindings.findChildViewById(rootView, id);
            if (numberOfAttachmentsTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new AttachmentListHeaderBinding((ConstraintLayout) rootView, myAttachmentsTextView,
                    numberOfAttachmentsTextView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
