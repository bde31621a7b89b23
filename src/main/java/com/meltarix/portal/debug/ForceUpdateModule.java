/*
 * Debug drawer panel that keeps two force-update flags, an enabled checkbox and a hard switch, in
 * a private preferences file. onCreateView inflates the layout and binds both views, and onOpened
 * then copies the stored flags onto them. Each toggle writes its flag, wipes ForceUpdateStorage
 * and shows a toast asking for a restart, so a changed flag only takes effect once the app loads
 * its config again.
 */
package com.meltarix.portal.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.meltarix.portal.android.lib.forceupdate.ForceUpdateStorage;

import de.alritor.mobile.android.mail.R;

import io.palaima.debugdrawer.base.DebugModule;

public class ForceUpdateModule implements DebugModule {

    /**
     * Shared file name and key strings; code elsewhere that reads these flags must use exactly
     * these values to see what the drawer wrote.
     */
    public static final String FORCE_UPDATE_DEBUG_PREFERENCES = "force_update_debug";
    public static final String FORCE_UPDATE_DEBUG_ENABLED = "force_update_debug_enabled";
    public static final String FORCE_UPDATE_HARD = "force_update_debug_hard";

    private final SharedPreferences preferences;

    /**
     * These fields are package-visible rather than private because the binding class assigns them
     * directly. They stay null until onCreateView has run.
     */
    @BindView(R.id.debug_force_update_check_enabled)
    CheckBox debugForceUpdateCheckBox;

    @BindView(R.id.debug_force_update_switch_hard)
    Switch debugForceUpdateHardSwitch;

    private final Context context;

    public ForceUpdateModule(Context context) {
        this.context = context;

        preferences = context.getSharedPreferences(FORCE_UPDATE_DEBUG_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.force_update_debug_module, parent, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnCheckedChanged(R.id.debug_force_update_check_enabled)
    void onDebugEnableToggled(boolean enabled) {
        preferences.edit().putBoolean(FORCE_UPDATE_DEBUG_ENABLED, enabled).apply();
        clearForceUpdateStorage();
    }

    @OnCheckedChanged(R.id.debug_force_update_switch_hard)
    void onDebugHardToggled(boolean hard) {
        preferences.edit().putBoolean(FORCE_UPDATE_HARD, hard).apply();
        clearForceUpdateStorage();
    }

    private void clearForceUpdateStorage() {
        ForceUpdateStorage forceUpdateStorage = new ForceUpdateStorage(context);
        forceUpdateStorage.clearStorage();

        Toast.makeText(context, "Restart Application to load config changes", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOpened() {
        // setChecked notifies the bound listener only when the state actually changes. So when a
        // view's current state differs from the stored flag, opening the drawer rewrites the same
        // value, clears the storage again and shows the toast.
        debugForceUpdateCheckBox.setChecked(preferences.getBoolean(FORCE_UPDATE_DEBUG_ENABLED, false));
        debugForceUpdateHardSwitch.setChecked(preferences.getBoolean(FORCE_UPDATE_HARD, false));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onClosed() {

    }
}
