/*
 * ButterKnife binding that fills MailListHeaderView's four annotated view fields from a source
 * view and clears them again on unbind.
 */
package com.meltarix.portal.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MailListHeaderView_ViewBinding implements Unbinder {
  private MailListHeaderView target;

  @UiThread
  public MailListHeaderView_ViewBinding(MailListHeaderView target) {
    // The view itself is used as the source, as when it binds itself.
    this(target, target);
  }

  @UiThread
  public MailListHeaderView_ViewBinding(MailListHeaderView target, View source) {
    this.target = target;

    // Fails when the id is missing or the view has a different type. The field name string is used
    // in that error message.
    target.labelFolderName = Utils.findRequiredViewAsType(source, R.id.label_folder_name, "field 'labelFolderName'", TextView.class);
    target.buttonSearch = Utils.findRequiredViewAsType(source, android.support.design.R.id.search_button, "field 'buttonSearch'", ImageButton.class);
    target.labelLastSync = Utils.findRequiredViewAsType(source, R.id.label_last_sync, "field 'labelLastSync'", TextView.class);
    target.syncLinearLayout = Utils.findRequiredViewAsType(source, R.id.sync_linear_layout, "field 'syncLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListHeaderView target = this.target;
    // A second unbind call throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelFolderName = null;
    target.buttonSearch = null;
    target.labelLastSync = null;
    target.syncLinearLayout = null;
  }
}
