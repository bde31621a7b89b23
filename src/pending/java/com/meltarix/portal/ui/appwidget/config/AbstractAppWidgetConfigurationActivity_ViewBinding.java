/*
 * Connects the activity's abort button to abortWidgetSetup and undoes that link on unbind. The
 * one-argument constructor looks the button up under the window's decor view. Clicks go through a
 * debouncing listener, and findRequiredView fails when the view is missing from the layout.
 */
package com.meltarix.portal.ui.appwidget.config;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class AbstractAppWidgetConfigurationActivity_ViewBinding implements Unbinder {
  private AbstractAppWidgetConfigurationActivity target;

  private View abortButtonView;

  public AbstractAppWidgetConfigurationActivity_ViewBinding(AbstractAppWidgetConfigurationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbstractAppWidgetConfigurationActivity_ViewBinding(final AbstractAppWidgetConfigurationActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.abortButton, "method 'abortWidgetSetup'");
    abortButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.abortWidgetSetup(p0);
      }
    });

  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the button's reference back to the activity.
    abortButtonView.setOnClickListener(null);
    abortButtonView = null;


  }
}
