/*
 * Wraps the element_show_images layout, whose only required child is the show_external_content
 * button. inflate passes the built root to bind. bind returns a binding when that button is found
 * and throws NullPointerException when it is not.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;

public final class ElementShowImagesBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton showExternalContent;

    private ElementShowImagesBinding(LinearLayout rootView,
                                     MaterialButton showExternalContent) {
        this.rootView = rootView;
        this.showExternalContent = showExternalContent;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ElementShowImagesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ElementShowImagesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's own LinearLayout root;
        // attaching is done afterwards by addView, which needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.element_show_images, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static ElementShowImagesBinding bind(View rootView) {
        // With one required child there is no missing-ID variable to track; the error below names
        // show_external_content directly.
        MaterialButton showExternalContent = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.show_external_content);
        if (showExternalContent != null) {
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ElementShowImagesBinding((LinearLayout) rootView, showExternalContent);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.show_external_content)));
    }
}
