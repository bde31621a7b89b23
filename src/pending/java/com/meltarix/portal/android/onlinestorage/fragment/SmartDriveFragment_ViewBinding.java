/*
 * Binds SmartDriveFragment's two container views and the switch-account click from a source view,
 * and releases them in unbind. The constructor sets the fields on the target and attaches a
 * debouncing listener that calls openDrawer. unbind clears those fields, detaches the listener,
 * and throws if it is called a second time.
 */
package com.meltarix.portal.android.onlinestorage.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.android.onlinestorage.module.R;

public class SmartDriveFragment_ViewBinding implements Unbinder {
  private SmartDriveFragment target;

  private View notSupportedSwitchAccountView;

  public SmartDriveFragment_ViewBinding(final SmartDriveFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // Found without a type cast, so any view with this id is accepted.
    target.cloudNotSupportedContainer = Utils.findRequiredView(source, R.id.fragment_cloud_not_supported, "field 'cloudNotSupportedContainer'");
    // Only a click handler is bound here; the view is saved in this class just so unbind can
    // detach the listener, which captures the fragment.
    view = Utils.findRequiredView(source, R.id.not_supported_switch_account, "method 'openDrawer'");
    notSupportedSwitchAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDrawer();
      }
    });
  }

  @Override
  public void unbind() {
    SmartDriveFragment target = this.target;
    // A null target means unbind has already run, so a second call fails rather than clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.cloudNotSupportedContainer = null;

    notSupportedSwitchAccountView.setOnClickListener(null);
    notSupportedSwitchAccountView = null;
  }
}
