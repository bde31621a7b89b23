/*
 * Connects the mail sync debug views to a MailSyncModule. The constructor assigns one checkbox and
 * two text fields found by id in source, and unbind nulls them so the module no longer holds the
 * views.
 */
package com.meltarix.portal.debug;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class MailSyncModule_ViewBinding implements Unbinder {
  private MailSyncModule target;

  public MailSyncModule_ViewBinding(MailSyncModule target, View source) {
    this.target = target;

    target.debugMailSyncOverrideCheckbox = Utils.findRequiredViewAsType(source, R.id.debug_mail_sync_override, "field 'debugMailSyncOverrideCheckbox'", CheckBox.class);
    target.maxSyncPointOverride = Utils.findRequiredViewAsType(source, R.id.debug_mail_sync_max_sync_point, "field 'maxSyncPointOverride'", EditText.class);
    target.pageSizeOverride = Utils.findRequiredViewAsType(source, R.id.debug_mail_sync_page_size, "field 'pageSizeOverride'", EditText.class);
  }

  @Override
  public void unbind() {
    MailSyncModule target = this.target;
    // A second unbind throws here, because the first call already cleared target before resetting
    // the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.debugMailSyncOverrideCheckbox = null;
    target.maxSyncPointOverride = null;
    target.pageSizeOverride = null;
  }
}
