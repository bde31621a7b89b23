/*
 * Wraps the bottom_sheet_swipe_to_upsell layout so callers reach its root and five child views
 * through typed fields instead of repeated lookups. Callers either inflate the layout, which then
 * runs bind on the new root, or hand an existing root straight to bind. bind looks each child up
 * once, and the object only keeps those references, so every field points into the same view tree
 * that getRoot returns.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class BottomSheetSwipeToUpsellBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the passed view to ConstraintLayout, so a layout with
     * another root type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton bottomSheetSwipeToUpSellButton;

    @NonNull
    public final ImageButton bottomSheetSwipeToUpSellCloseImageView;

    @NonNull
    public final ImageView bottomSheetSwipeToUpSellIconImageView;

    @NonNull
    public final MaterialTextView bottomSheetSwipeToUpSellMessageTextView;

    @NonNull
    public final MaterialTextView bottomSheetSwipeToUpSellTitleTextView;

    /**
     * Private, so an instance exists only after bind has found every required child, which keeps
     * each NonNull field non-null.
     */
    private BottomSheetSwipeToUpsellBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton bottomSheetSwipeToUpSellButton,
            @NonNull ImageButton bottomSheetSwipeToUpSellCloseImageView,
            @NonNull ImageView bottomSheetSwipeToUpSellIconImageView,
            @NonNull MaterialTextView bottomSheetSwipeToUpSellMessageTextView,
            @NonNull MaterialTextView bottomSheetSwipeToUpSellTitleTextView) {
        this.rootView = rootView;
        this.bottomSheetSwipeToUpSellButton = bottomSheetSwipeToUpSellButton;
        this.bottomSheetSwipeToUpSellCloseImageView = bottomSheetSwipeToUpSellCloseImageView;
        this.bottomSheetSwipeToUpSellIconImageView = bottomSheetSwipeToUpSellIconImageView;
        this.bottomSheetSwipeToUpSellMessageTextView = bottomSheetSwipeToUpSellMessageTextView;
        this.bottomSheetSwipeToUpSellTitleTextView = bottomSheetSwipeToUpSellTitleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
     */
    @NonNull
    public static BottomSheetSwipeToUpsellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only to give the root matching layout params. Attaching is
     * kept false so the inflater returns the layout's own root rather than the parent, which is
     * what bind expects; addView attaches it afterwards, and a true flag needs a non-null parent.
     */
    @NonNull
    public static BottomSheetSwipeToUpsellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_swipe_to_upsell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, so a break out of the labeled block leaves id naming
     * the first child that was not found, and later children are never searched. For example, if
     * the button exists but the close image button does not, the exception names the close
     * button's id and the icon and text views are not looked up.
     */
    @NonNull
    public static BottomSheetSwipeToUpsellBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottomSheetSwipeToUpSellButton;
            MaterialButton bottomSheetSwipeToUpSellButton = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetSwipeToUpSellButton == null) {
                break missingId;
            }

            id = R.id.bottomSheetSwipeToUpSellCloseImageView;
            ImageButton bottomSheetSwipeToUpSellCloseImageView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetSwipeToUpSellCloseImageView == null) {
                break missingId;
            }

            id = R.id.bottomSheetSwipeToUpSellIconImageView;
            ImageView bottomSheetSwipeToUpSellIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetSwipeToUpSellIconImageView == null) {
                break missingId;
            }

            id = R.id.bottomSheetSwipeToUpSellMessageTextView;
            MaterialTextView bottomSheetSwipeToUpSellMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetSwipeToUpSellMessageTextView == null) {
                break missingId;
            }

            id = R.id.bottomSheetSwipeToUpSellTitleTextView;
            MaterialTextView bottomSheetSwipeToUpSellTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetSwipeToUpSellTitleTextView == null) {
                break missingId;
            }

            return new BottomSheetSwipeToUpsellBinding((ConstraintLayout) rootView, bottomSheetSwipeToUpSellButton,
                    bottomSheetSwipeToUpSellCloseImageView, bottomSheetSwipeToUpSellIconImageView,
                    bottomSheetSwipeToUpSellMessageTextView, bottomSheetSwipeToUpSellTitleTextView);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
