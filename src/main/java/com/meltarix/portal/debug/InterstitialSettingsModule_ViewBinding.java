/*
 * Attaches InterstitialSettingsModule to its inflated layout. The constructor resolves three views
 * by id in a fixed order, writes each into the module's matching field and installs a listener
 * that forwards the new value to the module. The two checkboxes forward their checked state and
 * the spinner forwards its selected position. The views are kept so unbind can remove those
 * listeners after clearing the module's fields; unbind throws if it is called twice.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class InterstitialSettingsModule_ViewBinding implements Unbinder {
  private InterstitialSettingsModule target;

  private View debugInterstitialOverrideView;

  private View debugInterstitialCappingView;

  private View debugInterstitialSourceView;

  public InterstitialSettingsModule_ViewBinding(final InterstitialSettingsModule target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.debug_interstitial_override, "field 'debugInterstitialOverride' and method 'onOverrideChanged'");
    // castView checks the found view against CheckBox and fails with the field description if the
    // layout holds a different type.
    target.debugInterstitialOverride = Utils.castView(view, R.id.debug_interstitial_override, "field 'debugInterstitialOverride'", CheckBox.class);
    debugInterstitialOverrideView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onOverrideChanged(p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.debug_interstitial_capping, "field 'debugInterstitialCapping' and method 'onCappingChanged'");
    target.debugInterstitialCapping = Utils.castView(view, R.id.debug_interstitial_capping, "field 'debugInterstitialCapping'", CheckBox.class);
    debugInterstitialCappingView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCappingChanged(p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.debug_interstitial_source, "field 'debugInterstitialSourceSpinner' and method 'onSourceChanged'");
    // The field is cast to Spinner, while the listener below only needs the AdapterView supertype.
    target.debugInterstitialSourceSpinner = Utils.castView(view, R.id.debug_interstitial_source, "field 'debugInterstitialSourceSpinner'", Spinner.class);
    debugInterstitialSourceView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          // Only the position p2 is forwarded; the row view and the id are dropped, so
          // onSourceChanged has to turn the position into a value itself.
          target.onSourceChanged(p2);
        }

        @Override
        public void onNothingSelected(AdapterView<?> p0) {
        }
      });
  }

  @Override
  public void unbind() {
    InterstitialSettingsModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugInterstitialOverride = null;
    target.debugInterstitialCapping = null;
    target.debugInterstitialSourceSpinner = null;

    ((CompoundButton) debugInterstitialOverrideView).setOnCheckedChangeListener(null);
    debugInterstitialOverrideView = null;
    ((CompoundButton) debugInterstitialCappingView).setOnCheckedChangeListener(null);
    debugInterstitialCappingView = null;
    ((AdapterView<?>) debugInterstitialSourceView).setOnItemSelectedListener(null);
    debugInterstitialSourceView = null;
  }
}
