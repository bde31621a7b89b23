/*
 * Binds the item_settings_account layout, rooted in a ConstraintLayout, to an object with six
 * typed child fields. inflate creates the tree and hands it to bind. bind checks each id in turn
 * and builds the object only when all six are present; otherwise it throws a NullPointerException
 * naming the first absent id. The binding keeps references to the views and no other state.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * Fields point at views owned by the inflated tree, so reading them always reflects what those
 * views currently hold.
 */
public final class ItemSettingsAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView alertIndicator;

    @NonNull
    public final MaterialTextView settingsAccountEmail;

    @NonNull
    public final ImageView settingsAccountIcon;

    @NonNull
    public final ImageButton settingsAccountRemoveButton;

    @NonNull
    public final MaterialTextView settingsAccountStorageAvailable;

    @NonNull
    public final MaterialTextView settingsAccountStorageSpace;

    private ItemSettingsAccountBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView alertIndicator, @NonNull MaterialTextView settingsAccountEmail,
            @NonNull ImageView settingsAccountIcon,
            @NonNull ImageButton settingsAccountRemoveButton,
            @NonNull MaterialTextView settingsAccountStorageAvailable,
            @NonNull MaterialTextView settingsAccountStorageSpace) {
        this.rootView = rootView;
        this.alertIndicator = alertIndicator;
        this.settingsAccountEmail = settingsAccountEmail;
        this.settingsAccountIcon = settingsAccountIcon;
        this.settingsAccountRemoveButton = settingsAccountRemoveButton;
        this.settingsAccountStorageAvailable = settingsAccountStorageAvailable;
        this.settingsAccountStorageSpace = settingsAccountStorageSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so the returned root
     * has no parent until the caller adds it.
     */
    @NonNull
    public static ItemSettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate's result the layout root; when attachToParent is true,
        // parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.item_settings_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingsAccountBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Checks run in field order: alert_indicator, settings_account_email,
            // settings_account_icon, settings_account_remove_button, then the two storage views. A
            // layout that lacks both the email view and the remove button gets an error naming
            // settings_account_email.
            id = R.id.alert_indicator;
            ImageView alertIndicator = ViewBindings.findChildViewById(rootView, id);
            if (alertIndicator == null) {
                break missingId;
            }

            id = R.id.settings_account_email;
            MaterialTextView settingsAccountEmail = ViewBindings.findChildViewById(rootView, id);
            if (settingsAccountEmail == null) {
                break missingId;
            }

            id = R.id.settings_account_icon;
            ImageView settingsAccountIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingsAccountIcon == null) {
                break missingId;
            }

            id = R.id.settings_account_remove_button;
            ImageButton settingsAccountRemoveButton = ViewBindings.findChildViewById(rootView, id);
            if (settingsAccountRemoveButton == null) {
                break missingId;
            }

            id = R.id.settings_account_storage_available;
            MaterialTextView settingsAccountStorageAvailable = ViewBindings.findChildViewById(rootView, id);
            if (settingsAccountStorageAvailable == null) {
                break missingId;
            }

            id = R.id.settings_account_storage_space;
            MaterialTextView settingsAccountStorageSpace = ViewBindings.findChildViewById(rootView, id);
            if (settingsAccountStorageSpace == null) {
                break missingId;
            }

            // Only reached when all six lookups succeeded; a root that is not a ConstraintLayout
            // makes this cast throw ClassCastException.
            return new ItemSettingsAccountBinding((ConstraintLayout) rootView, alertIndicator,
                    settingsAccountEmail, settingsAccountIcon, settingsAccountRemoveButton,
                    settingsAccountStorageAvailable, settingsAccountStorageSpace);
        }
        // Runs only after a break, with id holding the value set just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
