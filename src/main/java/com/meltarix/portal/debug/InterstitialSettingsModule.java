/*
 * Debug drawer panel for interstitial ad settings: two checkboxes (override and capping) and a
 * spinner that picks a source name, all kept in a private preferences file. The constructor builds
 * the spinner adapter once from a fixed list. onCreateView binds the views and restores every
 * control from the stored values. Each change handler writes its value straight back with apply,
 * and the override flag decides whether the spinner can be used.
 */
package com.meltarix.portal.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnItemSelected;

import de.alritor.mobile.android.mail.R;

import io.palaima.debugdrawer.base.DebugModule;

public class InterstitialSettingsModule implements DebugModule {
    public static final String INTERSTITIALS_DEBUG_PREFERENCES = "debug.interstitials";
    public static final String INTERSTITIALS_DEBUG_SOURCE = "interstitials_debug_source";
    public static final String INTERSTITIALS_DEBUG_OVERRIDE = "interstitials_debug_override";
    public static final String INTERSTITIALS_DEBUG_CAPPING = "interstitials_debug_capping";
    private final SharedPreferences preferences;

    @BindView(R.id.debug_interstitial_override)
    CheckBox debugInterstitialOverride;
    @BindView(R.id.debug_interstitial_capping)
    CheckBox debugInterstitialCapping;
    @BindView(R.id.debug_interstitial_source)
    Spinner debugInterstitialSourceSpinner;
    private ArrayAdapter<String> sourceAdapter;
    /**
     * Spinner positions index into this array, and the stored value is the string itself;
     * onSourceChanged maps a position back through this array.
     */
    private String[] sourceItems = {"adition", "doubleclick"};

    public InterstitialSettingsModule(Context context) {
        preferences = context.getSharedPreferences(INTERSTITIALS_DEBUG_PREFERENCES, Context.MODE_PRIVATE);
        // The adapter is built with the module, so every onCreateView call reuses the same
        // instance.
        sourceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, sourceItems);
        sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.interstitials_debug_module, parent, false);
        ButterKnife.bind(this, view);

        debugInterstitialSourceSpinner.setAdapter(sourceAdapter);
        // Listeners are already attached by ButterKnife.bind at this point. A restored true can
        // therefore fire onOverrideChanged, which rewrites the same value and enables the spinner
        // before the block below sets the enabled state again.
        debugInterstitialOverride.setChecked(preferences.getBoolean(INTERSTITIALS_DEBUG_OVERRIDE, false));
        debugInterstitialCapping.setChecked(preferences.getBoolean(INTERSTITIALS_DEBUG_CAPPING, false));

        // position stays -1 when no source is stored or when the stored name matches no entry; for
        // example, a stored "doubleclick" gives 1.
        String currentSource = preferences.getString(INTERSTITIALS_DEBUG_SOURCE, "");
        int position = -1;
        for (int i = 0; i < sourceItems.length; i++) {
            if (TextUtils.equals(currentSource, sourceItems[i])) {
                position = i;
                break;
            }
        }

        // The saved source is restored in both cases; the spinner is only enabled while the
        // override is on.
        if (debugInterstitialOverride.isChecked()) {
            debugInterstitialSourceSpinner.setEnabled(true);
            debugInterstitialSourceSpinner.setSelection(position);
        } else {
            debugInterstitialSourceSpinner.setEnabled(false);
            if (position >= 0) {
                debugInterstitialSourceSpinner.setSelection(position);
            }
        }

        return view;
    }

    @OnCheckedChanged(R.id.debug_interstitial_override)
    void onOverrideChanged(boolean checked) {
        // The spinner's enabled state follows the checkbox live, matching what onCreateView
        // restores.
        debugInterstitialSourceSpinner.setEnabled(checked);
        preferences.edit().putBoolean(INTERSTITIALS_DEBUG_OVERRIDE, checked).apply();
    }

    @OnCheckedChanged(R.id.debug_interstitial_capping)
    void onCappingChanged(boolean enable) {
        preferences.edit().putBoolean(INTERSTITIALS_DEBUG_CAPPING, enable).apply();
    }

    @OnItemSelected(R.id.debug_interstitial_source)
    void onSourceChanged(int position) {
        // position comes from the adapter built on sourceItems, so it is 0 or 1 here.
        preferences.edit().putString(INTERSTITIALS_DEBUG_SOURCE, sourceItems[position]).apply();
    }

    @Override
    public void onOpened() {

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
