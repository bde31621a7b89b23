/*
 * Binds the fragment's views by id at construction and undoes that in unbind. The constructor
 * looks up each required view, writes it into the fragment's field, and attaches a click listener
 * to the reload image that calls onReloadClicked. unbind nulls those fields and removes the
 * listener.
 */
package com.meltarix.portal.trackandtrace.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.alritor.mobile.android.mail.R;

public class TrackAndTraceSmartViewFragment_ViewBinding implements Unbinder {
  private TrackAndTraceSmartViewFragment target;

  /**
   * Kept only so unbind can detach the click listener from the reload image.
   */
  private View view2131362298;

  public TrackAndTraceSmartViewFragment_ViewBinding(final TrackAndTraceSmartViewFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so the layout must
    // contain all five views.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ViewGroup.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", ViewGroup.class);
    target.errorSubtitle = Utils.findRequiredViewAsType(source, R.id.error_subtitle, "field 'errorSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_image_reload, "field 'errorImageReload' and method 'onReloadClicked'");
    target.errorImageReload = Utils.castView(view, R.id.error_image_reload, "field 'errorImageReload'", ImageView.class);
    view2131362298 = view;
    // The debouncing listener drops a click that arrives right after another one, avoiding
    // back-to-back reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onReloadClicked();
      }
    });
    target.shipmentContainer = Utils.findRequiredViewAsType(source, R.id.shipment_container, "field 'shipmentContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrackAndTraceSmartViewFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.errorView = null;
    target.errorSubtitle = null;
    target.errorImageReload = null;
    target.shipmentContainer = null;

    view2131362298.setOnClickListener(null);
    view2131362298 = null;
  }
}
