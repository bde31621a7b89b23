/*
 * Binds the item_settings_with_indicator layout to an object holding two image views, two text
 * views and the ConstraintLayout root. bind looks up the four children by id in order and throws a
 * NullPointerException for the first absent one. It then reuses the root as the layout field
 * instead of looking it up.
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

public final class ItemSettingsWithIndicatorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final ImageView settingsIndicator;

    @NonNull
    public final MaterialTextView settingsSubtitleText;

    @NonNull
    public final MaterialTextView settingsTitleText;

    /**
     * Always the same object as the private root returned by getRoot, since bind fills both from
     * the one rootView argument.
     */
    @NonNull
    public final ConstraintLayout settingsWithIndicatorLayout;

    private ItemSettingsWithIndicatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView settingsIcon, @NonNull ImageView settingsIndicator,
            @NonNull MaterialTextView settingsSubtitleText,
            @NonNull MaterialTextView settingsTitleText,
            @NonNull ConstraintLayout settingsWithIndicatorLayout) {
        this.rootView = rootView;
        this.settingsIcon = settingsIcon;
        this.settingsIndicator = settingsIndicator;
        this.settingsSubtitleText = settingsSubtitleText;
        this.settingsTitleText = settingsTitleText;
        this.settingsWithIndicatorLayout = settingsWithIndicatorLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsWithIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSettingsWithIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root rather than the parent; with
        // attachToParent true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_settings_with_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingsWithIndicatorBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // When several children are missing, the order here decides which id is reported; with
            // settings_indicator and settings_title_text both absent, settings_indicator is named.
            id = R.id.settings_icon;
            ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.settings_indicator;
            ImageView settingsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (settingsIndicator == null) {
                break missingId;
            }

            id = R.id.settings_subtitle_text;
            MaterialTextView settingsSubtitleText = ViewBindings.findChildViewById(rootView, id);
            if (settingsSubtitleText == null) {
                break missingId;
            }

            id = R.id.settings_title_text;
            MaterialTextView settingsTitleText = ViewBindings.findChildViewById(rootView, id);
            if (settingsTitleText == null) {
                break missingId;
            }

            // The root is taken directly rather than through findChildViewById, which searches
            // only descendants and would not match the root. This step has no null case and fails
            // only with ClassCastException when the root is not a ConstraintLayout.
            ConstraintLayout settingsWithIndicatorLayout = (ConstraintLayout) rootView;

            // The same cast root is passed twice, once as rootView and once as
            // settingsWithIndicatorLayout.
            return new ItemSettingsWithIndicatorBinding((ConstraintLayout) rootView, settingsIcon,
                    settingsIndicator, settingsSubtitleText, settingsTitleText,
                    settingsWithIndicatorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
