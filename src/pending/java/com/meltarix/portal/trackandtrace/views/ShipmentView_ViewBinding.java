/*
 * Connects a ShipmentView to the children of a source view by assigning ten fields by id. It also
 * attaches debounced click listeners that forward taps on the info image and the carrier link to
 * the target's onInfoClicked and onCarrierLinkClicked. The two clickable views are also kept in
 * fields of this binding, so unbind can detach their listeners after nulling every target field.
 * Unbind works once and throws IllegalStateException on a repeat call.
 */
package com.meltarix.portal.trackandtrace.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorView;

import de.alritor.mobile.android.mail.R;

public class ShipmentView_ViewBinding implements Unbinder {
  private ShipmentView target;

  private View view7f0b02c7;

  private View view7f0b00e1;

  public ShipmentView_ViewBinding(ShipmentView target) {
    // The view itself is used as the tree searched for every id.
    this(target, target);
  }

  public ShipmentView_ViewBinding(final ShipmentView target, View source) {
    this.target = target;

    View view;
    target.statusIndicatorView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'statusIndicatorView'", BaseStatusIndicatorView.class);
    target.historyView = Utils.findRequiredViewAsType(source, R.id.history_view, "field 'historyView'", HistoryView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_view_status, "field 'statusTextView'", TextView.class);
    target.estimatedDeliveryDateTextView = Utils.findRequiredViewAsType(source, R.id.estimated_delivery_date_text_view, "field 'estimatedDeliveryDateTextView'", IconAppCompatTextView.class);
    // The info image is looked up once as a plain View and then cast, so that one instance is
    // stored in the target field and also kept here for removing its listener later.
    view = Utils.findRequiredView(source, R.id.info_image_view, "field 'infoImageView' and method 'onInfoClicked'");
    target.infoImageView = Utils.castView(view, R.id.info_image_view, "field 'infoImageView'", ImageView.class);
    view7f0b02c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoClicked();
      }
    });
    // description may be absent from the layout and is then left null, and separatorBottom uses a
    // plain findViewById, which also yields null when the id is missing. The required lookups
    // instead throw when their view is not found.
    target.description = Utils.findOptionalViewAsType(source, R.id.shipment_description, "field 'description'", TextView.class);
    target.separatorBottom = source.findViewById(R.id.separator_bottom);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.carrierLogo = Utils.findRequiredViewAsType(source, R.id.carrier_logo, "field 'carrierLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.carrier_link, "field 'carrierLink' and method 'onCarrierLinkClicked'");
    target.carrierLink = Utils.castView(view, R.id.carrier_link, "field 'carrierLink'", TextView.class);
    view7f0b00e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarrierLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShipmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusIndicatorView = null;
    target.historyView = null;
    target.statusTextView = null;
    target.estimatedDeliveryDateTextView = null;
    target.infoImageView = null;
    target.description = null;
    target.separatorBottom = null;
    target.separator = null;
    target.carrierLogo = null;
    target.carrierLink = null;

    // Removing the listeners keeps later taps from calling into a target whose fields are now
    // null.
    view7f0b02c7.setOnClickListener(null);
    view7f0b02c7 = null;
    view7f0b00e1.setOnClickListener(null);
    view7f0b00e1 = null;
  }
}
