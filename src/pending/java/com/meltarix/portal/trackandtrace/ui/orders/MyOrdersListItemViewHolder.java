/*
 * Shows one order in a card. bindView parses the order's ISO-style creation timestamp and
 * reformats it for display, fills in the shop name and shipment details, and routes a card click
 * to the order list actions. Because a holder is reused for different orders, each bind resets
 * every field it touches, including the visibility of the shipment count.
 */
package com.meltarix.portal.trackandtrace.ui.orders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fasterxml.jackson.databind.util.StdDateFormat;
import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.views.CompoundMultiShipmentView;
import com.meltarix.portal.trackandtrace.views.SmallSingleShipmentView;

import de.alritor.mobile.android.mail.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import timber.log.Timber;

class MyOrdersListItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.my_orders_card)
    CardView card;
    @BindView(R.id.my_orders_item_shop)
    TextView shopName;
    @BindView(R.id.my_orders_shipments_container)
    CompoundMultiShipmentView multiShipmentView;
    @BindView(R.id.my_orders_item_order_date)
    TextView orderDate;
    @BindView(R.id.my_orders_item_shipment_count_desc)
    TextView shipmentCountLabel;
    @BindView(R.id.my_orders_item_shipment_count)
    TextView shipmentCount;
    private final OrderListItemActions orderListItemActions;
    private final DateFormat dateFormat;
    private final StdDateFormat isoDateFormat;
    private final SmallSingleShipmentView.Callback callback;
    private String orderId;

    public MyOrdersListItemViewHolder(View itemView, DateFormat dateFormat, StdDateFormat isoDateFormat, OrderListItemActions orderListItemActions, SmallSingleShipmentView.Callback callback) {
        super(itemView);
        this.callback = callback;
        // Binding must happen here, before any bindView call, because bindView writes to the
        // annotated views.
        ButterKnife.bind(this, itemView);
        this.dateFormat = dateFormat;
        this.isoDateFormat = isoDateFormat;
        this.orderListItemActions = orderListItemActions;
    }

    public void bindView(Order order) {
        this.orderId = order.getOrderId();
        shopName.setText(order.getShopName());
        try {
            // The timestamp is parsed with the ISO-style format and then shown with the display
            // format. On a parse failure the text is blanked, so a recycled holder does not show
            // the previous order's date.
            Date date = isoDateFormat.parse(order.getOrderCreationTimestamp());
            orderDate.setText(dateFormat.format(date));
        } catch (ParseException parseException) {
            Timber.i(parseException, "could not parse date...");
            orderDate.setText("");
        }

        decorateShipmentDetails(order);

        // The listener is replaced on each bind, so a click always reports the order bound last.
        card.setOnClickListener((view) -> this.orderListItemActions.onOrderRelatedMailsClicked(order));

    }

    private void decorateShipmentDetails(Order order) {
        int deliveryCount = order.getShipments().size();

       // Example: three shipments show the count "3" and pass the list to the multi-shipment view.
       // Zero shipments hide both count views and show the order description instead.
       if (deliveryCount > 0) {
            shipmentCountLabel.setVisibility(View.VISIBLE);
            shipmentCount.setVisibility(View.VISIBLE);
            shipmentCount.setText(String.valueOf(deliveryCount));
            multiShipmentView.setShipments(order.getShopName(), order.getShipments(), callback);
        } else {
            shipmentCountLabel.setVisibility(View.GONE);
            shipmentCount.setVisibility(View.GONE);
            multiShipmentView.setEmptyShipment(order.getOrderDescription());
        }
    }

    public String getOrderId() {
        return orderId;
    }

}
