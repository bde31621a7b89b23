/*
 * Binds banner_debug_activity: a LinearLayout root with two Buttons, an EditText, a TextView label
 * and a WebView. Both inflate overloads return bind on the inflated root. bind finds the five
 * children in a fixed order and builds the binding only when all are present; otherwise it throws
 * with the resource name of the first missing id. The public final fields give callers typed
 * access with no further lookups or casts.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

/**
 * A view binding for the banner debug activity.
 */
public final class BannerDebugActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonAdCycle;

    @NonNull
    public final Button buttonAdId;

    /**
     * Editable input field; its current text is read through this reference.
     */
    @NonNull
    public final EditText editAdId;

    @NonNull
    public final TextView labelAdId;

    /**
     * Inflating the layout instantiates this WebView along with the other children, so every
     * binding of this layout creates one.
     */
    @NonNull
    public final WebView webview;

    private BannerDebugActivityBinding(
            @NonNull LinearLayout rootView,
            @NonNull Button buttonAdCycle,
            @NonNull Button buttonAdId,
            @NonNull EditText editAdId,
            @NonNull TextView labelAdId,
            @NonNull WebView webview
    ) {
        this.rootView = rootView;
        this.buttonAdCycle = buttonAdCycle;
        this.buttonAdId = buttonAdId;
        this.editAdId = editAdId;
        this.labelAdId = labelAdId;
        this.webview = webview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerDebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerDebugActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated with attachToParent false, so parent only contributes layout parameters. The
        // add below attaches the view once and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.banner_debug_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerDebugActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The search stops at the first missing view. If edit_ad_id and webview are both absent,
        // id still holds edit_ad_id at the break, and that is the name reported.
        missingId: {
            id = R.id.button_ad_cycle;
            Button buttonAdCycle = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdCycle == null) {
                break missingId;
            }

            id = R.id.button_ad_id;
            Button buttonAdId = ViewBindings.findChildViewById(rootView, id);
            if (buttonAdId == null) {
                break missingId;
            }

            id = R.id.edit_ad_id;
            EditText editAdId = ViewBindings.findChildViewById(rootView, id);
            if (editAdId == null) {
                break missingId;
            }

            id = R.id.label_ad_id;
            TextView labelAdId = ViewBindings.findChildViewById(rootView, id);
            if (labelAdId == null) {
                break missingId;
            }

            id = R.id.webview;
            // The assignment to WebView throws ClassCastException if the view with this id is some
            // other type.
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a LinearLayout.
            return new BannerDebugActivityBinding((LinearLayout) rootView, buttonAdCycle, buttonAdId, editAdId,
                    labelAdId, webview);
        }
        // Reached only through a break, so id is the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
