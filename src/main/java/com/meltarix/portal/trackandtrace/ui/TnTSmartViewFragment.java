/*
 * Shows the shipments of one order mail as a header plus a column of ShipmentView rows inside a
 * smart-inbox page. onCreate reads account, mail, folder and visibility flags from the arguments,
 * gets the view model and observes its LiveData. onCreateView then asks the view model to load,
 * and each order it publishes goes through setOrderRepresentation, which picks a header state,
 * rebuilds the rows and animates the container height. The expanded row is remembered as a child
 * index that survives recreation and is reopened when rows are rebuilt. Resume and page-visibility
 * callbacks drive the view model's tracking calls, gated on isMailVisible.
 */
package com.meltarix.portal.trackandtrace.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.URLUtil;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.android.mail.tracking2.model.UserInteractionInfo;
import com.meltarix.portal.android.mail.types.FolderType;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.mailview.helper.SmartInboxHeaderCallback;
import com.meltarix.portal.mailview.ui.SmartInboxViewTrackingCallback;
import com.meltarix.portal.model.Folder;
import com.meltarix.portal.smartinbox.ui.HeaderState;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderView;
import com.meltarix.portal.trackandtrace.EmptyOrderRepresentation;
import com.meltarix.portal.trackandtrace.ShipmentRepresentation;
import com.meltarix.portal.trackandtrace.ShippableRepresentation;
import com.meltarix.portal.trackandtrace.views.ShipmentView;
import com.meltarix.portal.trackandtrace.views.ShipmentViewData;
import com.meltarix.portal.trackandtrace.views.ShipmentVisibilityHelper;
import com.meltarix.portal.tracking.MailTrackerSections;
import com.meltarix.portal.util.URLUtilWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the callback for every ShipmentView it creates and for the visibility signals of the
 * surrounding smart-inbox page.
 */
public class TnTSmartViewFragment extends Fragment implements ShipmentView.Callback, SmartInboxViewTrackingCallback {

    private static final String IS_MAIL_VISIBLE_KEY = "isMailVisible";

    private static final String IS_PARCEL_TRACKING_ACTIVE_KEY = "isParcelTrackingActive";

    private static final String MAIL_ID_KEY = "mailId";

    private static final String ACCOUNT_ID_KEY = "accountId";

    /**
     * Bundle key for the index of the expanded row, written in onSaveInstanceState and read back
     * in onCreate.
     */
    private static final String STATE_KEY_EXTENDED_SHIPMENT_VIEW_POSITION = "extendedShipmentViewPosition";

    private static final String TRINITY_MAIL_UUID_KEY = "trinityMailUuid";

    private static final int ANIM_COLLAPSING_DURATION = 250;

    /**
     * Shared header-state singletons, reused on every change so no new state objects are created
     * for loading and empty.
     */
    private static final HeaderState.Loading headerStateLoading = HeaderState.Loading.INSTANCE;

    private static final HeaderState.Empty headerStateEmpty = HeaderState.Empty.INSTANCE;

    private LinearLayout shipmentContainer;

    @Nullable
    private SmartInboxHeaderView smartInboxHeaderView;

    @Nullable
    private SmartInboxHeaderCallback smartInboxHeaderCallback;

    @NonNull
    private TnTSmartViewFragmentViewModel viewModel;

    @Nullable
    private Folder callingFolder;

    @Inject
    TnTSmartViewFragmentViewModelFactory tnTSmartViewFragmentViewModelFactory;

    @Inject
    Tracker tracker;

    @Inject
    CustomTabsLauncher customTabsLauncher;

    private long accountId;

    private long mailId;

    /**
     * Stays false when the fragment has no arguments; when true, shipments are shown as rows
     * rather than only as a header link.
     */
    private boolean isParcelTrackingActive = false;

    @Nullable
    private String trinityMailUuid;

    /**
     * True while the page showing this mail is on screen; it gates the tracking pixels and is
     * passed to sendTracking2Events.
     */
    private boolean isMailVisible;

    /**
     * Child index in shipmentContainer of the row whose history view is open, or -1 when none.
     * Rows are rebuilt on each new order, and the row at this index gets its history reopened.
     */
    private int extendedShipmentViewPosition = NO_HISTORY_VIEW_OPENED;

    private static final int NO_HISTORY_VIEW_OPENED = -1;

    /**
     * Packs every input into the argument bundle so that it survives fragment recreation; onCreate
     * reads each value back under the same key, including the literal "calling_folder".
     */
    public static TnTSmartViewFragment newInstance(
            @Nullable Folder callingFolder,
            long accountId,
            long mailId,
            String trinityMailUuid,
            boolean isMailVisible,
            boolean isParcelTrackingActive
    ) {
        Timber.v(
                "SmartTracking newInstance of TnTSmartViewFragment - %s, %s",
                trinityMailUuid,
                isMailVisible
        );

        TnTSmartViewFragment fragment = new TnTSmartViewFragment();

        Bundle arguments = new Bundle();
        arguments.putLong(ACCOUNT_ID_KEY, accountId);
        arguments.putLong(MAIL_ID_KEY, mailId);
        arguments.putBoolean(IS_MAIL_VISIBLE_KEY, isMailVisible);
        arguments.putString(TRINITY_MAIL_UUID_KEY, trinityMailUuid);
        arguments.putBoolean(IS_PARCEL_TRACKING_ACTIVE_KEY, isParcelTrackingActive);
        arguments.putParcelable("calling_folder", callingFolder);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState
    ) {
        final View root = inflater.inflate(R.layout.track_and_trace_smart_view_fragment, container, false);
        shipmentContainer = root.findViewById(R.id.shipment_container);
        smartInboxHeaderView = root.findViewById(R.id.smartInboxHeaderView);
        // Runs after onCreate has read the arguments, so the ids passed here are already filled.
        // Results come back through the order LiveData observed in onCreate, not as a return
        // value.
        viewModel.loadData(callingFolder, accountId, mailId, trinityMailUuid);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A label tap records the click, then hands the Orders smart folder of this account to the
        // parent's callback.
        smartInboxHeaderView.setOnLabelClickListener((label) -> {
            viewModel.trackSmartCategoryClick();
            smartInboxHeaderCallback.onLabelClicked(viewModel.getVirtualFolderByFolderType(
                    accountId,
                    FolderType.SmartFolder.Orders.INSTANCE
            ));
        });

        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and re-added with the next view.
        viewModel.isSIPermissionsGivenLiveData().observe(
                getViewLifecycleOwner(),
                this::handleSIPermissionGivenData
        );
    }

    private void handleSIPermissionGivenData(boolean isPermissionGiven) {
        if (isPermissionGiven) {
            smartInboxHeaderView.enableLabel();
        } else {
            smartInboxHeaderView.disableLabel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent fragment of another type makes this cast throw ClassCastException; with no
        // parent fragment the field stays null.
        smartInboxHeaderCallback = (SmartInboxHeaderCallback) getParentFragment();
        // Injection must come before the view model is built, because the factory field used on
        // the next line is set by it.
        ComponentProvider.getApplicationComponent().inject(this);

        viewModel = new ViewModelProvider(this, tnTSmartViewFragmentViewModelFactory)
                .get(TnTSmartViewFragmentViewModel.class);

        // These observers use the fragment itself as owner, so they live from onCreate to
        // onDestroy across view recreations. A false loading value changes nothing; the header
        // then changes only when an order arrives.
        viewModel.getLoadingLiveDate().observe(
                this, (aBoolean) -> {
                    if (aBoolean) {
                        setHeaderStatus(headerStateLoading);
                    }
                }
        );

        viewModel.getOrderLiveDate().observe(
                this,
                this::setOrderRepresentation
        );

        Bundle args = getArguments();

        if (args != null) {
            callingFolder = args.getParcelable("calling_folder");
            accountId = args.getLong(ACCOUNT_ID_KEY);
            mailId = args.getLong(MAIL_ID_KEY);
            isMailVisible = args.getBoolean(IS_MAIL_VISIBLE_KEY);
            isParcelTrackingActive = args.getBoolean(IS_PARCEL_TRACKING_ACTIVE_KEY);
            trinityMailUuid = args.getString(TRINITY_MAIL_UUID_KEY);
        }

        // On recreation the expanded row index is restored, and the mail is treated as not
        // visible, so the next onPageVisible passes its guard and sends tracking again.
        if (savedInstanceState != null) {
            extendedShipmentViewPosition = savedInstanceState
                    .getInt(STATE_KEY_EXTENDED_SHIPMENT_VIEW_POSITION, NO_HISTORY_VIEW_OPENED);
            isMailVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: rechecks the permission and sends tracking events with the current
        // visibility flag.
        viewModel.checkSIPermission(accountId);
        viewModel.sendTracking2Events(isMailVisible);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_KEY_EXTENDED_SHIPMENT_VIEW_POSITION, extendedShipmentViewPosition);
        outState.putBoolean(IS_MAIL_VISIBLE_KEY, isMailVisible);
    }

    /**
     * Pixels are sent only while the mail is visible. The container height is taken before any
     * change so the animation starts from the old size; an empty order clears the rows and
     * collapses the container to 0.
     */
    private void setOrderRepresentation(ShippableRepresentation order) {
        if (isMailVisible) {
            viewModel.sendTrackingPixels();
        }
        int shipmentViewHeight = getShipmentContainerMeasuredHeight();
        if (order instanceof EmptyOrderRepresentation) {
            setHeaderStatus(headerStateEmpty);
            shipmentContainer.removeAllViewsInLayout();
            animateRootViewExpansion(shipmentViewHeight, 0);
        } else {
            setOrder(shipmentViewHeight, order);
        }
    }

    /**
     * With parcel tracking active, 0 shipments gives an empty header, 1 goes to
     * handleSingleShipment and, for example, 3 go to handleMultipleShipments. Without it, only the
     * header is set and no rows are added. The height measured after the rows are added is where
     * the animation ends.
     */
    private void setOrder(int shipmentViewHeight, ShippableRepresentation order) {
        // Clearing first keeps child indexes equal to shipment indexes, which
        // extendedShipmentViewPosition relies on.
        shipmentContainer.removeAllViewsInLayout();

        final int shipmentCount = order.provideShipments().size();
        if (isParcelTrackingActive) {
            switch (shipmentCount) {
                case 0:
                    setHeaderStatus(headerStateEmpty);
                    break;
                case 1:
                    handleSingleShipment(order);
                    break;
                default:
                    handleMultipleShipments(order);
            }
        } else {
            setHeaderStateWithNonParcelTracking(order, shipmentCount);
        }
        animateRootViewExpansion(shipmentViewHeight, getShipmentContainerMeasuredHeight());
    }

    /**
     * Either the carrier link goes into the header and no row is added, or the header is emptied
     * and at most one row is added. That row's history opens only if row 0 was the expanded one.
     */
    private void handleSingleShipment(ShippableRepresentation order) {

        final List<ShipmentRepresentation> shipments = order.provideShipments();
        final ShipmentRepresentation shipmentRepresentation = shipments.get(0);

        ShipmentVisibilityHelper shipmentVisibilityHelper = new ShipmentVisibilityHelper(
                shipmentRepresentation,
                new URLUtilWrapper()
        );

        if (shipmentVisibilityHelper.isLinkInHeaderVisible()) {
            setHeaderStatus(new HeaderState.Link(
                    v -> onCarrierLinkClicked(
                            getCarrierLink(shipmentRepresentation),
                            shipmentRepresentation.getCarrier()
                    ),
                    R.string.track_and_carrier_link_title
            ));
        } else {
            setHeaderStatus(headerStateEmpty);

            if (shipmentVisibilityHelper.isNewShipmentVisible()) {
                addNewShipment(
                        new ShipmentViewData(
                                shipmentRepresentation,
                                getString(R.string.track_and_trace_feature_title),
                                true,
                                false
                        ),
                        extendedShipmentViewPosition == 0
                );
            }
        }
    }

    /**
     * The header shows the shipment count. Each shipment becomes a row in list order; the third
     * ShipmentViewData argument is true only for the last row. Example: 3 shipments with
     * extendedShipmentViewPosition 1 give rows 0, 1 and 2, with history opened on row 1 and the
     * flag true only on row 2.
     */
    private void handleMultipleShipments(ShippableRepresentation order) {
        final int shipmentsCount = order.provideShipments().size();
        setHeaderStatus(
                new HeaderState.MultiShipment(
                        shipmentsCount,
                        R.string.tnt_multishipment_header_right_text
                )
        );

        for (int i = 0; i < shipmentsCount; i++) {
            final ShipmentRepresentation shipmentRepresentation = order.provideShipments().get(i);
            addNewShipment(
                    new ShipmentViewData(
                            shipmentRepresentation,
                            getString(R.string.track_and_trace_feature_title),
                            i == (shipmentsCount - 1),
                            true
                    ),
                    i == extendedShipmentViewPosition
            );
        }
    }

    /**
     * Only the first shipment is considered. Its link uses the generic tracking URL, unlike
     * getCarrierLink, and visibility is decided by isLinkVisible rather than
     * isLinkInHeaderVisible.
     */
    private void setHeaderStateWithNonParcelTracking(
            ShippableRepresentation order,
            int shipmentsCount
    ) {
        if (shipmentsCount == 0) {
            setHeaderStatus(headerStateEmpty);
        } else {
            final ShipmentRepresentation shipmentRepresentation = order
                    .provideShipments()
                    .get(0);


            ShipmentVisibilityHelper shipmentVisibilityHelper = new ShipmentVisibilityHelper(
                    shipmentRepresentation,
                    new URLUtilWrapper()
            );

            if (shipmentVisibilityHelper.isLinkVisible()) {
                setHeaderStatus(new HeaderState.Link(
                        v -> onCarrierLinkClicked(
                                shipmentRepresentation.getTrackingGenericUrl(),
                                shipmentRepresentation.getCarrier()
                        ),
                        R.string.track_and_carrier_link_title
                ));
            } else {
                setHeaderStatus(headerStateEmpty);
            }
        }
    }

    /**
     * Every header change goes through here, so each one is logged.
     */
    private void setHeaderStatus(HeaderState headerState) {
        Timber.d("HeaderState: %s", headerState);
        smartInboxHeaderView.setState(headerState);
    }

    /**
     * A reported height of 0, as before the first layout pass, leads to measuring the container on
     * the spot from its layout params so that callers get a usable start or end value.
     */
    private int getShipmentContainerMeasuredHeight() {

        if (shipmentContainer.getMeasuredHeight() == 0) {
            shipmentContainer.measure(
                    shipmentContainer.getLayoutParams().width,
                    shipmentContainer.getLayoutParams().height
            );
            return shipmentContainer.getMeasuredHeight();
        } else {
            return shipmentContainer.getMeasuredHeight();
        }
    }

    /**
     * Nothing happens when both heights are equal. Otherwise the container height is driven from
     * start to end over 250 ms; for example 0 to 300 passes through fixed heights in between.
     */
    private void animateRootViewExpansion(final int startValue, final int endValue) {
        if (startValue != endValue) {
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
            valueAnimator.addUpdateListener(
                    (animation) -> {
                        final int value = (int) animation.getAnimatedValue();
                        // Intermediate frames pin an exact height. The last frame restores
                        // WRAP_CONTENT so later content changes can resize the container freely.
                        if (value != endValue) {
                            shipmentContainer.getLayoutParams().height = value;
                        } else {
                            shipmentContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        shipmentContainer.requestLayout();
                    }
            );
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(ANIM_COLLAPSING_DURATION);
            valueAnimator.start();
        }
    }

    /**
     * The fragment is the row's callback. The history view is opened only after the row is in the
     * container, so its child index already exists.
     */
    private void addNewShipment(ShipmentViewData shipmentViewData, boolean shouldOpenHistoryView) {
        final ShipmentView shipmentView = new ShipmentView(
                requireContext(),
                this,
                shipmentViewData
        );

        shipmentContainer.addView(shipmentView);

        if (shouldOpenHistoryView) {
            shipmentView.showHistoryView();
        }
    }

    @Override
    public boolean isRemoteRequestFinished() {
        return viewModel.isRemoteRequestFinished();
    }

    /**
     * Records the tap, closes the history of every other row, then stores the pressed row's child
     * index so that a rebuild reopens the same position.
     */
    @Override
    public void onShowHistoryViewPressed(
            ShipmentView shipmentView,
            ShipmentViewData shipmentViewData
    ) {
        tracker.submitPixel(
                accountId,
                MailTrackerSections.TNT_EVENT_SMART_SERVICE_EXPAND_INFO,
                null,
                new ArrayList<>(Collections.singleton(new UserInteractionInfo(
                        "smartservice.orders.shipping-details.i-icon",
                        null,
                        null,
                        null,
                        null,
                        "tap",
                        null,
                        null,
                        null,
                        null,
                        null
                )))
        );

        hideAllViewsExcept(shipmentView);
        extendedShipmentViewPosition = getIndexInContainerOf(shipmentView);
    }

    /**
     * Skips the pressed row and any child that is not a ShipmentView.
     */
    private void hideAllViewsExcept(ShipmentView shipmentView) {
        for (int i = 0; i < shipmentContainer.getChildCount(); i++) {
            final View shipmentViewChild = shipmentContainer.getChildAt(i);
            if (shipmentViewChild != shipmentView && shipmentViewChild instanceof ShipmentView) {
                final ShipmentView currentShipmentView = (ShipmentView) shipmentViewChild;
                currentShipmentView.hideHistoryView();
            }
        }
    }

    /**
     * Matches by identity, not equality. Returns -1 when the view is not a child, the same value
     * as NO_HISTORY_VIEW_OPENED.
     */
    private int getIndexInContainerOf(ShipmentView shipmentView) {
        for (int i = 0; i < shipmentContainer.getChildCount(); i++) {
            final View shipmentViewChild = shipmentContainer.getChildAt(i);
            if (shipmentViewChild instanceof ShipmentView
                    && ((ShipmentView) shipmentViewChild) == shipmentView) {
                return i;
            }
        }
        Timber.d("Error: Shipment view not found");
        return -1;
    }

    /**
     * A non-null custom URL wins; otherwise the generic URL is returned, which may itself be null.
     */
    private String getCarrierLink(ShipmentRepresentation shipmentRepresentation) {

        String trackingGenericUrl = shipmentRepresentation.getTrackingGenericUrl();
        if (shipmentRepresentation.getTrackingCustomUrl() != null) {
            trackingGenericUrl = shipmentRepresentation.getTrackingCustomUrl();
        }

        return trackingGenericUrl;
    }

    @Override
    public void onHideHistoryViewPressed(ShipmentView shipmentView) {
        // Only closing the remembered row clears the index; closing any other row leaves it
        // unchanged.
        if (extendedShipmentViewPosition == getIndexInContainerOf(shipmentView)) {
            extendedShipmentViewPosition = -1;
        }
    }

    @Override
    public void onCarrierLinkClicked(String url, String smartShipper) {
        // An invalid URL, including null, or a fragment no longer attached to an activity opens
        // nothing and records no click.
        if (URLUtil.isValidUrl(url) && getActivity() != null) {
            customTabsLauncher.launch(url, getActivity());
            viewModel.trackCarrierLinkClicked(smartShipper);
        }
    }

    @Override
    public void onCarrierLogoDisplayed(ShipmentRepresentation shipment) {
        // Tracking events are sent only when the view model reports that this exposure was newly
        // saved.
        boolean carrierLogoExpose = viewModel.saveCarrierLogoExposeEvent(shipment);
        if (carrierLogoExpose) {
            viewModel.sendTracking2Events(isMailVisible);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the view model's network listener when the fragment itself is destroyed, not just
        // its view.
        viewModel.stopTrackAndTraceNetworkListener();
    }

    /**
     * Acts only on the change from invisible to visible. It resets the sent-pixel flag, so pixels
     * and events go out again on every new appearance. It always returns true.
     */
    @Override
    public boolean onPageVisible() {
        if (!isMailVisible) {
            Timber.v("SmartTracking mail visible - Mail %s", trinityMailUuid);
            isMailVisible = true;
            viewModel.resetPixelWasSent();
            viewModel.sendTrackingPixels();
            viewModel.sendTracking2Events(isMailVisible);
        }
        return true;
    }

    @Override
    public void onPageInvisible() {
        // Leaves the pixel flag as it is; the next onPageVisible resets it.
        isMailVisible = false;
    }

}
