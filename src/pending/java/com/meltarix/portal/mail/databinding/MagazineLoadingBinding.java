/*
 * Binds the magazine_loading layout, whose ConstraintLayout root has no child views referenced
 * here; FragmentMagazineBinding uses bind to wrap its included loading screen.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

public final class MagazineLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private MagazineLoadingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MagazineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MagazineLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater so the returned view is the
        // layout root; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.magazine_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MagazineLoadingBinding bind(@NonNull View rootView) {
        // This is the only check, since there are no children to find; the cast below then throws
        // ClassCastException for a root that is not a ConstraintLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new MagazineLoadingBinding((ConstraintLayout) rootView);
    }
}
