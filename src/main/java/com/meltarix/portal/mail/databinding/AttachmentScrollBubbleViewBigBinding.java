/*
 * Wraps the attachment_scroll_bubble_view_big layout, whose root is itself a TextView. Because
 * there are no children to look up, bind only checks and casts the root, and both inflate
 * overloads end there.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

/**
 * A view binding for the big attachment scroll bubble view.
 */
public final class AttachmentScrollBubbleViewBigBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private AttachmentScrollBubbleViewBigBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AttachmentScrollBubbleViewBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AttachmentScrollBubbleViewBigBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Parent contributes layout parameters only; the view is added separately when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.attachment_scroll_bubble_view_big, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AttachmentScrollBubbleViewBigBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would reject a null root, so it is checked here. The
        // cast below throws ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AttachmentScrollBubbleViewBigBinding((TextView) rootView);
    }
}
