/*
 * Binds the mail_list_expire_days_info_item layout: a ConstraintLayout root holding a divider, an
 * icon, a settings button and a text view, each exposed as a public final field. inflate builds
 * the view tree and passes it to bind, which looks up the four children in a fixed order and
 * returns a binding only when all of them are present. If any is missing, bind throws a
 * NullPointerException naming the first absent ID, so a layout edit that drops or renames one of
 * these IDs fails at bind time rather than on later use.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class MailListExpireDaysInfoItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Non-null in every built instance, because bind refuses to construct one while any child is
     * missing.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView expireDaysIcon;

    @NonNull
    public final MaterialButton expireDaysSettingsButton;

    @NonNull
    public final MaterialTextView expireDaysText;

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    private MailListExpireDaysInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
                                              @NonNull ImageView expireDaysIcon, @NonNull MaterialButton expireDaysSettingsButton,
                                              @NonNull MaterialTextView expireDaysText) {
        this.rootView = rootView;
        this.divider = divider;
        this.expireDaysIcon = expireDaysIcon;
        this.expireDaysSettingsButton = expireDaysSettingsButton;
        this.expireDaysText = expireDaysText;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static MailListExpireDaysInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MailListExpireDaysInfoItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mail_list_expire_days_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MailListExpireDaysInfoItemBinding bind(@NonNull View rootView) {
        // id holds the view that was looked up last, so a missing one can be named in the error
        int id;
        // Each failed lookup breaks out of this labeled block, and only the success path returns
        // from inside it. Example: if divider and expireDaysIcon are found but
        // expireDaysSettingsButton is not, id still holds R.id.expire_days_settings_button when
        // control reaches the throw.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.expire_days_icon;
                ImageView expireDaysIcon = ViewBindings.findChildViewById(rootView, id);
                if (expireDaysIcon != null) {
                    id = R.id.expire_days_settings_button;
                    MaterialButton expireDaysSettingsButton = ViewBindings.findChildViewById(rootView, id);
                    if (expireDaysSettingsButton != null) {
                        id = R.id.expire_days_text;
                        MaterialTextView expireDaysText = ViewBindings.findChildViewById(rootView, id);
                        if (expireDaysText != null) {
                            // The cast requires the layout's root to be a ConstraintLayout; any
                            // other root type throws ClassCastException here.
                            return new MailListExpireDaysInfoItemBinding((ConstraintLayout) rootView, divider,
                                    expireDaysIcon, expireDaysSettingsButton, expireDaysText);
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
