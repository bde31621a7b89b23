/*
 * Binds the empty_view_layout layout: a LinearLayout root holding a title and a description
 * MaterialTextView and a LottieAnimationView. The inflate overloads only produce the root view and
 * hand it to bind. bind resolves the three children by id in a fixed order (description, image,
 * title) and throws on the first one it cannot find. The resulting fields let callers set texts
 * and drive the animation without further lookups.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * A view binding for the empty view layout if the folder is empty.
 */
public final class EmptyViewLayoutBinding implements ViewBinding {
    /**
     * The LinearLayout root; getRoot returns it for adding to a view hierarchy.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView emptyFolderDescription;

    /**
     * Typed as the Lottie library's animation view, so callers can set and play animations on it
     * without casting.
     */
    @NonNull
    public final LottieAnimationView emptyFolderImage;

    @NonNull
    public final MaterialTextView emptyFolderTitle;

    private EmptyViewLayoutBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialTextView emptyFolderDescription,
            @NonNull LottieAnimationView emptyFolderImage,
            @NonNull MaterialTextView emptyFolderTitle
    ) {
        this.rootView = rootView;
        this.emptyFolderDescription = emptyFolderDescription;
        this.emptyFolderImage = emptyFolderImage;
        this.emptyFolderTitle = emptyFolderTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Detached inflation means parent only informs the layout parameters. The following
        // addView attaches the view when asked and throws if parent is null in that case.
        View root = inflater.inflate(R.layout.empty_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyViewLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookup order decides which missing view is reported. If image and title are both
        // missing, id holds empty_folder_image at the break, so that is the name in the message.
        missingId: {
            id = R.id.empty_folder_description;
            MaterialTextView emptyFolderDescription = ViewBindings.findChildViewById(rootView, id);
            if (emptyFolderDescription == null) {
                break missingId;
            }

            id = R.id.empty_folder_image;
            LottieAnimationView emptyFolderImage = ViewBindings.findChildViewById(rootView, id);
            if (emptyFolderImage == null) {
                break missingId;
            }

            id = R.id.empty_folder_title;
            MaterialTextView emptyFolderTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptyFolderTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new EmptyViewLayoutBinding((LinearLayout) rootView, emptyFolderDescription, emptyFolderImage,
                    emptyFolderTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only via break, so id is the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
