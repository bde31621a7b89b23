/*
 * Preloads images for list items through Glide, in the direction the list is scrolling, but only
 * while the list moves slowly. onScroll compares the first visible position with the previous one
 * to get a direction and a speed in items per millisecond. preload then asks the
 * PreloadModelProvider for models and request builders at up to maxPreload positions past the
 * visible edge. Requests go into a fixed ring of maxPreload + 1 reusable targets. lastStart and
 * lastEnd record the window already requested, so overlapping scroll events skip positions they
 * have already covered.
 */
package com.meltarix.portal.android.onlinestorage.glide;

import android.widget.AbsListView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import java.util.List;
import java.util.Queue;

/**
 * Loosely creates a bridge from Glide's preloading to a list's OnScrollListener.
 * <p/>
 * The way this works:
 * if we're scrolling quickly, don't try and preload -- we'll just cause more UI jank.
 * if we're scrolling slowly, preload the next items, with a fixed-size target queue.
 */
@SuppressWarnings("WeakerAccess")
public class FastScrollListPreloader<T> implements AbsListView.OnScrollListener {
    private final ListPreloader.PreloadModelProvider<T> preloadModelProvider;
    private final RequestManager requestManager;
    /**
     * Number of positions requested past the visible edge per slow scroll event; the target ring
     * holds one more than this.
     */
    private final int maxPreload;
    private final PreloadTargetQueue preloadTargetQueue;

    /**
     * Starts at -1, so the first onScroll at position 0 or above counts as a forward move.
     */
    private int lastFirstVisible = -1;
    private long lastScrollTime = System.currentTimeMillis();
    /**
     * Latest adapter size from onScroll; preload(int, int) clamps its window to it.
     */
    private int totalItemCount;

    /**
     * Bounds of the last requested window, [lastStart, lastEnd); forward windows start no lower
     * than lastEnd and backward ones end no higher than lastStart.
     */
    private int lastStart;
    private int lastEnd;
    private boolean isIncreasing = true;

    public FastScrollListPreloader(RequestManager requestManager,
            ListPreloader.PreloadModelProvider<T> preloadModelProvider, int maxPreload) {
        this.requestManager = requestManager;
        this.preloadModelProvider = preloadModelProvider;
        this.maxPreload = maxPreload;
        // Ring shared by every preload request; cancelAll clears exactly maxPreload + 1 targets,
        // the full ring.
        this.preloadTargetQueue = new PreloadTargetQueue(maxPreload + 1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // no-op
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;

        // Forward scrolling preloads from the first position below the visible block, backward
        // scrolling from the first visible position downward; an unchanged position preloads
        // nothing but still refreshes the timestamp.
        if (firstVisibleItem > lastFirstVisible) {
            preload(firstVisibleItem + visibleItemCount, true, calculateScrollSpeed(firstVisibleItem));
        } else if (firstVisibleItem < lastFirstVisible) {
            preload(firstVisibleItem, false, calculateScrollSpeed(firstVisibleItem));
        }

        lastFirstVisible = firstVisibleItem;
        lastScrollTime = System.currentTimeMillis();
    }

    private float calculateScrollSpeed(int currentFirstVisible) {
        // Moving from position 10 to 40 in 50 ms gives 30 / 50 = 0.6, at or above the 0.5 cut-off,
        // so nothing is preloaded; zero distance returns 0 without dividing.
        int distanceScrolled = Math.abs(lastFirstVisible - currentFirstVisible);
        final long time = System.currentTimeMillis();
        long timeDiff = time - lastScrollTime;
        return distanceScrolled > 0 ? (float) distanceScrolled / timeDiff : 0;
    }

    private void preload(int start, boolean increasing, float speed) {
        // A direction change clears every target before the new window is requested, dropping
        // loads aimed behind the user.
        if (isIncreasing != increasing) {
            isIncreasing = increasing;
            cancelAll();
        }

        // On a fast scroll no request is made and the remembered window collapses to start, so an
        // older window can't trim the next slow request.
        if (speed < .5) {
            int end;
            end = increasing ? start + maxPreload : start - maxPreload;
            preload(start, end);
        } else {
            lastStart = lastEnd = start;
        }
    }

    private void preload(int start, int end) {
        int actualStart;
        int actualEnd;

        // With maxPreload 5, start 20 and lastEnd 22: end is 25, actualStart = max(22, 20) = 22,
        // so only 22, 23 and 24 are requested.
        if (start < end) {
            actualStart = Math.max(lastEnd, start);
            actualEnd = end;
        } else {
            actualStart = end;
            actualEnd = Math.min(lastStart, start);
        }

        // Clamps to [0, totalItemCount]; if start is at or past the item count, neither loop runs.
        actualEnd = Math.min(totalItemCount, actualEnd);
        actualStart = Math.min(totalItemCount, Math.max(0, actualStart));
        if (start < end) {
            for (int i = actualStart; i < actualEnd; i++) {
                preloadAdapterPosition(preloadModelProvider.getPreloadItems(i), true);
            }
        } else {
            // Walks downward so positions nearest the visible block are requested first, as the
            // forward loop does.
            for (int i = actualEnd - 1; i >= actualStart; i--) {
                preloadAdapterPosition(preloadModelProvider.getPreloadItems(i), false);
            }
        }
        // Stores the clamped window, not the requested one, for the next overlap check.
        lastStart = actualStart;
        lastEnd = actualEnd;
    }

    private void preloadAdapterPosition(List<T> items, boolean increasing) {
        final int count = items.size();
        if (increasing) {
            for (int i = 0; i < count; i++) {
                preloadItem(items.get(i));
            }
        } else {
            for (int i = count - 1; i >= 0; i--) {
                preloadItem(items.get(i));
            }
        }
    }

    private void preloadItem(T item) {
        // Null models and null request builders are both skipped, so a provider can leave out
        // single items.
        if (item == null) {
            return;
        }

        @SuppressWarnings("unchecked")
        final RequestBuilder<Object> preloadRequest = (RequestBuilder<Object>) preloadModelProvider.getPreloadRequestBuilder(item);
        if (preloadRequest == null) {
            return;
        }

        // Takes the next target in the ring; once the ring wraps, targets that earlier requests
        // used are used again.
        preloadRequest.into(preloadTargetQueue.next());
    }

    private void cancelAll() {
        for (int i = 0; i < maxPreload + 1; i++) {
            requestManager.clear(preloadTargetQueue.next());
        }
    }

    public static final class PreloadTargetQueue {
        private final Queue<PreloadTarget> queue;

        public PreloadTargetQueue(int size) {
            this.queue = Util.createQueue(size);

            for (int i = 0; i < size; i++) {
                this.queue.offer(new PreloadTarget());
            }
        }

        public PreloadTarget next() {
            // Moves the head to the tail, so targets come out in rotation and a full pass of size
            // calls leaves the order unchanged.
            final PreloadTarget result = queue.poll();
            queue.offer(result);

            return result;
        }
    }

    /**
     * Receives preload results only: it reports SIZE_ORIGINAL for both sides, ignores the loaded
     * resource and keeps no size callbacks.
     */
    public static final class PreloadTarget extends BaseTarget<Object> {
        int photoWidth = Target.SIZE_ORIGINAL;
        int photoHeight = Target.SIZE_ORIGINAL;

        @Override
        public void onResourceReady(Object resource, Transition<? super Object> transition) {
            // no-op.
        }

        @Override
        public void getSize(SizeReadyCallback cb) {
            // Answers at once, so a request can start without waiting for a view to be measured.
            cb.onSizeReady(photoWidth, photoHeight);
        }

        @Override
        public void removeCallback(SizeReadyCallback cb) {
            // no-op
        }
    }
}
