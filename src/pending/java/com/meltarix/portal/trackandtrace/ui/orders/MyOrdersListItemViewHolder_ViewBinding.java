/*
 * Finds the six views of an order card by id and stores them in a MyOrdersListItemViewHolder;
 * unbind clears them again.
 */
package com.meltarix.portal.trackandtrace.ui.orders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltarix.portal.trackandtrace.views.CompoundMultiShipmentView;

import de.alritor.mobile.android.mail.R;

public class MyOrdersListItemViewHolder_ViewBinding implements Unbinder {
  private MyOrdersListItemViewHolder target;

  /**
   * Every id must exist inside the source view, since nothing is looked up anywhere else.
   */
  @UiThread
  public MyOrdersListItemViewHolder_ViewBinding(MyOrdersListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or if the view is not of the stated class.
    target.card = Utils.findRequiredViewAsType(source, R.id.my_orders_card, "field 'card'", CardView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.my_orders_item_shop, "field 'shopName'", TextView.class);
    target.multiShipmentView = Utils.findRequiredViewAsType(source, R.id.my_orders_shipments_container, "field 'multiShipmentView'", CompoundMultiShipmentView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.my_orders_item_order_date, "field 'orderDate'", TextView.class);
    target.shipmentCountLabel = Utils.findRequiredViewAsType(source, R.id.my_orders_item_shipment_count_desc, "field 'shipmentCountLabel'", TextView.class);
    target.shipmentCount = Utils.findRequiredViewAsType(source, R.id.my_orders_item_shipment_count, "field 'shipmentCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrdersListItemViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the holder reference before nulling its
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card = null;
    target.shopName = null;
    target.multiShipmentView = null;
    target.orderDate = null;
    target.shipmentCountLabel = null;
    target.shipmentCount = null;
  }
}
