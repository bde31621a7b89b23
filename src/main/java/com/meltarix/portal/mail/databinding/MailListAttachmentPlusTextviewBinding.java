/*
 * Wraps the mail_list_attachment_plus_textview layout, whose root is a single MaterialTextView,
 * and exposes it through getRoot and getRootView, which return the same object. Inflation and
 * binding share the bind path, which rejects a null view and casts the root, so any other root
 * type fails with ClassCastException.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class MailListAttachmentPlusTextviewBinding {
    @NonNull
    private final MaterialTextView rootView;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private MailListAttachmentPlusTextviewBinding(@NonNull MaterialTextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public MaterialTextView getRootView() {
        return this.rootView;
    }

    @NonNull
    public static MailListAttachmentPlusTextviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MailListAttachmentPlusTextviewBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mail_list_attachment_plus_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MailListAttachmentPlusTextviewBinding bind(@NonNull View rootView) {
        // Java callers can ignore @NonNull, so a null view fails here with a named message rather
        // than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MailListAttachmentPlusTextviewBinding((MaterialTextView) rootView);
    }
}
