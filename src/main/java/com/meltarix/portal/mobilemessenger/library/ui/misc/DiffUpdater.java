/*
 * Turns a stream of list updates into RecyclerView changes. Each update is optionally merged into
 * the adapter's current items, and the diff is computed on the computation scheduler. The items
 * and the diff are then applied on the main thread. zip pairs each update with the list last
 * emitted by updateProcessedSubject, so only one diff is pending at a time and each is computed
 * against what the adapter actually holds. A second stream of plain adapter actions is held back
 * by a valve while a diff is being applied. Instances come from Builder; enableUpdates starts the
 * processing and cancelUpdates stops it.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.rx.RxValve;
import com.meltarix.portal.mobilemessenger.library.utils.DiffLoadingResult;

import java.util.List;

import javax.annotation.Nullable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Calculates diffs between list updates and the adapter's current items and dispatches them to the adapter.
 *
 * @param <T> type of an adapter
 * @param <M> type of an element in source
 */
public class DiffUpdater<T extends RecyclerView.Adapter & DiffUpdaterAdapter<M>, M extends Comparable<M> & DiffUpdater.Same<M>> {

    /**
     * Decides whether two elements are the same entry and feeds areItemsTheSame; equals separately
     * decides whether their content changed.
     */
    public interface Same<M> {
        boolean areTheSame(M another);
    }

    public interface DiffUpdateCallback<M> {
        void diffUpdateDispatched(List<M> newItems, List<M> oldItems);

        void diffFailed(Throwable e);
    }

    static final String LOG_TAG = DiffUpdater.class.getSimpleName();

    /**
     * The first argument comes from the updates source and the second from the last dispatched
     * list; detectMoves is passed as true.
     */
    private final Func2<List<M>, List<M>, DiffLoadingResult<M>> calculateDiffFunc = new Func2<List<M>, List<M>, DiffLoadingResult<M>>() {
        @Override
        public DiffLoadingResult<M> call(final List<M> updates, List<M> items) {
            // With no merger the update replaces the whole list instead of being merged into it.
            final List<M> resultItems = listMerger != null ? listMerger.merge(items, updates) : updates;
            LogUtils.d(LOG_TAG, "Calculating diff between update: " + resultItems + " and current: " + items);
            DiffUtil.Callback diffUtilCallback = new DiffUtilUpdaterCallback<>(items, resultItems);
            return new DiffLoadingResult<>(resultItems, DiffUtil.calculateDiff(diffUtilCallback, true));
        }
    };

    final T adapter;

    private CompositeSubscription subscription;

    final Observable<List<M>> updatesSource;

    final FastListsMerger<M> listMerger;

    final Observable<Action0> otherAdapterUpdates;

    /**
     * Emits the adapter's list after each dispatch, which releases zip to take the next update.
     */
    BehaviorSubject<List<M>> updateProcessedSubject;

    /**
     * false pauses the other-updates stream and true resumes it.
     */
    PublishSubject<Boolean> valve;

    DiffUpdater(final T adapter, final Observable<List<M>> updates, @Nullable final FastListsMerger<M> merger,
                @Nullable final Observable<Action0> otherAdapterUpdates) {
        this.adapter = adapter;
        // Keeping only the latest update means that updates arriving while a diff is pending
        // replace each other rather than queue.
        this.updatesSource = updates.onBackpressureLatest().doOnNext(
                ms -> LogUtils.d(LOG_TAG, "Next update received: " + ms.size()));
        this.listMerger = merger;
        this.otherAdapterUpdates = otherAdapterUpdates;
        updateProcessedSubject = BehaviorSubject.create();
        valve = PublishSubject.create();
        subscription = new CompositeSubscription();
    }

    /**
     * Enable updates for diff dispatching. At the moment only one active updates pair can be used (either data-diff
     * updates or none data updates).
     * {@link #cancelUpdates()} can be called at any time.
     *
     * @param callback optional callback for calling back when each diff update has been dispatched.
     */
    public void enableUpdates(@Nullable final DiffUpdateCallback<M> callback) {
        // A non-empty composite means updates are already enabled, so a second call does nothing;
        // after cancelUpdates clears it, enabling works again.
        if (subscription.hasSubscriptions()) return;
        subscribeToOtherUpdates();
        LogUtils.d(LOG_TAG, "Enabling updates");
        DiffUpdater updater = this;
        // A fresh subject keeps zip from pairing with a list left over from an earlier enable.
        updateProcessedSubject = BehaviorSubject.create();
        final Subscription subscription = Observable.zip(updatesSource, updateProcessedSubject.asObservable(),
                calculateDiffFunc)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LogUtils.d(LOG_TAG, "Diff calculated: " + result.items);
                    // Closes the valve before the adapter changes so that no other update runs
                    // while the items and the dispatched diff are out of step.
                    updater.valve.onNext(false);
                    // Read before setItems so the callback receives the list as it was before this
                    // update.
                    final List<M> oldList = adapter.getCurrentItems();
                    adapter.setItems(result.items);
                    dispatchDiff(result.diff);
                    if (callback != null) {
                        callback.diffUpdateDispatched(result.items, oldList);
                    }
                    // Hands the new list back to zip as the base for the next diff.
                    updater.updateProcessedSubject.onNext(result.items);
                    LogUtils.d(LOG_TAG, "Finished diff dispatching");
                    updater.valve.onNext(true);
                }, e -> {
                    LogUtils.e(LOG_TAG, "Failed to calculate diff", e);
                    if (callback != null) {
                        callback.diffFailed(e);
                    }
                });
        this.subscription.add(subscription);
        // Seeds zip with the current items; without this first value no update would ever be
        // processed.
        updateProcessedSubject.onNext(adapter.getCurrentItems());
    }

    private void subscribeToOtherUpdates() {
        if (otherAdapterUpdates != null) {
            subscription.add(otherAdapterUpdates
                    .onBackpressureBuffer(24)
                    .lift(new RxValve<>(valve, 1, true))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updateAction -> {
                        LogUtils.d(LOG_TAG, "Calling other adapter update");
                        updateAction.call();
                    }, e -> LogUtils.e(LOG_TAG, "Failed to update adapter with not diff update", e)));
        }
    }

    void dispatchDiff(final DiffUtil.DiffResult result) {
        result.dispatchUpdatesTo(adapter);
    }

    /**
     * Unsubscribe from updates source and stop any processing.
     */
    public void cancelUpdates() {
        if (subscription != null) {
            LogUtils.d(LOG_TAG, "Canceling updates");
            // clear() unsubscribes everything but leaves the composite usable, which enableUpdates
            // relies on.
            subscription.clear();
        }
    }

    /**
     * Builder for creating instances of {@code DiffUpdater}.
     */
    public static class Builder<T extends RecyclerView.Adapter & DiffUpdaterAdapter<M>,
            M extends Comparable<M> & Same<M>> {

        private FastListsMerger<M> merger;
        private Observable<List<M>> source;
        private Observable<Action0> otherUpdatesSource;
        private T adapter;

        private Builder(final T adapter, final Observable<List<M>> source) {
            this.adapter = adapter;
            this.source = source;
        }

        public static <T extends RecyclerView.Adapter & DiffUpdaterAdapter<Model>,
                Model extends Comparable<Model> & Same<Model>> Builder<T, Model> newDiffUpdater(
                final T adapter,
                final Observable<List<Model>> o) {
            return new Builder<>(adapter, o);
        }

        /**
         * Specify this when data changes needs to be merged somehow.
         *
         * @param merger merge for merging new items into (most likely by id) previously know items.
         * @return this builder
         */
        public Builder<T, M> withMerger(final FastListsMerger<M> merger) {
            this.merger = merger;
            return this;
        }

        public Builder<T, M> withOtherUpdatesSource(final Observable<Action0> o) {
            this.otherUpdatesSource = o;
            return this;
        }

        /**
         * merger and otherUpdatesSource stay null unless set, and DiffUpdater treats null as no
         * merging and no other updates.
         */
        public DiffUpdater<T, M> build() {
            return new DiffUpdater<>(adapter, source, merger, otherUpdatesSource);
        }
    }

    /**
     * Adapts the two lists to DiffUtil, using areTheSame for identity and equals for contents.
     */
    private static class DiffUtilUpdaterCallback<M extends Same<M>> extends DiffUtil.Callback {

        private final List<M> oldItems;

        private final List<M> newItems;

        DiffUtilUpdaterCallback(final List<M> old, final List<M> newItems) {
            this.oldItems = old;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
            return oldItems.get(oldItemPosition).areTheSame(newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }
    }
}
