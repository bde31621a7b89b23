/*
 * Debug drawer entry that edits a registration URL and an override flag, both kept in a private
 * SharedPreferences file. onCreateActionView inflates the layout and binds the two views. onOpened
 * loads the stored values into those views, and onStop or onClosed writes the URL back. The
 * checkbox persists on every change, while the URL persists only on stop or close.
 * onCreateActionView must run before the other callbacks, since they dereference the view fields
 * it assigns.
 */
package com.meltarix.portal.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meltarix.portal.android.mail.commons.ui.DebugDrawerActionAdapter;

import de.alritor.mobile.android.mail.R;

public class RegistrationModule extends DebugDrawerActionAdapter {

    /**
     * Boolean key for the override checkbox; onOpened reads it with a default of false.
     */
    public static final String REGISTRATION_OVERRIDE_DEBUG_ENABLED = "registration_override_debug_enabled";

    /**
     * Name of the preferences file; the constructor opens it in MODE_PRIVATE.
     */
    public static final String REGISTRATION_DEBUG_PREFERENCES = "registration_debug";

    /**
     * String key for the URL; when it is absent, onOpened shows an empty field.
     */
    public static final String REGISTRATION_DEBUG_URL = "registration_debug_url";

    private final SharedPreferences preferences;

    /**
     * Null until onCreateActionView runs. onOpened and storeDebugSettings both rely on it being
     * set.
     */
    private EditText registrationUrlEditText;

    private CheckBox overrideEnabledView;

    /**
     * Constructor.
     *
     * @param context to use.
     */
    public RegistrationModule(final Context context) {
        this.preferences = context.getSharedPreferences(REGISTRATION_DEBUG_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateActionView(final LayoutInflater inflater, final ViewGroup parent) {
        final View view = inflater.inflate(R.layout.registration_debug_module, parent, false);

        this.registrationUrlEditText = view.findViewById(R.id.debug_registration_url);
        this.overrideEnabledView = view.findViewById(R.id.debug_registration_override_enabled);
        // The listener writes through with apply on every toggle, so the flag is stored even if
        // the drawer is never closed.
        this.overrideEnabledView.setOnCheckedChangeListener(
                (button, isChecked) -> {
                    preferences.edit().putBoolean(REGISTRATION_OVERRIDE_DEBUG_ENABLED, isChecked).apply();
                });
        return view;
    }

    @Override
    public void onOpened() {
        final String registrationUrl = preferences.getString(REGISTRATION_DEBUG_URL, "");
        registrationUrlEditText.setText(registrationUrl);
        final boolean isChecked = preferences.getBoolean(REGISTRATION_OVERRIDE_DEBUG_ENABLED, false);
        overrideEnabledView.setChecked(isChecked);
    }

    @Override
    public void onStop() {
        storeDebugSettings();
    }

    @Override
    public void onClosed() {
        storeDebugSettings();
    }

    private void storeDebugSettings() {
        // Stores the current text unconditionally, so an empty field overwrites any earlier URL
        // with an empty string.
        preferences.edit().putString(REGISTRATION_DEBUG_URL, registrationUrlEditText.getText().toString()).apply();
    }
}
