/*
 * Binds thirteen views of a NavigationDrawerFragment with ButterKnife and releases them again. The
 * constructor looks each view up by id under the given root and stores it in the fragment, and
 * unbind later sets every one of those fields back to null. unbind may be called only once per
 * binding, and the fragment must not use these fields after it.
 */
package com.meltarix.portal.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.trackandtrace.views.IconAppCompatTextView;

import de.alritor.mobile.android.mail.R;

public class NavigationDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; null marks that unbind has already run.
   */
  private NavigationDrawerFragment target;

  public NavigationDrawerFragment_ViewBinding(NavigationDrawerFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error message.
    target.smartInboxLabel = Utils.findRequiredView(source, R.id.smart_inbox_textview, "field 'smartInboxLabel'");
    target.smartInboxWizardNewLabel = Utils.findRequiredView(source, R.id.navigation_drawer_smart_inbox_wizard_new_textview, "field 'smartInboxWizardNewLabel'");
    target.smartInboxWizardActivateLabel = Utils.findRequiredView(source, R.id.navigation_drawer_smart_inbox_wizard_activate_textview, "field 'smartInboxWizardActivateLabel'");
    target.smartInboxWizardClickableArea = Utils.findRequiredView(source, R.id.navigation_drawer_smart_inbox_wizard_clickable_area, "field 'smartInboxWizardClickableArea'");
    target.smartInboxSeparator = Utils.findRequiredView(source, R.id.separator, "field 'smartInboxSeparator'");
    target.folderRefreshButton = Utils.findRequiredView(source, R.id.image_refresh_folders, "field 'folderRefreshButton'");
    target.folderSettingsButton = Utils.findRequiredView(source, R.id.image_manage_folders, "field 'folderSettingsButton'");
    // The AsType variant also casts the view, so a layout whose view has a different class fails
    // here rather than at first use.
    target.lockAppContainer = Utils.findRequiredViewAsType(source, R.id.drawer_lock_app, "field 'lockAppContainer'", ViewGroup.class);
    target.viewUpselling = Utils.findRequiredView(source, R.id.view_upselling, "field 'viewUpselling'");
    target.viewHelp = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.drawer_toolbar, "field 'toolbar'", Toolbar.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'headerContainer'", FrameLayout.class);
    target.packageTrackingTitleTextView = Utils.findRequiredViewAsType(source, R.id.my_orders_title_textview, "field 'packageTrackingTitleTextView'", IconAppCompatTextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding is marked as released even though the fragment
    // keeps its own reference.
    this.target = null;

    target.smartInboxLabel = null;
    target.smartInboxWizardNewLabel = null;
    target.smartInboxWizardActivateLabel = null;
    target.smartInboxWizardClickableArea = null;
    target.smartInboxSeparator = null;
    target.folderRefreshButton = null;
    target.folderSettingsButton = null;
    target.lockAppContainer = null;
    target.viewUpselling = null;
    target.viewHelp = null;
    target.toolbar = null;
    target.headerContainer = null;
    target.packageTrackingTitleTextView = null;
  }
}
