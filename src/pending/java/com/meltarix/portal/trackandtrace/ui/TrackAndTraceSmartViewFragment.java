/*
 * Shows the shipments of one order for a given account and mail, switching between a loading view,
 * an error view and a list of shipment views. onCreate reads the account and mail ids from the
 * arguments set by newInstance. onCreateView binds the views and asks the presenter to load, and
 * the presenter then drives the screen through the Callback methods, possibly filling it twice:
 * first from local data, then from refreshed data. Shipment views report back through
 * ShipmentView.Callback when a history is expanded or collapsed and when a carrier link is
 * clicked. Visible states and user interactions are also reported to the injected Tracker.
 */
package com.meltarix.portal.trackandtrace.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltarix.portal.helper.IntentHelper;
import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.Orders;
import com.meltarix.portal.trackandtrace.api.model.Shipment;
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider;
import com.meltarix.portal.trackandtrace.views.ShipmentView;
import com.meltarix.portal.trackandtrace.views.ShipmentViewModel;
import com.meltarix.portal.tracking.TrackAndTraceTrackingHelper;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.BaseActivity;

import de.alritor.mobile.android.mail.R;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Fragment used to display the track and trace smart view.
 * The fragment has the ability to show the following states:
 * <ul>
 * <li>loading</li>
 * <li>error</li>
 * <li>shipment data content</li>
 * </ul>
 * <p>
 * The presenter first loads the {@link Orders} stored in the local database and then requests fresh data.
 * Whenever data is available the presenter invokes {@link #fillViewsWithData(Orders)} to fill the views with it.
 * </p>
 */
public class TrackAndTraceSmartViewFragment extends Fragment implements TrackAndTraceSmartViewPresenter.Callback, ShipmentView.Callback {

    /**
     * These Bundle keys are shared by newInstance and onCreate. Renaming only one side would make
     * onCreate read 0 and null.
     */
    public static final String ACCOUNT_ID_KEY = "accountId";

    public static final String TRINITY_MAIL_ID_KEY = "trinityMailId";

    @BindView(R.id.loading_view)
    ViewGroup loadingView;

    @BindView(R.id.error_view)
    ViewGroup errorView;

    @BindView(R.id.error_subtitle)
    TextView errorSubtitle;

    @BindView(R.id.error_image_reload)
    ImageView errorImageReload;

    @BindView(R.id.shipment_container)
    LinearLayout shipmentContainer;

    @Inject
    TrackAndTraceSmartViewPresenter trackAndTraceSmartViewPresenter;

    @Inject
    Tracker tracker;

    @Inject
    TrackAndTraceTrackingHelper trackingHelper;

    private long accountId;

    private String trinityMailId;

    /**
     * Per-instance flag so the shown event fires once, even though fillViewsWithData runs again
     * when fresher data arrives. It is not saved, so a recreated fragment reports again.
     */
    private boolean shoppingViewAlreadyTracked = false;

    /**
     * @param accountId the id of the account for which the smart view should be shown.
     * @return a new instance of a {@link TrackAndTraceSmartViewFragment}
     */
    public static TrackAndTraceSmartViewFragment newInstance(long accountId, String trinityMailId) {
        // Fragments must be created through newInstance, because onCreate calls getArguments
        // without a null check.
        Bundle args = new Bundle();
        args.putLong(ACCOUNT_ID_KEY, accountId);
        args.putString(TRINITY_MAIL_ID_KEY, trinityMailId);

        TrackAndTraceSmartViewFragment fragment = new TrackAndTraceSmartViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which needs the presenter.
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this);

        Bundle arguments = getArguments();
        accountId = arguments.getLong(ACCOUNT_ID_KEY);
        trinityMailId = arguments.getString(TRINITY_MAIL_ID_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.track_and_trace_smart_view_fragment, container, false);
        // Views must be bound before loadData, because the presenter may call back into the views
        // during that call.
        ButterKnife.bind(this, view);

        // This runs on every view creation, so a fragment whose view is rebuilt starts a new load.
        trackAndTraceSmartViewPresenter.loadData(this, accountId, trinityMailId);
        setToolbarSubtitle(R.string.track_and_trace_feature_title);

        return view;
    }

    private void setToolbarSubtitle(int title) {
        // Assumes the host activity is a BaseActivity; any other host throws ClassCastException.
        // If the toolbar is missing, the subtitle is simply skipped.
        final Toolbar toolbar = ((BaseActivity) getActivity()).getToolbar();
        if (toolbar != null) {
            toolbar.setSubtitle(title);
            toolbar.setSubtitleTextColor(getContext().getResources().getColor(R.color.tnt_subtitle_color));
        }
    }

    @Override
    public void fillViewsWithData(Orders orders) {
        // Clears shipment views from an earlier fill, such as local data replaced by refreshed
        // data, so shipments are not duplicated.
        shipmentContainer.removeAllViewsInLayout();
        // Only the first order is shown. The presenter calls this only with a non-empty order
        // list.
        Order order = orders.getOrders().get(0);
        int shipmentSize = order.getShipments().size();
        boolean multipleShipments = shipmentSize > 1;
        for (int i = 0; i < shipmentSize; i++) {
            Shipment shipment = order.getShipments().get(i);
            // Example: three shipments give multipleShipments true, and lastShipment is true only
            // for i = 2. One shipment gives multipleShipments false and lastShipment true.
            boolean lastShipment = i == shipmentSize - 1;
            addNewShipment(new ShipmentViewModel(shipment, order.getOrderDescription(), lastShipment, multipleShipments));
        }
        // With no shipments, one view is still added with a null shipment and both flags false, so
        // the order description still appears. Tracking then reports type single.
        if (shipmentSize == 0) {
            addNewShipment(new ShipmentViewModel(null, order.getOrderDescription(), false, false));
        }
        trackShoppingViewWasShown(multipleShipments);
    }

    private void addNewShipment(ShipmentViewModel viewModel) {
        ShipmentView shipmentView = new ShipmentView(getContext(), this, viewModel);
        shipmentContainer.addView(shipmentView);
    }

    @Override
    public void trackShipmentView(Orders orders) {
        // A null Orders is ignored. Otherwise one event is sent per shipment of the first order,
        // each carrying whether that order has several shipments.
        if (orders != null) {
            List<Order> orderList = orders.getOrders();
            Order order = orderList.get(0);
            boolean multipleShipments = order.getShipments().size() > 1;
            for (Shipment shipment : order.getShipments()) {
                trackShipmentShown(multipleShipments, order, shipment);
            }
        }
    }

    private void trackShipmentShown(boolean multipleShipments, Order order, Shipment shipment) {
        // Builds a query-style string such as
        // provider=<carrier>&type=multi&shop=<shop>&state=<state>&step=<step>. The helper derives
        // both state and step from the same current tracking state.
        String trackerParameters = String.format("provider=%s&type=%s&shop=%s&state=%s&step=%s",
                shipment.getCarrier(),
                multipleShipments ? "multi" : "single",
                order.getShopName(),
                trackingHelper.mapToTrackingState(shipment.getCurrentTrackingState()),
                trackingHelper.mapToTrackingStep(shipment.getCurrentTrackingState()));
        tracker.callTracker(TrackerSection.TNT_EVENT_SHIPMENT_VIEW, trackerParameters);
    }

    private void trackShoppingViewWasShown(boolean multipleShipments) {
        if (!shoppingViewAlreadyTracked) {
            tracker.callTracker(TrackerSection.TNT_SMART_SERVICE_SHOWN, "type=" + (multipleShipments ? "multi" : "single"));
            shoppingViewAlreadyTracked = true;
        }
    }

    @Override
    public void showErrorScreen(boolean allowReload, int errorTextResId) {
        Timber.d("showErrorScreen");
        errorView.setVisibility(View.VISIBLE);
        errorImageReload.setVisibility(allowReload ? View.VISIBLE : View.GONE);
        errorSubtitle.setText(getString(errorTextResId));
        // Reports the shown event with an empty type for error screens. This call does not check
        // or set the once-only flag used by trackShoppingViewWasShown.
        tracker.callTracker(TrackerSection.TNT_SMART_SERVICE_SHOWN, "type=");
    }

    @Override
    public void showLoadingScreen() {
        Timber.d("showLoadingScreen");
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingScreen() {
        Timber.d("hideLoadingScreen");
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorScreen() {
        Timber.d("hideErrorScreen");
        errorView.setVisibility(View.GONE);
    }

    @Override
    public boolean isOtherViewVisible() {
        // Returns true when either overlay is not GONE, so an INVISIBLE view also counts as
        // visible.
        return errorView.getVisibility() != View.GONE || loadingView.getVisibility() != View.GONE;
    }

    @Override
    public void onShowHistoryViewPressed(ShipmentView senderView) {
        tracker.callEnhancedTracker("mail_view", accountId, TrackerSection.TNT_EVENT_SMART_SERVICE_EXPAND_INFO);
        // Collapses the history of every other shipment view, so only the sender's can stay
        // expanded. Children that are not ShipmentViews are skipped.
        for (int i = 0; i < shipmentContainer.getChildCount(); i++) {
            View childAt = shipmentContainer.getChildAt(i);
            if (childAt instanceof ShipmentView) {
                ShipmentView shipmentView = (ShipmentView) childAt;
                if (shipmentView != senderView) {
                    shipmentView.hideHistoryView();
                }
            }
        }
    }

    @Override
    public void onHideHistoryViewPressed() {
        tracker.callEnhancedTracker("mail_view", accountId, TrackerSection.TNT_EVENT_SMART_SERVICE_REDUCE_INFO);
    }

    /**
     * Click handler on the reload image, which is shown only when showErrorScreen allowed
     * reloading. It restarts the same load as onCreateView.
     */
    @OnClick(R.id.error_image_reload)
    void onReloadClicked() {
        trackAndTraceSmartViewPresenter.loadData(this, accountId, trinityMailId);
    }

    @Override
    public void onInfoClicked(String url) {
        Context context = getContext();
        // An invalid URL or a detached fragment (null context) does nothing. The click is tracked
        // only when the browser is opened.
        if (URLUtil.isValidUrl(url) && context != null) {
            IntentHelper.openInBrowser(context, Uri.parse(url));
            tracker.callEnhancedTracker("mail_view", accountId, TrackerSection.TNT_EVENT_SMART_SERVICE_CARRIER_LINK_CLICK);
        }
    }
}
