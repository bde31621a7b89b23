/*
 * Draws a four-step shipment tracker (ordered, on the road, out for delivery, delivered) whose
 * step items and connecting lines are looked up by id from the subclass layout. A tracking state
 * string picks one update method, which sets each item's base state and colors the three lines
 * finished or pending. A detailed state string may then override the one active item with an
 * error, warning or unknown look. Whether status symbols show is read from XML, kept across
 * instance-state save and restore, and handed to the items only when onLayoutBound is called.
 */
package com.meltarix.portal.trackandtrace.views.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.meltarix.portal.mail.R;

import java.util.Objects;

public abstract class BaseStatusIndicatorView extends LinearLayout {

    /**
     * Bundle keys: the first wraps the LinearLayout's own saved state, the second holds the
     * status-symbol flag.
     */
    public static final String STATE_SUPER = "state-super";
    public static final String STATE_STATUS_SYMBOLS_ENABLED = "status-symbols-enabled";

    private BaseStatusIndicatorItem statusOrderedView;
    private BaseStatusIndicatorItem statusOnRoadView;
    private BaseStatusIndicatorItem statusDeliverView;
    private BaseStatusIndicatorItem statusSubmittedView;
    /**
     * Each line view sits before the item of the same name, so its color shows whether that step
     * has been reached.
     */
    private View statusOnRoadLineView;
    private View statusDeliverLineView;
    private View statusSubmittedLineView;
    /**
     * Defaults to true, and both the XML attribute and the restore path fall back to true as well.
     */
    private boolean areStatusSymbolsEnabled = true;

    /**
     * Unlike the other constructors, this one reads no attributes and binds no views, so bindViews
     * must be called before setDeliveryStatus or onLayoutBound, or those hit null fields.
     */
    public BaseStatusIndicatorView(final Context context) {
        super(context);
    }

    public BaseStatusIndicatorView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initializeXml(context, attrs);
    }

    public BaseStatusIndicatorView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initializeXml(context, attrs);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public BaseStatusIndicatorView(
            final Context context,
            @Nullable final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeXml(context, attrs);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The parent state is nested inside the Bundle rather than replaced, so
        // onRestoreInstanceState has to unwrap it before handing it to super.
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_SUPER, super.onSaveInstanceState());
        bundle.putBoolean(STATE_STATUS_SYMBOLS_ENABLED, areStatusSymbolsEnabled);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        Parcelable restoredState = state;
        // A state that is not a Bundle goes to super unchanged and the flag keeps its current
        // value.
        if (restoredState instanceof Bundle) {
            Bundle bundle = (Bundle) restoredState;
            // The restored flag only reaches the items once onLayoutBound runs again.
            areStatusSymbolsEnabled = bundle.getBoolean(STATE_STATUS_SYMBOLS_ENABLED, true);
            restoredState = bundle.getParcelable(STATE_SUPER);
        }
        super.onRestoreInstanceState(restoredState);
    }

    private void initializeXml(final Context context, @Nullable final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray array =
                    context.getTheme().obtainStyledAttributes(attrs, R.styleable.TrackingStatusView, 0, 0);
            try {
                areStatusSymbolsEnabled =
                        array.getBoolean(R.styleable.TrackingStatusView_status_symbols_enabled, true);
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading the attribute
                // throws.
                array.recycle();
            }
        }

        bindViews();
    }

    /**
     * findViewById returns null for any id not yet among this view's children, so this is public
     * and can be run again once the layout holding these ids is attached.
     */
    public void bindViews() {
        statusOrderedView = findViewById(R.id.status_ordered);
        statusOnRoadLineView = findViewById(R.id.status_on_road_line);
        statusOnRoadView = findViewById(R.id.status_on_road);
        statusDeliverLineView = findViewById(R.id.status_deliver_line);
        statusDeliverView = findViewById(R.id.status_deliver);
        statusSubmittedLineView = findViewById(R.id.status_submitted_line);
        statusSubmittedView = findViewById(R.id.status_submitted);
    }

    public void setDeliveryStatus(final String trackingState, @Nullable final String trackingStateDetailed) {
        // A null state is mapped to UNKNOWN, and any unrecognised string also falls to the default
        // branch, so every input draws some state. For example, "DELIVERY" with detail "PROBLEM"
        // marks ordered and on-road finished, shows delivery as an error in place of in progress,
        // leaves delivered initial, and colors only the last line pending.
        String realTrackingState = trackingState != null ? trackingState : "UNKNOWN";
        switch (realTrackingState) {
            case "SHIPPING":
                updateUIForTrackingStateShipping(trackingStateDetailed);
                break;
            case "DELIVERY":
                updateUIForTrakingStateDelivery(trackingStateDetailed);
                break;

            case "DELIVERED":
                updateUIForTrackingStateDelivered(trackingStateDetailed);
                break;
            case "INITIAL":
                updateUIForTrackingStateInitial(trackingStateDetailed);
                break;
            case "UNKNOWN":
            default:
                updateUIForTrackingStateUnknown();
                break;
        }
    }

    /**
     * The only branch that takes no detailed state: all four items show unknown and all lines
     * pending.
     */
    private void updateUIForTrackingStateUnknown() {
        statusOrderedView.setUnknownState();
        statusOnRoadView.setUnknownState();
        statusDeliverView.setUnknownState();
        statusSubmittedView.setUnknownState();

        setBackgroundColor(statusOnRoadLineView, R.color.tnt_status_pending_color);
        setBackgroundColor(statusDeliverLineView, R.color.tnt_status_pending_color);
        setBackgroundColor(statusSubmittedLineView, R.color.tnt_status_pending_color);
    }

    private void updateUIForTrackingStateDelivered(@Nullable final String trackingStateDetailed) {
        statusOrderedView.setFinishedState();
        statusOnRoadView.setFinishedState();
        statusDeliverView.setFinishedState();
        statusSubmittedView.setFinishedState();

        setBackgroundColor(statusOnRoadLineView, R.color.tnt_status_finished_color);
        setBackgroundColor(statusDeliverLineView, R.color.tnt_status_finished_color);
        setBackgroundColor(statusSubmittedLineView, R.color.tnt_status_finished_color);

        // Runs after the base states so that a problem, info or unknown detail replaces the
        // finished look of the last step.
        setProblemStateIfNeeded(statusSubmittedView, trackingStateDetailed);
    }

    private void updateUIForTrakingStateDelivery(@Nullable final String trackingStateDetailed) {
        statusOrderedView.setFinishedState();
        statusOnRoadView.setFinishedState();
        statusDeliverView.setInProgressState();
        statusSubmittedView.setInitialState();

        setBackgroundColor(statusOnRoadLineView, R.color.tnt_status_finished_color);
        setBackgroundColor(statusDeliverLineView, R.color.tnt_status_finished_color);
        setBackgroundColor(statusSubmittedLineView, R.color.tnt_status_pending_color);

        setProblemStateIfNeeded(statusDeliverView, trackingStateDetailed);
    }

    private void updateUIForTrackingStateShipping(@Nullable final String trackingStateDetailed) {
        statusOrderedView.setFinishedState();
        statusOnRoadView.setInProgressState();
        statusDeliverView.setInitialState();
        statusSubmittedView.setInitialState();

        setBackgroundColor(statusOnRoadLineView, R.color.tnt_status_finished_color);
        setBackgroundColor(statusDeliverLineView, R.color.tnt_status_pending_color);
        setBackgroundColor(statusSubmittedLineView, R.color.tnt_status_pending_color);

        setProblemStateIfNeeded(statusOnRoadView, trackingStateDetailed);
    }

    /**
     * Ordered counts as done even here, yet every line stays pending; the detail is shown on the
     * on-road item, not on the ordered one.
     */
    private void updateUIForTrackingStateInitial(@Nullable final String trackingStateDetailed) {
        statusOrderedView.setFinishedState();
        statusOnRoadView.setInitialState();
        statusDeliverView.setInitialState();
        statusSubmittedView.setInitialState();

        setBackgroundColor(statusOnRoadLineView, R.color.tnt_status_pending_color);
        setBackgroundColor(statusDeliverLineView, R.color.tnt_status_pending_color);
        setBackgroundColor(statusSubmittedLineView, R.color.tnt_status_pending_color);


        setProblemStateIfNeeded(statusOnRoadView, trackingStateDetailed);
    }

    /**
     * Objects.equals makes a null detail match nothing, so null or any other string leaves the
     * item in the state its caller just gave it.
     */
    private void setProblemStateIfNeeded(final BaseStatusIndicatorItem indicatorItem,
                                         @Nullable final String deliveryStatus) {
        if (Objects.equals(deliveryStatus, "PROBLEM")) {
            indicatorItem.setErrorState();
        } else if (Objects.equals(deliveryStatus, "INFO")) {
            indicatorItem.setWarningState();
        } else if (Objects.equals(deliveryStatus, "UNKNOWN")) {
            indicatorItem.setUnknownState();
        }
    }

    private void setBackgroundColor(final View view, @ColorRes final int colorResId) {
        // The color resource is resolved to an actual color int against this view's context before
        // being set as the background.
        view.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    /**
     * Must follow bindViews and any state restore, since it pushes the current flag value into all
     * four items.
     */
    public void onLayoutBound() {
        statusOrderedView.setStatusSymbolEnabled(areStatusSymbolsEnabled);
        statusOnRoadView.setStatusSymbolEnabled(areStatusSymbolsEnabled);
        statusDeliverView.setStatusSymbolEnabled(areStatusSymbolsEnabled);
        statusSubmittedView.setStatusSymbolEnabled(areStatusSymbolsEnabled);
    }
}
