/*
 * Shows a horizontal, paged list of GIF search results and reports the item the user taps to a
 * GiphySelectedCallback. Query text arrives through subscribeToQueryChangedEvents, waits out a
 * debounce, and goes to the injected GiphyController as a search. The controller's events come
 * back through the subscription made in onAttachedToWindow, and renderGiphyItemsEvent uses them to
 * switch between the loading spinner, the empty text and the list. Scrolling near the end of the
 * list asks the controller for the next page. Visibility, controller state and shown items are
 * kept across instance-state saves through SavedState.
 */
package com.meltarix.portal.mobilemessenger.library.ui.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.data.GiphyItem;
import com.meltarix.portal.mobilemessenger.library.manager.GiphyController;
import com.meltarix.portal.mobilemessenger.library.ui.adapter.GiphyChooserAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class GiphyListChooserView extends FrameLayout implements GiphyChooserAdapter.GiphyAdapterCallback {

    static final String LOG_TAG = GiphyListChooserView.class.getSimpleName();
    /**
     * A query is searched only after the text has stayed unchanged for 300 ms, so typing quickly
     * sends one search rather than one per keystroke.
     */
    private static final long SEARCH_QUERY_UPDATE_DEBOUNCE_TIME_MILLIS = 300L;

    private RecyclerView recyclerView;
    private ProgressBar loadingSpinner;
    private TextView emptyText;

    @Inject GiphyChooserAdapter adapter;
    @Inject GiphyController giphyController;

    /**
     * Holds both the query-text subscription and the controller-event subscription, so both are
     * ended together in onDetachedFromWindow.
     */
    private CompositeSubscription subscription = new CompositeSubscription();
    private GiphySelectedCallback giphySelectedCallback;

    public GiphyListChooserView(final Context context) {
        super(context);
        init();
    }

    public GiphyListChooserView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GiphyListChooserView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.view_giphy_chooser, this);

        recyclerView = findViewById(R.id.view_giphy_recyclerview);
        loadingSpinner = findViewById(R.id.view_giphy_loading_spinner);
        emptyText = findViewById(R.id.view_giphy_empty_text);
        // Injection must come before the next line, because adapter and giphyController stay null
        // until inject fills them.
        MessengerModule.INSTANCE.getLibComponent().giphyComponent().build().inject(this);
        adapter.setGiphyAdapterCallback(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // The next page is requested four items before the end: with 20 items, a last
                // fully visible position of 16 or more meets 16 >= 20 - 4.
                final int visibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                // start loading the next page shortly before the end of the list is reached
                if (visibleItemPosition >= adapter.getItemCount() - 4 && !giphyController.wasFinalPageReached()) {
                    // Posting runs searchNextPage on a later main-thread pass instead of inside
                    // the scroll callback. Every scroll step past the threshold posts again, so
                    // searchNextPage must tolerate repeated calls.
                    recyclerView.post(GiphyListChooserView.this::searchNextPage);
                }
            }
        });
    }

    void searchNextPage() {
        // avoid requesting the next page again while one is still loading
        if (!adapter.isLoadingMore()) {
            giphyController.loadNextPage();
        }
    }

    /**
     * Searches only while the view is visible. The old results are cleared only when the
     * controller accepts the query, so new results replace the list instead of being appended to
     * it.
     */
    public void searchGifs(final String nextQuery) {
        if (getVisibility() == VISIBLE && giphyController.searchForGif(nextQuery)) {
            adapter.clear();
        }
    }

    /**
     * The caller owns the text observable. In RxJava 1, debounce emits on a background scheduler,
     * so observeOn moves delivery back to the main thread before searchGifs touches views. An
     * error is logged and ends this stream.
     */
    public void subscribeToQueryChangedEvents(final Observable<TextViewAfterTextChangeEvent> afterTextChangeEventObservable) {
        subscription.add(afterTextChangeEventObservable
                .debounce(SEARCH_QUERY_UPDATE_DEBOUNCE_TIME_MILLIS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> {
                            // Events without an editable are skipped rather than searched as text.
                            if (event.editable() != null) {
                                searchGifs(event.editable().toString());
                            }
                        },
                        e -> LogUtils.e(LOG_TAG, e.getLocalizedMessage(), e)
                )
        );
    }

    public void setGiphySelectedCallback(final GiphySelectedCallback giphySelectedCallback) {
        this.giphySelectedCallback = giphySelectedCallback;
    }

    private void showLoadingState() {
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subscribeToEvents();
    }

    /**
     * Runs on every attach; the matching clear happens on detach, so only one controller
     * subscription is active at a time.
     */
    private void subscribeToEvents() {
        subscription.add(giphyController.subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        event -> renderGiphyItemsEvent(event),
                        e -> LogUtils.e(LOG_TAG, e.getLocalizedMessage(), e)
                )
        );
    }

    /**
     * Picks the screen state from one controller event. A loading event with items already shown
     * only marks the adapter as loading more; with no items it shows the spinner. A failure shows
     * the empty text. A non-empty batch is appended. An empty batch keeps an existing list and
     * clears the loading flag; with nothing shown it gives the empty state.
     */
    void renderGiphyItemsEvent(final GiphyController.GiphyItemsEvent event) {
        LogUtils.d(LOG_TAG, "event is: " + event);
        if (event.loading) {
            if (adapter.getItemCount() > 0) {
                adapter.setIsLoadingMore(true);
            } else {
                showLoadingState();
            }
        } else if (event.failed) {
            showEmptyState();
        } else if (!event.giphyItems.isEmpty()) {
            showList();
            adapter.setIsLoadingMore(false);
            adapter.addItems(event.giphyItems);
        } else if (adapter.getItemCount() > 0) {
            showList();
            adapter.setIsLoadingMore(false);
        } else {
            showEmptyState();
        }
    }

    private void showEmptyState() {
        recyclerView.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);
    }

    private void showList() {
        recyclerView.setVisibility(VISIBLE);
        emptyText.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);

    }

    @Override
    public void onGifClicked(final GiphyItem giphyItem) {
        if (giphySelectedCallback != null) {
            giphySelectedCallback.onGiphySelected(giphyItem);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // clear() unsubscribes the current subscriptions but keeps the container usable, so
        // subscriptions made after a later re-attach stay active.
        subscription.clear();
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Saves the current visibility, the controller's own state and the items currently in the
        // adapter.
        return new SavedState(parcelable, getVisibility(), giphyController.saveState(), adapter.getCurrentItems());
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable parcelable) {
        final SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        // On non-tablet layouts the view always comes back hidden; only tablets restore the saved
        // visibility.
        final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        final int visibility = isTablet ? savedState.visibility : GONE;
        setVisibility(visibility);
        giphyController.restoreState(savedState.giphyControllerState);
        // Restored items are appended to the adapter, and the list is shown even if no items were
        // saved.
        adapter.addItems(savedState.giphyItems);
        showList();
    }

    public interface GiphySelectedCallback {
        void onGiphySelected(GiphyItem giphyItem);
    }

    /**
     * The Parcel constructor must read in the same order that writeToParcel writes: super state,
     * then visibility, then controller state, then the item list.
     */
    private static class SavedState extends BaseSavedState {

        final int visibility;
        final Parcelable giphyControllerState;
        final List<GiphyItem> giphyItems;

        SavedState(final Parcelable parcelable, final int visibility, final Parcelable giphyControllerState, final List<GiphyItem> giphyItems) {
            super(parcelable);
            this.visibility = visibility;
            this.giphyControllerState = giphyControllerState;
            this.giphyItems = giphyItems;
        }

        SavedState(Parcel in) {
            super(in);
            this.visibility = in.readInt();
            // Reads the controller state with this class's loader, since the nested state's type
            // is not known here.
            this.giphyControllerState = in.readParcelable(getClass().getClassLoader());
            this.giphyItems = new ArrayList<>();
            // Items are read into a new list using GiphyItem's class loader, so their classes
            // resolve after the process is recreated.
            in.readList(giphyItems, GiphyItem.class.getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(visibility);
            out.writeParcelable(giphyControllerState, flags);
            out.writeList(giphyItems);
        }

        /**
         * Android needs this public static CREATOR to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
