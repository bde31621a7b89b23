/*
 * Feeds a RecyclerView with a list whose first entry is a header slot for a PCL message, followed
 * by one entry per order. setData rebuilds the list with the header at index 0. getItemViewType
 * picks the PCL or the order layout from the entry's class, and onBindViewHolder fills the
 * matching holder. The PCL message is kept apart from the list, so setPclMessage and closePcl only
 * change that field and refresh position 0.
 */
package com.meltarix.portal.trackandtrace.ui.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.util.StdDateFormat;
import com.meltarix.android.pcl.model.PCLMessage;
import com.meltarix.android.pcl.ui.PCLActionDelegate;
import com.meltarix.portal.helper.ConversionHelper;
import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.views.SmallSingleShipmentView;
import com.meltarix.portal.ui.maillist.view.adapter.MailPCLListItemViewHolder;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemUuidCallback {

    private static final int VIEW_TYPE_ITEM = 1;

    private static final int VIEW_TYPE_PCL = 2;

    /**
     * Holds the header at index 0 and the orders after it once setData has run; every other method
     * reads positions from this list.
     */
    private final List<MyOrdersListItem> orderList = new ArrayList<>();

    private OrderListItemActions orderListItemActions;

    private SmallSingleShipmentView.Callback shipmentViewCallback;

    private PCLMessage pclMessage = null;

    private PCLActionDelegate pclActionDelegate;

    public MyOrdersListAdapter(PCLActionDelegate pclActionDelegate) {
        this.pclActionDelegate = pclActionDelegate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == VIEW_TYPE_PCL) {
            View pclListItemView = inflater.inflate(R.layout.mail_pcl_list_item, parent, false);
            // Passing closePcl lets the PCL holder clear the message in this adapter, after which
            // the header rebinds and hides itself.
            return new MailPCLListItemViewHolder(pclListItemView, pclActionDelegate, this::closePcl);
        }

        View view = inflater.inflate(R.layout.my_orders_list_item, parent, false);
        // The item actions and shipment callback are read when a holder is created, so their
        // setters must run before the list is first laid out. Holders made earlier keep the old
        // values.
        return new MyOrdersListItemViewHolder(view, ConversionHelper.getInstance().getDateFormat(), new StdDateFormat(), orderListItemActions, shipmentViewCallback);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyOrdersListItem itemToBindToViewHolder = orderList.get(position);
        // The casts rely on getItemViewType having chosen the holder type from the class of the
        // same entry.
        if (itemToBindToViewHolder instanceof Order) {
            ((MyOrdersListItemViewHolder) holder).bindView(((Order) itemToBindToViewHolder));
        } else if (itemToBindToViewHolder instanceof MyOrdersListHeader) {
            if (pclMessage != null) {
                ((MailPCLListItemViewHolder) holder).bindPclMessage(pclMessage);
            } else {
                ((MailPCLListItemViewHolder) holder).hideView();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        MyOrdersListItem item = orderList.get(position);
        if (item instanceof MyOrdersListHeader) {
            return VIEW_TYPE_PCL;
        }

        return VIEW_TYPE_ITEM;
    }

    @Override
    public String getItemUuid(int position) {
        MyOrdersListItem item = orderList.get(position);
        if (item instanceof MyOrdersListHeader) {
            // The header has no order id, so it gets a fixed empty value instead of going through
            // the cast below.
            return "";
        }

        return ((Order) item).getOrderId();
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    public boolean isEmpty() {
        // Since setData always adds the header, this is true only until setData is first called,
        // even when the order list passed in is empty.
        return orderList.size() == 0;
    }

    public void setData(List<Order> orders) {
        orderList.clear();
        orderList.add(new MyOrdersListHeader());
        orderList.addAll(orders);
        notifyDataSetChanged();
    }

    void setPclMessage(PCLMessage pclMessage, boolean isOnResume) {
        this.pclMessage = pclMessage;
        // Only a resume-time call reports the message to the delegate as shown; other calls just
        // store it.
        if (isOnResume) {
            pclActionDelegate.setShown(pclMessage);
        }
        notifyItemChanged(0);
    }

    void closePcl() {
        pclMessage = null;
        notifyItemChanged(0);
    }

    void setOrderListItemActions(OrderListItemActions orderListItemActions) {
        this.orderListItemActions = orderListItemActions;
    }

    void setShipmentViewCallback(SmallSingleShipmentView.Callback callback) {
        this.shipmentViewCallback = callback;
    }

}
