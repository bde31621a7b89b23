/*
 * Debug drawer panel that keeps one boolean, the targeting override, in the private preferences
 * file "debug.targeting", and offers a button that opens BannerDebugActivity. onCreateView
 * inflates the layout and binds the checkbox and button, so it must run before onOpened, onClosed
 * or onStop touch them. Opening the panel loads the stored value into the checkbox, while closing
 * it or stopping writes the checkbox state back. Other code reads the flag through the static
 * isDebugTargetingOverridden without creating the module.
 */
package com.meltarix.portal.debug;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.alritor.mobile.android.mail.R;

import io.palaima.debugdrawer.base.DebugModule;

public class TargetingModule implements DebugModule {


    public static final String TARGETING_DEBUG_PREFERENCES = "debug.targeting";
    public static final String TARGETING_DEBUG_OVERRIDE = "targeting_debug_override";
    private final SharedPreferences preferences;

    @BindView(R.id.debug_targeting_overwrite_checkbox)
    CheckBox debugTargetingOverride;
    @BindView(R.id.button_banner_manager)
    Button buttonBannerManager;

    public TargetingModule(final Context context) {

        preferences = context.getSharedPreferences(TARGETING_DEBUG_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup parent) {
        View layout = inflater.inflate(R.layout.targeting_debug_module, parent, false);
        ButterKnife.bind(this, layout);
        buttonBannerManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(v.getContext(), BannerDebugActivity.class);
                // The view's context may not be an Activity, and Android requires a new task to
                // start an activity from such a context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
        return layout;
    }

    @Override
    public void onOpened() {
        debugTargetingOverride.setChecked(preferences.getBoolean(TARGETING_DEBUG_OVERRIDE, false));
    }

    @Override
    public void onClosed() {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after this sees the new state.
        preferences.edit()
                .putBoolean(TARGETING_DEBUG_OVERRIDE, debugTargetingOverride.isChecked())
                .apply();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        preferences.edit()
                .putBoolean(TARGETING_DEBUG_OVERRIDE, debugTargetingOverride.isChecked())
                .apply();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    public static boolean isDebugTargetingOverridden(final Context context) {
         // Reads the same file and key that the module writes, and returns false when the drawer
         // has never saved a value.
         SharedPreferences preferences = context.getSharedPreferences(TARGETING_DEBUG_PREFERENCES, Context.MODE_PRIVATE);
         return preferences.getBoolean(TARGETING_DEBUG_OVERRIDE, false);
    }
}
