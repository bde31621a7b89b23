/*
 * Binds the impressum_activity layout, whose root must be a LinearLayout, to an object exposing
 * its single required WebView. inflate builds the tree, and bind looks the WebView up by id,
 * throwing a NullPointerException that names the id when it is absent.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class ImpressumActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView impressumWebview;

    private ImpressumActivityBinding(@NonNull LinearLayout rootView,
            @NonNull WebView impressumWebview) {
        this.rootView = rootView;
        this.impressumWebview = impressumWebview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImpressumActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImpressumActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. It is attached below only if
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.impressum_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImpressumActivityBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.impressum_webview;
            WebView impressumWebview = ViewBindings.findChildViewById(rootView, id);
            if (impressumWebview == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a root that is not a
            // LinearLayout yields ClassCastException, not the missing-view error.
            return new ImpressumActivityBinding((LinearLayout) rootView, impressumWebview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
