/*
 * Backs the order list screen. It loads orders for one account from the DAO, as hidden or visible
 * orders depending on a flag, and publishes them through LiveData. Swiped orders go into pending
 * hide or unhide sets, and a background job is scheduled with the whole set. These ids are
 * filtered out of every published list until an event from the hide dispatcher clears them and,
 * where the shown list is affected, triggers a reload. loadOrders must run before any event
 * arrives, since it opens that subscription.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meltarix.portal.trackandtrace.OrderHideRequestEventDispatcher;
import com.meltarix.portal.trackandtrace.api.model.Order;
import com.meltarix.portal.trackandtrace.api.model.OrderState;
import com.meltarix.portal.trackandtrace.api.model.Shipment;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDAO;
import com.meltarix.portal.trackandtrace.views.ShipmentVisibilityHelper;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;
import com.meltarix.portal.ui.maillist.view.SwipeUndoHandler;
import com.meltarix.portal.util.URLUtilWrapper;

import de.alritor.mobile.android.mail.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class MyOrdersViewModel extends ViewModel implements SwipeUndoHandler.SwipeUndoHandlerCallback {

    private final TrackAndTraceDAO trackAndTraceDAO;
    private final OrdersJobWrapper ordersJobWrapper;
    /**
     * Last unfiltered list from the DAO, which updateTrackAndTraceData swaps in whole;
     * updateOrdersLiveData re-filters it without querying again.
     */
    private List<Order> orders = Collections.synchronizedList(new ArrayList<>());
    private MutableLiveData<List<Order>> ordersLiveData = new MutableLiveData<>();
    private MutableLiveData<List<SwipeUndoHandler.Undoable>> undoablesLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> showLoadingLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> showSnackBarLiveData = new MutableLiveData<>();
    private SwipeUndoHandler swipeUndoHandler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean showHiddenOrders = false;
    private Tracker tracker;
    private final OrderHideRequestEventDispatcher orderHideEventDispatcher;
    private Disposable eventsDiposable;

    /**
     * Ids swiped but not yet confirmed by a dispatcher event; they stay out of every published
     * list until their event arrives.
     */
    private Set<String> pendingHideOrders = new HashSet<>();
    private Set<String> pendingUnhideOrders = new HashSet<>();

    private int deviceRotation = 0;
    /**
     * Set back to true whenever updateDeviceRotation reports the rotation already stored, and
     * cleared by setPclDisplayCountHandled; e.g. 0 then 90 leaves it unchanged, a second 90 sets
     * it true.
     */
    private boolean shouldIncreaseCountIfPclPresent =  true;

    public MyOrdersViewModel(TrackAndTraceDAO trackAndTraceDAO, OrdersJobWrapper ordersJobWrapper, Tracker tracker,
                             OrderHideRequestEventDispatcher orderHideEventDispatcher) {
        this.trackAndTraceDAO = trackAndTraceDAO;
        this.ordersJobWrapper = ordersJobWrapper;
        this.swipeUndoHandler = new SwipeUndoHandler(this);
        this.tracker = tracker;
        this.orderHideEventDispatcher = orderHideEventDispatcher;
    }

    public MutableLiveData<List<Order>> getOrdersLiveData() {
        return ordersLiveData;
    }

    public MutableLiveData<List<SwipeUndoHandler.Undoable>> getUndoablesLiveData() {
        return undoablesLiveData;
    }

    public MutableLiveData<Boolean> getShowLoadingLiveData() {
        return showLoadingLiveData;
    }

    public MutableLiveData<Integer> getShowSnackBarLiveData() {
        return showSnackBarLiveData;
    }

    /**
     * The event subscription is opened only on the first call, so its reloads always use the
     * accountId from that first call, even if later calls pass another account.
     */
    public void loadOrders(long accountId) {
        showLoadingLiveData.setValue(true);
        updateTrackAndTraceData(accountId, showHiddenOrders ? OrderState.HIDDEN : OrderState.VISIBLE);

        if (eventsDiposable == null) {
            orderHideEventDispatcher.setAccountId(accountId);
            this.eventsDiposable = orderHideEventDispatcher.subscribe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        // Both sets are cleared first, so the order is no longer filtered out
                        // whether the job succeeded or failed.
                        pendingHideOrders.remove(event.getOrderId());
                        pendingUnhideOrders.remove(event.getOrderId());
                        if (event.isSuccess()) {
                            if (event.getNewOrderState() == OrderState.RESTORED) {
                                showSnackBarLiveData.postValue(R.string.my_orders_order_restored);
                            }
                            // Reload only when the event changes what this view shows: in the
                            // visible view a restored order now belongs in the list; in the hidden
                            // view any other new state changes the hidden list.
                            if ((!showHiddenOrders && event.getNewOrderState() == OrderState.RESTORED)
                                    || (showHiddenOrders && event.getNewOrderState() != OrderState.RESTORED)) {
                                loadOrders(accountId);
                            }
                        } else {
                            // On failure the order is no longer pending, so reloading brings it
                            // back on screen before the error text is shown.
                            loadOrders(accountId);
                            showSnackBarLiveData.postValue(event.getErrorStringRes());
                        }
                    });
        }
    }

    public void onSwipedOrder(String orderId, long accountId) {
        if (showHiddenOrders) {
            unHideSwipedOrder(orderId, accountId);
        } else {
            hideSwipedOrder(orderId, accountId);
        }
    }

    /**
     * The scheduled job gets the full pending set, not just this id: swiping A then B schedules
     * first with [A], then with [A, B].
     */
    private void hideSwipedOrder(String orderId, long accountId) {
        pendingHideOrders.add(orderId);
        updateOrdersLiveData();

        // The undo cancels the job by account id alone, so the re-scheduling by later swipes is
        // what carries the remaining ids.
        swipeUndoHandler.addUndoable(() -> {
            pendingHideOrders.remove(orderId);
            updateOrdersLiveData();
            ordersJobWrapper.cancelHidePendingOrdersJob(accountId);
        });
        ordersJobWrapper.scheduleHidePendingOrdersJob(accountId, pendingHideOrders.toArray(new String[]{}));
        tracker.callTracker(TrackerSection.TNT_EVENT_MY_ORDERS_ORDER_DELETED_CLICK);
    }

    private void unHideSwipedOrder(String orderId, long accountId) {
        pendingUnhideOrders.add(orderId);
        updateOrdersLiveData();
        // Unhide has no undo, so the previous job is cancelled and replaced by one carrying every
        // pending unhide id.
        ordersJobWrapper.cancelUnHidePendingOrdersJob(accountId);
        ordersJobWrapper.scheduleUnHidePendingOrdersJob(accountId, pendingUnhideOrders.toArray(new String[]{}));
        tracker.callTracker(TrackerSection.TNT_EVENT_MY_ORDERS_ORDER_SHOW_AGAIN_CLICK);
    }

    private void updateOrdersLiveData() {
        // Copies keep the computation-thread filters from reading sets that the main thread
        // changes meanwhile; postValue is used because the result arrives off the main thread.
        Set<String> hiddenSnapshot = new HashSet<>(pendingHideOrders);
        Set<String> unhiddenSnapshot = new HashSet<>(pendingUnhideOrders);
        disposables.add(Observable.fromIterable(orders)
                .observeOn(Schedulers.computation())
                .filter(order -> !hiddenSnapshot.contains(order.getOrderId()))
                .filter(order -> !unhiddenSnapshot.contains(order.getOrderId()))
                .toList()
                .subscribe(orders -> ordersLiveData.postValue(orders)));
    }

    private void updateTrackAndTraceData(long accountId, OrderState orderState) {
        // The unfiltered list is stored before filtering, so a later swipe can re-filter without
        // another query. The filters read the live pending sets on the main thread.
        disposables.add(trackAndTraceDAO.getOrders(accountId, orderState)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(retrievedOrders -> this.orders = retrievedOrders)
                .flatMap(orders -> Observable.fromIterable(orders)
                        .filter(order -> !pendingHideOrders.contains(order.getOrderId()))
                        .filter(order -> !pendingUnhideOrders.contains(order.getOrderId()))
                        .toList()
                        .toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> showLoadingLiveData.setValue(false))
                .subscribe(orders -> ordersLiveData.setValue(orders), e -> {
                    Timber.w(e, "Error updating track and trace data.");
                    showSnackBarLiveData.setValue(R.string.my_orders_error_loading_order);
                    showLoadingLiveData.setValue(false);
                }));
    }

    @Override
    protected void onCleared() {
        // The event subscription sits outside the composite because loadOrders checks it for null
        // to decide whether to subscribe.
        disposables.dispose();
        if (eventsDiposable != null && !eventsDiposable.isDisposed()) {
            eventsDiposable.dispose();
        }
    }

    public void updateDeviceRotation(int deviceRotation) {
       if (this.deviceRotation == deviceRotation) {
           shouldIncreaseCountIfPclPresent =  true;
       }
       this.deviceRotation = deviceRotation;
    }

    public void setPclDisplayCountHandled() {
        shouldIncreaseCountIfPclPresent = false;
    }

    public boolean shouldIncreaseCountIfPclPresent() {
        return shouldIncreaseCountIfPclPresent;
    }

    @Override
    public boolean isUndoUiCurrentlyShown() {
        // Treated as shown while the list is non-empty; executeUndoables and resetUndoableActions
        // hide it by posting an empty list.
        return undoablesLiveData.getValue() != null && !undoablesLiveData.getValue().isEmpty();
    }

    @Override
    public void showUndoUi(List<SwipeUndoHandler.Undoable> undoables) {
        undoablesLiveData.setValue(undoables);
    }

    /**
     * The handler drops its own queue first. Then every undoable currently published is run, each
     * with one tracker event, and the UI is cleared.
     */
    public void executeUndoables() {
        swipeUndoHandler.discardUndos();

        List<SwipeUndoHandler.Undoable> undoables = undoablesLiveData.getValue();
        if (undoables != null) {
            for (SwipeUndoHandler.Undoable undoable : undoables) {
                undoable.undo();
                tracker.callTracker(TrackerSection.TNT_EVENT_MY_ORDERS_HIDE_UNDO_CLICK);
            }
        }

        undoablesLiveData.setValue(Collections.emptyList());
    }

    public void resetUndoableActions() {
        undoablesLiveData.setValue(Collections.emptyList());
    }

    public void trackShipmentLogoShownForOrder(String orderId) {
        disposables.add(
                trackAndTraceDAO.getOrderById(orderId)
                        .subscribeOn(Schedulers.io())
                        .subscribe(order -> {
                            // One tracker event is sent per shipment whose logo is visible,
                            // carrying that shipment's carrier.
                            for (Shipment shipment:order.getShipments()) {
                                ShipmentVisibilityHelper helper = new ShipmentVisibilityHelper(shipment, new URLUtilWrapper());
                                if (helper.isLogoVisible()) {
                                    tracker.callTracker(TrackerSection.TNT_EVENT_MY_ORDERS_VIEW, String.format("smartshipper=%s&smartcategory=tnt&smartlogo=1", shipment.getCarrier()));
                                    Timber.v("Track shipment %s", shipment);
                                }
                            }
                        }, e -> Timber.w(e, "Error tracking shipment logo."))
        );
    }

    public void trackMyOrdersFilterState(long accountId, String draft) {
        // draft is appended to the parameter string as given, with no escaping.
        tracker.callEnhancedTracker("my_orders_list_activity",
                accountId,
                TrackerSection.TNT_MY_ORDERS_SHOWN,
                "smartcategory=tnt&filter=" + draft);
    }

    public void trackCarrierLinkClick(String carrier, String shop) {
        // Null carrier or shop becomes an empty string, so String.format never writes the word
        // null.
        String smartParams = String.format("smartsource=categoryview&smartshipper=%s&smartcategory=tnt&smartshop=%s",
                (carrier != null) ? carrier : "",
                (shop != null) ? shop : "");
        tracker.callEnhancedTracker("my_orders_list_activity", TrackerSection.SMART_SERVICE_LINK_CLICK, smartParams);
    }

    public boolean showHiddenOrders() {
        return showHiddenOrders;
    }

    /**
     * Only the flag changes here; it takes effect at the next loadOrders, swipe or dispatcher
     * event.
     */
    public void setShowHiddenOrders(boolean showHiddenOrders) {
        this.showHiddenOrders = showHiddenOrders;
    }

}
