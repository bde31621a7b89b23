package com.meltarix.portal.trackandtrace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meltarix.portal.trackandtrace.api.model.Shipment;

import java.util.List;

/**
 * A special view composed by multiple smaller shipment views.
 */
public class CompoundMultiShipmentView extends LinearLayout {

    /**
     * Constructor.
     *
     * @param context the context.
     */
    public CompoundMultiShipmentView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor.
     *
     * @param context the current context.
     * @param attrs   the attribute set.
     */
    public CompoundMultiShipmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Children are stacked one shipment per row, so the layout must be vertical regardless of
        // any orientation given in XML attributes.
        setOrientation(VERTICAL);
    }

    /**
     * Adds a number of shipments to this view.
     *
     * @param shopName      the shop name.
     * @param shipments     the shipments.
     * @param tracktAndtrace the callback.
     */
    public void setShipments(String shopName, List<Shipment> shipments, SmallSingleShipmentView.Callback tracktAndtrace) {
        // Clears earlier rows first so repeated calls replace the list instead of appending; an
        // empty list leaves the view empty.
        removeAllViews();
        for (Shipment shipment : shipments) {
            SmallSingleShipmentView smallSingleShipmentView = new SmallSingleShipmentView(getContext());
            // The callback is set before the shipment so every row shares the same handler; a null
            // callback makes link clicks do nothing.
            smallSingleShipmentView.setCallback(tracktAndtrace);
            smallSingleShipmentView.setShipment(shipment, shopName);
            addView(smallSingleShipmentView);
        }
    }

    /**
     * Replaces any shipment rows with a single row that shows only the given description.
     */
    public void setEmptyShipment(String shipmentDescription) {
        removeAllViews();
        SmallSingleShipmentView smallSingleShipmentView = new SmallSingleShipmentView(getContext());
        smallSingleShipmentView.setEmptyShipment(shipmentDescription);
        addView(smallSingleShipmentView);
    }
}
