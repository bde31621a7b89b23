/*
 * Binds the ad_container layout, whose FrameLayout root has no child views referenced here, so the
 * binding only exposes that root.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltarix.portal.mail.R;

public final class AdContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private AdContainerBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only; attaching is done by addView, which needs a
        // non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.ad_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdContainerBinding bind(@NonNull View rootView) {
        // With no children to look up, this explicit check is the only validation, and the cast
        // below still requires a FrameLayout root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new AdContainerBinding((FrameLayout) rootView);
    }
}
