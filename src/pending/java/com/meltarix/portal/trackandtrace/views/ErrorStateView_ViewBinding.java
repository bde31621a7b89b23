/*
 * Looks up the views for ErrorStateView's annotated fields and assigns them, then clears them
 * again on unbind.
 */
package com.meltarix.portal.trackandtrace.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.trackandtrace.views.status.BigStatusIndicatorItem;

import de.alritor.mobile.android.mail.R;

public class ErrorStateView_ViewBinding implements Unbinder {
  private ErrorStateView target;

  /**
   * Uses the target view itself as the root for the lookups.
   */
  public ErrorStateView_ViewBinding(ErrorStateView target) {
    this(target, target);
  }

  public ErrorStateView_ViewBinding(ErrorStateView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or of
    // another type, so a layout mismatch surfaces here.
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.error_status_text, "field 'statusTextView'", TextView.class);
    target.statusIndicator = Utils.findRequiredViewAsType(source, R.id.error_status_view, "field 'statusIndicator'", BigStatusIndicatorItem.class);
  }

  @Override
  public void unbind() {
    ErrorStateView target = this.target;
    // A second unbind throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusTextView = null;
    target.statusIndicator = null;
  }
}
