/*
 * Pages through GIF results from the Giphy client, twenty-five at a time, and publishes loading,
 * result and failure events on a BehaviorSubject. The current GiphyRequest holds the query, the
 * page and the last-page flag. searchForGif and loadNextPage replace or reuse that request, cancel
 * any running one and start a new one. Each request runs its network call on the io scheduler and
 * delivers on the main thread, where a short page marks the request as the last. The request can
 * be saved as a Parcelable and restored, but the last-page flag is not written to the parcel.
 */
package com.meltarix.portal.mobilemessenger.library.manager;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.portal.giphy.Giphy;
import com.meltarix.portal.giphy.data.GiphyResult;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.data.GiphyItem;
import com.meltarix.portal.mobilemessenger.library.mapper.GiphyConverter;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class GiphyController {

    static final int DEFAULT_ITEMS_PER_PAGE = 25;

    private static final String LOG_TAG = "GiphyController";
    private final Giphy giphy;
    final BehaviorSubject<GiphyItemsEvent> subject;

    /**
     * Starts as EMPTY_REQUEST, whose page 101 is past the limit, so loadNextPage does nothing and
     * every query counts as new until a search sets a real request.
     */
    GiphyRequest currentRequest = GiphyRequest.EMPTY_REQUEST;

    private Subscription currentSubscription;

    public GiphyController(Giphy giphy) {
        this.giphy = giphy;
        subject = BehaviorSubject.create();
    }

    public boolean wasFinalPageReached() {
        return currentRequest.isLastPage();
    }

    /**
     * Reruns the current request with its query and page as they stand.
     */
    public void searchForGif() {
        if (isObservableSubscribed()) currentSubscription.unsubscribe();

        LogUtils.d(LOG_TAG, "Searching with current request: " + currentRequest);

        startSearchForGifsObservable();
    }

    public void loadNextPage() {
        // Does nothing once page 100 is reached or a short page was received; from page 99 the
        // next call loads page 100, so a query gets at most 101 pages, 0 to 100.
        if (currentRequest.hasNextPage()) {
            if (isObservableSubscribed()) currentSubscription.unsubscribe();

            currentRequest = GiphyRequest.nextPage(currentRequest);

            LogUtils.d(LOG_TAG, "Loading next page of: " + currentRequest);

            startSearchForGifsObservable();
        }
    }

    /**
     * Returns false and keeps the running request when the query equals the current one; otherwise
     * it starts again at page 0 and returns true. The query must not be null, since equals is
     * called on it.
     */
    public boolean searchForGif(String query) {
        if (!currentRequest.hasQuery(query)) {
            if (isObservableSubscribed()) currentSubscription.unsubscribe();

            currentRequest = GiphyRequest.newQuery(query);

            LogUtils.d(LOG_TAG, "Searching with new query: " + currentRequest);

            startSearchForGifsObservable();

            return true;
        }

        return false;
    }

    private boolean isObservableSubscribed() {
        return currentSubscription != null && !currentSubscription.isUnsubscribed();
    }

    private void startSearchForGifsObservable() {
        currentSubscription = Single.fromCallable(() -> {
            // Runs at subscription on the io thread, so the loading event comes from there, and
            // currentRequest is read at that moment.
            subject.onNext(GiphyItemsEvent.loading());
            return currentRequest;
        })
                .map(request -> {
                    try {
                        GiphyResult giphyResult = requestGifs(request);

                        // A null result is turned into an IOException, so it takes the same
                        // failure path as a network error.
                        if (giphyResult == null) {
                            throw Exceptions.propagate(new IOException("Failed to get items from giphy API"));
                        }

                        return giphyResult;
                    } catch (IOException e) {
                        throw Exceptions.propagate(e);
                    }
                })
                .map(giphyResult -> GiphyConverter.convertAll(giphyResult.getData()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(giphyItems -> {
                    // Fewer than 25 items, including none, means there is no further page; for
                    // example, 12 items on page 3 ends paging for this request.
                    if (giphyItems.isEmpty() || giphyItems.size() < DEFAULT_ITEMS_PER_PAGE) {
                        currentRequest.setLastPage();
                    }

                    subject.onNext(GiphyItemsEvent.giphyItems(giphyItems));
                }, throwable -> {
                    // Exceptions.propagate wraps checked IOExceptions; other errors are logged,
                    // and every error ends as a failed event.
                    if (!(throwable.getCause() instanceof IOException)) {
                        LogUtils.d(LOG_TAG, "Request failed: " + throwable);
                    }
                    subject.onNext(GiphyItemsEvent.failed());
                });
    }

    GiphyResult requestGifs(GiphyRequest request) throws IOException {
        // Page 2 gives offset 50, so items 50 to 74 are requested.
        int offset = request.page * DEFAULT_ITEMS_PER_PAGE;

        // An empty query asks for trending GIFs instead of running a search.
        if ("".equals(request.query)) {
            return giphy.getTrendingGifs(DEFAULT_ITEMS_PER_PAGE, offset);
        } else {
            return giphy.searchForGifs(request.query, DEFAULT_ITEMS_PER_PAGE, offset);
        }
    }

    /**
     * @return Observable which emits events containing data, or loading/error info.
     */
    public Observable<GiphyItemsEvent> subscribe() {
        // Since this is a BehaviorSubject, a late subscriber gets the latest event first.
        return subject;
    }

    public Parcelable saveState() {
        return currentRequest;
    }

    public void restoreState(Parcelable state) {
        // The state must be a GiphyRequest as returned by saveState; the restored request starts
        // with finalPage false, and no search is started.
        this.currentRequest = ((GiphyRequest) state);
    }

    void setCurrentRequest(GiphyRequest currentRequest) {
        this.currentRequest = currentRequest;
    }

    /**
     * Takes one of three shapes: loading and failed events carry an empty list, and a result event
     * carries the items with both flags false.
     */
    public static class GiphyItemsEvent {

        public final List<GiphyItem> giphyItems;
        public final boolean loading;
        public final boolean failed;

        static GiphyItemsEvent giphyItems(List<GiphyItem> giphyItems) {
            return new GiphyItemsEvent(Collections.unmodifiableList(giphyItems), false, false);
        }

        static GiphyItemsEvent loading() {
            return new GiphyItemsEvent(Collections.emptyList(), true, false);
        }

        static GiphyItemsEvent failed() {
            return new GiphyItemsEvent(Collections.emptyList(), false, true);
        }

        private GiphyItemsEvent(List<GiphyItem> giphyItems, boolean loading, boolean failed) {
            this.giphyItems = giphyItems;
            this.loading = loading;
            this.failed = failed;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            GiphyItemsEvent that = (GiphyItemsEvent) o;

            if (loading != that.loading) return false;
            if (failed != that.failed) return false;

            return giphyItems.equals(that.giphyItems);

        }

        @Override
        public int hashCode() {
            int result = giphyItems.hashCode();
            result = 31 * result + (loading ? 1 : 0);
            result = 31 * result + (failed ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            if (loading) return "GiphyItemsEvent: loading";
            if (failed) return "GiphyItemsEvent: failed";
            return "GiphyItemsEvent: " + giphyItems.size() + " items";
        }
    }

    static class GiphyRequest implements Parcelable {

        static final int MAX_LOADABLE_PAGES = 100;

        /**
         * Page MAX_LOADABLE_PAGES + 1 keeps hasNextPage false for this request.
         */
        static final GiphyRequest EMPTY_REQUEST = new GiphyRequest("", MAX_LOADABLE_PAGES + 1);


        public static final Parcelable.Creator<GiphyRequest> CREATOR = new Parcelable.Creator<GiphyRequest>() {
            public GiphyRequest createFromParcel(Parcel in) {
                return new GiphyRequest(in);
            }

            public GiphyRequest[] newArray(int size) {
                return new GiphyRequest[size];
            }
        };

        static GiphyRequest nextPage(GiphyRequest lastRequest) {
            return new GiphyRequest(lastRequest.query, lastRequest.page + 1);
        }

        static GiphyRequest newQuery(String query) {
            return new GiphyRequest(query, 0);
        }

        final String query;
        final int page;
        private boolean finalPage;

        GiphyRequest(String query, int page) {
            this.query = query;
            this.page = page;
        }

        /**
         * Reads fields in the order writeToParcel writes them; finalPage stays false.
         */
        GiphyRequest(Parcel in) {
            this.query = in.readString();
            this.page = in.readInt();
        }

        boolean hasQuery(String query) {
            // The identity check against EMPTY_REQUEST and the page bound mean the initial
            // request, and one restored from it with page 101, never match, so a search with
            // either always starts fresh.
            return this != EMPTY_REQUEST && page <= MAX_LOADABLE_PAGES && query.equals(this.query);
        }

        boolean hasNextPage() {
            return page < MAX_LOADABLE_PAGES && !finalPage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.query);
            dest.writeInt(this.page);
        }

        @Override
        public String toString() {
            return "GiphyRequest{" +
                    "query='" + query + '\'' +
                    ", page=" + page +
                    '}';
        }

        /**
         * Mutates this request only; nextPage copies just query and page, so a newly built request
         * starts with the flag cleared.
         */
        void setLastPage() {
            finalPage = true;
        }

        boolean isLastPage() {
            return finalPage;
        }
    }
}
