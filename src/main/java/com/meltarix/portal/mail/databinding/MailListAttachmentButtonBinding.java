/*
 * Wraps the mail_list_attachment_button layout, whose root view is a MaterialButton, and hands
 * that button back to callers. Both inflate overloads end in bind, which casts the inflated root,
 * so the layout's root must stay a MaterialButton or bind throws ClassCastException.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;

public final class MailListAttachmentButtonBinding {
    @NonNull
    private final MaterialButton rootView;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private MailListAttachmentButtonBinding(@NonNull MaterialButton rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public MaterialButton getRootView() {
        return this.rootView;
    }

    @NonNull
    public static MailListAttachmentButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MailListAttachmentButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are derived from it, but attaching is
        // done by hand below. With attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.mail_list_attachment_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MailListAttachmentButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MailListAttachmentButtonBinding((MaterialButton) rootView);
    }
}
