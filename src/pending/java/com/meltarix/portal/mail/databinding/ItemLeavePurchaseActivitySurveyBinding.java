/*
 * Binds the item_leave_purchase_activity_survey layout, rooted in a ConstraintLayout, to an object
 * holding its RadioButton and MaterialTextView. inflate builds the tree and passes its root to
 * bind. bind finds both children by id and builds the object, or throws a NullPointerException
 * naming the first absent id.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class ItemLeavePurchaseActivitySurveyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton itemLeavePurchaseRadioButton;

    @NonNull
    public final MaterialTextView itemLeavePurchaseTextView;

    private ItemLeavePurchaseActivitySurveyBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton itemLeavePurchaseRadioButton,
            @NonNull MaterialTextView itemLeavePurchaseTextView) {
        this.rootView = rootView;
        this.itemLeavePurchaseRadioButton = itemLeavePurchaseRadioButton;
        this.itemLeavePurchaseTextView = itemLeavePurchaseTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout params from
     * a parent.
     */
    @NonNull
    public static ItemLeavePurchaseActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeavePurchaseActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root; when attachToParent is true, addView
        // below requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_leave_purchase_activity_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeavePurchaseActivitySurveyBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The radio button is looked up first, so a layout missing both children is reported
            // by item_leave_purchase_radio_button.
            id = R.id.item_leave_purchase_radio_button;
            RadioButton itemLeavePurchaseRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (itemLeavePurchaseRadioButton == null) {
                break missingId;
            }

            id = R.id.item_leave_purchase_text_view;
            MaterialTextView itemLeavePurchaseTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemLeavePurchaseTextView == null) {
                break missingId;
            }

            // Constructed only after both lookups succeed; the root cast throws ClassCastException
            // if bind was handed a view that is not a ConstraintLayout.
            return new ItemLeavePurchaseActivitySurveyBinding((ConstraintLayout) rootView,
                    itemLeavePurchaseRadioButton, itemLeavePurchaseTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
