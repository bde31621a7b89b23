/*
 * Binds the bottom_sheet_swipe_to_upsell_new layout: a ConstraintLayout root holding an upsell
 * button, a close button, an icon, a message text and a title text. inflate expands the layout and
 * delegates to bind, which looks up the five children by id in field order. bind builds the holder
 * only when all five are present; otherwise it throws a NullPointerException naming the first
 * missing id. Callers therefore get either a complete holder or an exception, never a holder with
 * null view fields.
 */
package com.meltarix.portal.mail.maillist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.maillist.R;

public final class BottomSheetSwipeToUpsellNewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton bottomSheetSwipeToUpSellButton;

    /**
     * The view with this id must be an ImageButton or a subclass. bind assigns the lookup result
     * to an ImageButton variable, and any other type fails there with ClassCastException.
     */
    @NonNull
    public final ImageButton bottomSheetSwipeToUpSellCloseImageView;

    @NonNull
    public final ImageView bottomSheetSwipeToUpSellIconImageView;

    @NonNull
    public final MaterialTextView bottomSheetSwipeToUpSellMessageTextView;

    @NonNull
    public final MaterialTextView bottomSheetSwipeToUpSellTitleTextView;

    private BottomSheetSwipeToUpsellNewBinding(@NonNull ConstraintLayout rootView,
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

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSwipeToUpsellNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot() to a view
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSwipeToUpsellNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by the addView below rather than by the inflater, so bind
        // always receives the inflated root either way. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.bottom_sheet_swipe_to_upsell_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSwipeToUpsellNewBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so when the block is left by break it still holds the id
        // whose lookup returned null.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the error
        // path. The only normal exit is the return inside the block.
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

            // Reached only after all five lookups succeeded. The cast requires the root passed to
            // bind to be a ConstraintLayout.
            return new BottomSheetSwipeToUpsellNewBinding((ConstraintLayout) rootView,
                    bottomSheetSwipeToUpSellButton, bottomSheetSwipeToUpSellCloseImageView,
                    bottomSheetSwipeToUpSellIconImageView, bottomSheetSwipeToUpSellMessageTextView,
                    bottomSheetSwipeToUpSellTitleTextView);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
