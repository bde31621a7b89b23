/*
 * Binds MailViewActivity's four view fields to views found by id, and clears them again on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type throws while the binding is
 * being constructed, not when the field is first used.
 */
package com.meltarix.portal.ui.maildetails;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MailViewActivity_ViewBinding implements Unbinder {
  private MailViewActivity target;

  public MailViewActivity_ViewBinding(MailViewActivity target) {
    // This form searches the activity window's decor view. It must run after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public MailViewActivity_ViewBinding(MailViewActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.mail_view_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mailActionsToolbar = Utils.findRequiredViewAsType(source, R.id.mail_actions_toolbar, "field 'mailActionsToolbar'", Toolbar.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.mail_fragment_pager, "field 'pager'", ViewPager.class);
    target.navigationDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'navigationDrawer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    MailViewActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coordinatorLayout = null;
    target.mailActionsToolbar = null;
    target.pager = null;
    target.navigationDrawer = null;
  }
}
