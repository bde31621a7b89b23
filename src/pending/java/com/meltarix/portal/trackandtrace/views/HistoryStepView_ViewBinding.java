/*
 * Fills the time, date and description text fields of a HistoryStepView with views looked up by id
 * in a source view, and sets them back to null on unbind. The binding holds the target until
 * unbind, so a second unbind call finds a null target and throws IllegalStateException.
 */
package com.meltarix.portal.trackandtrace.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class HistoryStepView_ViewBinding implements Unbinder {
  private HistoryStepView target;

  public HistoryStepView_ViewBinding(HistoryStepView target) {
    // The target view itself is the tree that is searched for the three ids.
    this(target, target);
  }

  public HistoryStepView_ViewBinding(HistoryStepView target, View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.date_view, "field 'dateView'", TextView.class);
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.description_view, "field 'descriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    HistoryStepView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.dateView = null;
    target.descriptionView = null;
  }
}
