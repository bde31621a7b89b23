/*
 * Binds the six view fields of a SmallSingleShipmentView to children of a source view by id. Taps
 * on the carrier link reach the target's onCarrierLinkClick through a debounced click listener.
 * unbind nulls those fields and removes the listener. It may run only once, and a repeat call
 * throws IllegalStateException.
 */
package com.meltarix.portal.trackandtrace.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.trackandtrace.views.status.SmallStatusIndicatorView;

import de.alritor.mobile.android.mail.R;

public class SmallSingleShipmentView_ViewBinding implements Unbinder {
  private SmallSingleShipmentView target;

  private View view7f0b00e1;

  public SmallSingleShipmentView_ViewBinding(SmallSingleShipmentView target) {
    // The view itself is searched for every id, matching the bind(this, this) call in the view's
    // init.
    this(target, target);
  }

  public SmallSingleShipmentView_ViewBinding(final SmallSingleShipmentView target, View source) {
    this.target = target;

    View view;
    target.shipmentDescription = Utils.findRequiredViewAsType(source, R.id.small_single_shipment_order_desc, "field 'shipmentDescription'", TextView.class);
    target.statusIndicatorView = Utils.findRequiredViewAsType(source, R.id.small_single_shipment_view_statusindicator, "field 'statusIndicatorView'", SmallStatusIndicatorView.class);
    target.currentTrackingStatus = Utils.findRequiredViewAsType(source, R.id.small_single_shipment_view_current_status, "field 'currentTrackingStatus'", TextView.class);
    target.estimatedDeliveryDateTextView = Utils.findRequiredViewAsType(source, R.id.estimated_delivery_date_text_view, "field 'estimatedDeliveryDateTextView'", IconAppCompatTextView.class);
    target.carrierLogo = Utils.findRequiredViewAsType(source, R.id.carrier_logo, "field 'carrierLogo'", ImageView.class);
    // The carrier link is fetched as a plain View and kept in view7f0b00e1, so unbind can remove
    // its click listener after the cast for the target field.
    view = Utils.findRequiredView(source, R.id.carrier_link, "field 'carrierLinkTextView' and method 'onCarrierLinkClick'");
    target.carrierLinkTextView = Utils.castView(view, R.id.carrier_link, "field 'carrierLinkTextView'", TextView.class);
    view7f0b00e1 = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after a handled one, so a
    // fast double tap does not call onCarrierLinkClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarrierLinkClick();
      }
    });
  }

  @Override
  public void unbind() {
    SmallSingleShipmentView target = this.target;
    // The target reference also serves as the bound flag, so it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shipmentDescription = null;
    target.statusIndicatorView = null;
    target.currentTrackingStatus = null;
    target.estimatedDeliveryDateTextView = null;
    target.carrierLogo = null;
    target.carrierLinkTextView = null;

    // Detaching the listener stops later taps from reaching a target whose fields are now null.
    view7f0b00e1.setOnClickListener(null);
    view7f0b00e1 = null;
  }
}
