/*
 * Binds the magazine_debug_module layout, a GridLayout root with two text fields, two check boxes
 * and a button, to typed fields. inflate creates the tree and passes it to bind, which searches
 * the root's descendants for each id in turn and gives up at the first missing one. The object
 * only keeps references; reading the fields and wiring listeners happen in the code that holds it.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

public final class MagazineDebugModuleBinding implements ViewBinding {
    @NonNull
    private final GridLayout rootView;

    @NonNull
    public final EditText debugMagazineBaseUrl;

    @NonNull
    public final CheckBox debugMagazineBaseUrlSwitch;

    @NonNull
    public final Button debugMagazineCreateTestNotification;

    @NonNull
    public final CheckBox debugMagazineNoExternalJumpSwitch;

    @NonNull
    public final EditText debugMagazineNoJumpHost;

    /**
     * Private so the only way to get an instance is bind, after every field has been found
     * non-null.
     */
    private MagazineDebugModuleBinding(@NonNull GridLayout rootView, @NonNull EditText debugMagazineBaseUrl,
            @NonNull CheckBox debugMagazineBaseUrlSwitch,
            @NonNull Button debugMagazineCreateTestNotification,
            @NonNull CheckBox debugMagazineNoExternalJumpSwitch,
            @NonNull EditText debugMagazineNoJumpHost) {
        this.rootView = rootView;
        this.debugMagazineBaseUrl = debugMagazineBaseUrl;
        this.debugMagazineBaseUrlSwitch = debugMagazineBaseUrlSwitch;
        this.debugMagazineCreateTestNotification = debugMagazineCreateTestNotification;
        this.debugMagazineNoExternalJumpSwitch = debugMagazineNoExternalJumpSwitch;
        this.debugMagazineNoJumpHost = debugMagazineNoJumpHost;
    }

    @Override
    @NonNull
    public GridLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the root receives no parent layout params and stays detached.
     */
    @NonNull
    public static MagazineDebugModuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MagazineDebugModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not forwarded, so the inflater returns the layout's own root rather
        // than the parent, which is what bind expects; the root is attached below instead, and a
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.magazine_debug_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MagazineDebugModuleBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order the fields are declared, and the first null result breaks out
        // with id still naming that view, so a missing no_external_jump_switch is reported even if
        // no_jump_host is also absent.
        missingId: {
            id = R.id.debug_magazine_base_url;
            EditText debugMagazineBaseUrl = ViewBindings.findChildViewById(rootView, id);
            if (debugMagazineBaseUrl == null) {
                break missingId;
            }

            id = R.id.debug_magazine_base_url_switch;
            CheckBox debugMagazineBaseUrlSwitch = ViewBindings.findChildViewById(rootView, id);
            if (debugMagazineBaseUrlSwitch == null) {
                break missingId;
            }

            id = R.id.debug_magazine_create_test_notification;
            Button debugMagazineCreateTestNotification = ViewBindings.findChildViewById(rootView, id);
            if (debugMagazineCreateTestNotification == null) {
                break missingId;
            }

            id = R.id.debug_magazine_no_external_jump_switch;
            CheckBox debugMagazineNoExternalJumpSwitch = ViewBindings.findChildViewById(rootView, id);
            if (debugMagazineNoExternalJumpSwitch == null) {
                break missingId;
            }

            id = R.id.debug_magazine_no_jump_host;
            EditText debugMagazineNoJumpHost = ViewBindings.findChildViewById(rootView, id);
            if (debugMagazineNoJumpHost == null) {
                break missingId;
            }

            // The root must itself be a GridLayout, or this cast throws ClassCastException.
            return new MagazineDebugModuleBinding((GridLayout) rootView, debugMagazineBaseUrl,
                    debugMagazineBaseUrlSwitch, debugMagazineCreateTestNotification, debugMagazineNoExternalJumpSwitch,
                    debugMagazineNoJumpHost);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
