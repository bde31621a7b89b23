/*
 * Adds a magazine section to the debug drawer that edits four debug values kept in the
 * SharedPreferences file named magazine, and can inject a sample push message. onCreateView
 * inflates the layout and binds the widgets. onOpened copies the stored values into them, and
 * onStop and onClosed write the widget state back. onCreateView must therefore run before those
 * three callbacks, or the widget fields are still null.
 */
package com.meltarix.portal.debug;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meltarix.portal.injection.ComponentProvider;

import de.alritor.mobile.android.mail.R;

import io.palaima.debugdrawer.base.DebugModule;

public class MagazineSettingsModule implements DebugModule {
    /**
     * The preference file name and keys are public, and any reader of these settings has to use
     * exactly the same strings.
     */
    public static final String MAGAZINE_DEBUG_PREFERENCES = "magazine";
    public static final String MAGAZINE_DEBUG_URL_SWITCH = "magazine_debug_url_switch";
    public static final String MAGAZINE_NO_EXTERNAL_JUMP_SWITCH = "magazine_debug_stay_in_app_switch";
    public static final String MAGAZINE_BASE_URL = "magazine_base_url";
    public static final String MAGAZINE_NO_JUMP_HOST = "magazine_no_jump_host";

    private final SharedPreferences preferences;

    private CheckBox debugMagazineUrlSwitch;
    private CheckBox debugNoExternalJumpSwitch;
    private EditText debugMagazineUrl;
    private EditText debugMagazineNoJumpHost;

    public MagazineSettingsModule(final Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(MAGAZINE_DEBUG_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void onStart() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.magazine_debug_module, parent, false);

        debugMagazineUrlSwitch = view.findViewById(R.id.debug_magazine_base_url_switch);
        debugNoExternalJumpSwitch = view.findViewById(R.id.debug_magazine_no_external_jump_switch);
        debugMagazineUrl = view.findViewById(R.id.debug_magazine_base_url);
        debugMagazineNoJumpHost = view.findViewById(R.id.debug_magazine_no_jump_host);
        view.findViewById(R.id.debug_magazine_create_test_notification).setOnClickListener(v -> createTestNotification());
        return view;
    }

    @Override
    public void onOpened() {
        // Missing entries show as unchecked boxes and empty text.
        debugMagazineUrlSwitch.setChecked(preferences.getBoolean(MAGAZINE_DEBUG_URL_SWITCH, false));
        debugNoExternalJumpSwitch.setChecked(preferences.getBoolean(MAGAZINE_NO_EXTERNAL_JUMP_SWITCH, false));
        debugMagazineUrl.setText(preferences.getString(MAGAZINE_BASE_URL, ""));
        debugMagazineNoJumpHost.setText(preferences.getString(MAGAZINE_NO_JUMP_HOST, ""));
    }

    @Override
    public void onStop() {
        // Saves all four widget values with apply, which updates memory at once and writes to disk
        // in the background. onClosed performs the identical write, so either callback alone
        // persists the edits.
        preferences.edit()
                .putString(MAGAZINE_BASE_URL, debugMagazineUrl.getText().toString())
                .putBoolean(MAGAZINE_DEBUG_URL_SWITCH, debugMagazineUrlSwitch.isChecked())
                .putString(MAGAZINE_NO_JUMP_HOST, debugMagazineNoJumpHost.getText().toString())
                .putBoolean(MAGAZINE_NO_EXTERNAL_JUMP_SWITCH, debugNoExternalJumpSwitch.isChecked())
                .apply();
    }

    @Override
    public void onClosed() {
        preferences.edit()
                .putString(MAGAZINE_BASE_URL, debugMagazineUrl.getText().toString())
                .putBoolean(MAGAZINE_DEBUG_URL_SWITCH, debugMagazineUrlSwitch.isChecked())
                .putString(MAGAZINE_NO_JUMP_HOST, debugMagazineNoJumpHost.getText().toString())
                .putBoolean(MAGAZINE_NO_EXTERNAL_JUMP_SWITCH, debugNoExternalJumpSwitch.isChecked())
                .apply();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Builds an Intent with action Push carrying type, message and event-url extras. It passes the
     * Intent directly to every module through the modules manager rather than broadcasting it, so
     * the modules' push handling runs on this fixed sample each time the button is tapped.
     */
    private void createTestNotification() {
        String type = "NEWS";
        String message = "Biden verspricht Impfstoff f\u00fcr alle Erwachsenen bis Ende Mai";
        String eventUrl = "https://www.portal.example/magazine/politik/us-politik/biden-verspricht-impfstoff-erwachsenen-mai-35592286";
        final Intent intent = new Intent("Push");
        final Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("message", message);
        bundle.putString("event-url", eventUrl);
        intent.putExtras(bundle);
        ComponentProvider.getApplicationComponent()
                .getMailApplication().getModulesManager().passPushMessageToAllModules(intent);
    }
}
