/*
 * Wraps the debug_module_smadi2 layout and exposes its two switches and one button as typed final
 * fields. inflate builds the view tree and hands its root to bind, which checks the three children
 * in order and stops at the first absent one. If all three are present, it builds the binding
 * around the root cast to LinearLayout.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class DebugModuleSmadi2Binding implements ViewBinding {
    private final LinearLayout rootView;

    public final SwitchCompat debugSmadi2DebugAditionEnabledSwitch;

    public final SwitchCompat debugSmadi2EnabledSwitch;

    public final Button smadi2SendDummyRequest;

    private DebugModuleSmadi2Binding(LinearLayout rootView,
                                     SwitchCompat debugSmadi2DebugAditionEnabledSwitch,
                                     SwitchCompat debugSmadi2EnabledSwitch,
                                     Button smadi2SendDummyRequest) {
        this.rootView = rootView;
        this.debugSmadi2DebugAditionEnabledSwitch = debugSmadi2DebugAditionEnabledSwitch;
        this.debugSmadi2EnabledSwitch = debugSmadi2EnabledSwitch;
        this.smadi2SendDummyRequest = smadi2SendDummyRequest;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DebugModuleSmadi2Binding inflate(LayoutInflater layoutInflater) {
        // Null parent and false: the root stays detached, and the caller must add getRoot() to a
        // hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    public static DebugModuleSmadi2Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root, not viewGroup; the
        // optional addView then attaches it, and it needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.debug_module_smadi2, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DebugModuleSmadi2Binding bind(View rootView) {
        // Holds the ID currently looked up so the error can name the missing view.
        int missingId = R.id.debug_smadi_2_debug_adition_enabled_switch;
        // Lookup order is the adition switch, then the enabled switch, then the button. If only
        // debug_smadi_2_enabled_switch is absent, missingId stops at that ID and the button is
        // never looked up.
        SwitchCompat debugSmadi2DebugAditionEnabledSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.debug_smadi_2_debug_adition_enabled_switch);
        if (debugSmadi2DebugAditionEnabledSwitch != null) {
            missingId = R.id.debug_smadi_2_enabled_switch;
            SwitchCompat debugSmadi2EnabledSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.debug_smadi_2_enabled_switch);
            if (debugSmadi2EnabledSwitch != null) {
                missingId = R.id.smadi2_send_dummy_request;
                Button smadi2SendDummyRequest = (Button) ViewBindings.findChildViewById(rootView, R.id.smadi2_send_dummy_request);
                if (smadi2SendDummyRequest != null) {
                    // Casting the root to LinearLayout throws ClassCastException if the layout's
                    // top view is of another type.
                    return new DebugModuleSmadi2Binding((LinearLayout) rootView, debugSmadi2DebugAditionEnabledSwitch, debugSmadi2EnabledSwitch, smadi2SendDummyRequest);
                }
            }
        }
        // The exception carries the full resource name of the first missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
