/*
 * Wraps the key_found layout: an accept button, a lock image, an invitation text, a progress bar
 * and an inner upper_half layout under a RelativeLayout root. inflate builds the tree and passes
 * its root to bind. bind looks up the five children in a fixed order, records each ID before it
 * looks that child up, and throws at the first absent one, so every field of a returned binding is
 * non-null.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

public final class KeyFoundBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final MaterialButton keyFoundAccept;

    public final ImageView lockImage;

    public final MaterialTextView pgpInvitationText;

    public final ProgressBar progress;

    /**
     * A RelativeLayout nested below the root, so it is a separate view from the one getRoot
     * returns. bind requires it like every other child.
     */
    public final RelativeLayout upperHalf;

    private KeyFoundBinding(RelativeLayout rootView,
                            MaterialButton keyFoundAccept,
                            ImageView lockImage,
                            MaterialTextView pgpInvitationText,
                            ProgressBar progress,
                            RelativeLayout upperHalf) {
        this.rootView = rootView;
        this.keyFoundAccept = keyFoundAccept;
        this.lockImage = lockImage;
        this.pgpInvitationText = pgpInvitationText;
        this.progress = progress;
        this.upperHalf = upperHalf;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static KeyFoundBinding inflate(LayoutInflater layoutInflater) {
        // Null parent and no attaching: the root comes back detached, without parent layout
        // parameters.
        return inflate(layoutInflater, null, false);
    }

    public static KeyFoundBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so bind gets the layout root rather than viewGroup; with
        // attachToParent true a null viewGroup makes addView throw.
        View root = layoutInflater.inflate(R.layout.key_found, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static KeyFoundBinding bind(View rootView) {
        // Holds the ID currently looked up so the error can name the missing view.
        int missingId = R.id.key_found_accept;
        // Order is accept button, lock image, invitation text, progress bar, upper half. If
        // lock_image is absent, missingId is lock_image and the last three lookups are skipped.
        MaterialButton keyFoundAccept = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.key_found_accept);
        if (keyFoundAccept != null) {
            missingId = R.id.lock_image;
            ImageView lockImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.lock_image);
            if (lockImage != null) {
                missingId = R.id.pgp_invitation_text;
                MaterialTextView pgpInvitationText = (MaterialTextView) ViewBindings.findChildViewById(rootView, R.id.pgp_invitation_text);
                if (pgpInvitationText != null) {
                    missingId = R.id.progress;
                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                    if (progress != null) {
                        missingId = R.id.upper_half;
                        RelativeLayout upperHalf = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.upper_half);
                        if (upperHalf != null) {
                            // Both the root and upperHalf are cast to RelativeLayout; a different
                            // widget type for either throws ClassCastException.
                            return new KeyFoundBinding((RelativeLayout) rootView, keyFoundAccept, lockImage, pgpInvitationText, progress, upperHalf);
                        }
                    }
                }
            }
        }
        // Names only the first missing view in lookup order, through its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
