/*
 * Wraps the attachment_item_view layout so callers reach its file name and size labels, its two
 * save buttons and its thumbnail through typed final fields instead of repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind, which is the only place an
 * instance is created; bind can also wrap a view inflated elsewhere. bind fetches the five
 * children in a fixed order and stops at the first absent one, so a returned binding never holds a
 * null field.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class AttachmentItemViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a layout whose root
     * has another type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    public final MaterialTextView fileNameTextView;

    public final MaterialTextView fileSizeTextView;

    public final ImageButton saveToCloudImageButton;

    public final ImageButton saveToFileImageButton;

    public final ImageView thumbIconImageView;

    private AttachmentItemViewBinding(ConstraintLayout rootView,
                                      MaterialTextView fileNameTextView,
                                      MaterialTextView fileSizeTextView,
                                      ImageButton saveToCloudImageButton,
                                      ImageButton saveToFileImageButton,
                                      ImageView thumbIconImageView) {
        this.rootView = rootView;
        this.fileNameTextView = fileNameTextView;
        this.fileSizeTextView = fileSizeTextView;
        this.saveToCloudImageButton = saveToCloudImageButton;
        this.saveToFileImageButton = saveToFileImageButton;
        this.thumbIconImageView = thumbIconImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the root is left detached and gets no layout parameters from a
     * parent.
     */
    public static AttachmentItemViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static AttachmentItemViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the inflater returns the
        // layout's own root rather than the parent and bind gets the view that holds these
        // children. When attachToParent is true, viewGroup must be non-null or addView throws.
        View root = layoutInflater.inflate(R.layout.attachment_item_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static AttachmentItemViewBinding bind(View rootView) {
        // Holds the ID currently looked up so the error can name the missing view.
        int missingId = R.id.fileNameTextView;
        // Each lookup runs only if the one before it found a view; if both text views exist but
        // saveToCloudImageButton does not, missingId ends at that button's ID and the last two
        // lookups never run.
        MaterialTextView fileNameTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.fileNameTextView);
        if (fileNameTextView != null) {
            missingId = R.id.fileSizeTextView;
            MaterialTextView fileSizeTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.fileSizeTextView);
            if (fileSizeTextView != null) {
                missingId = R.id.saveToCloudImageButton;
                ImageButton saveToCloudImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.saveToCloudImageButton);
                if (saveToCloudImageButton != null) {
                    missingId = R.id.saveToFileImageButton;
                    ImageButton saveToFileImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.saveToFileImageButton);
                    if (saveToFileImageButton != null) {
                        missingId = R.id.thumbIconImageView;
                        ImageView thumbIconImageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.thumbIconImageView);
                        if (thumbIconImageView != null) {
                            return new AttachmentItemViewBinding((ConstraintLayout) rootView, fileNameTextView, fileSizeTextView, saveToCloudImageButton, saveToFileImageButton, thumbIconImageView);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; the message names just the first missing view in
        // lookup order, even if later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
