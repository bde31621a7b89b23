/*
 * Attaches AppSettingsModule to its layout. Two checkboxes are stored in the module's fields and
 * forward their checked state to its toggle methods, and an export view, kept only here, calls
 * clickExport on click. unbind may run only once; it nulls the module's two fields and removes all
 * three listeners.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class AppSettingsModule_ViewBinding implements Unbinder {
  private AppSettingsModule target;

  private View trackingToastSwitchView;

  private View disableStrictModeSwitchView;

  private View exportAllDbPrefsView;

  public AppSettingsModule_ViewBinding(final AppSettingsModule target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.debug_tracking_toast_switch, "field 'trackingToastSwitch' and method 'onDebugTrackingToggled'");
    target.trackingToastSwitch = Utils.castView(view, R.id.debug_tracking_toast_switch, "field 'trackingToastSwitch'", CheckBox.class);
    trackingToastSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onDebugTrackingToggled(p1);
        }
      });
    view = Utils.findRequiredView(source, R.id.debug_disable_strict_mode_switch, "field 'disableStrictModeSwitch' and method 'onDebugStrictModeSwitchToggled'");
    target.disableStrictModeSwitch = Utils.castView(view, R.id.debug_disable_strict_mode_switch, "field 'disableStrictModeSwitch'", CheckBox.class);
    disableStrictModeSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onDebugStrictModeSwitchToggled(p1);
        }
      });
    // No field is assigned for this view, only the click method is bound, so the module holds no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.export_all_db_prefs, "method 'clickExport'");
    exportAllDbPrefsView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // main thread has run. A rapid double tap therefore calls clickExport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickExport();
      }
    });
  }

  @Override
  public void unbind() {
    AppSettingsModule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackingToastSwitch = null;
    target.disableStrictModeSwitch = null;

    ((CompoundButton) trackingToastSwitchView).setOnCheckedChangeListener(null);
    trackingToastSwitchView = null;
    ((CompoundButton) disableStrictModeSwitchView).setOnCheckedChangeListener(null);
    disableStrictModeSwitchView = null;
    // No cast is needed here because setOnClickListener is defined on View itself.
    exportAllDbPrefsView.setOnClickListener(null);
    exportAllDbPrefsView = null;
  }
}
