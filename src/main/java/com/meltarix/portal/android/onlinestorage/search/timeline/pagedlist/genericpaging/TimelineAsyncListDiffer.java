package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.genericpaging;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class TimelineAsyncListDiffer<T> {
    // This class duplicates relevant functionality of androidx.recyclerview.widget.AsyncListDiffer.

    private final ListUpdateCallback mUpdateCallback;
    private final AsyncDifferConfig<T> mConfig;
    private final Executor mMainThreadExecutor;
    @Nullable
    private List<T> mList;
    @NonNull
    private List<T> mReadOnlyList = Collections.emptyList();
    private final CurrentTime mCurrentTime;
    private final long maxTimeForDiffingMillis;
    private final DiffCompleted diffCompletedCallback;

    // Max generation of currently scheduled runnable
    int mMaxScheduledGeneration;

    /**
     * Convenience for {@code TimelineAsyncListDiffer(new AdapterListUpdateCallback(adapter),
     * new AsyncDifferConfig.Builder<T>(diffCallback).build(), ...)} using the main executor of the given context.
     *
     * @param adapter The {@link RecyclerView.Adapter} to send updates to.
     * @param diffCallback The {@link DiffUtil.ItemCallback} to compute item similarity differences.
     * @param diffCompletedCallback callback invoked when diffing has been completed
     * @param context Context to be used to retrieve the main thread executor.
     * @param maxTimeForDiffingMillis The maximum time diffing is allowed to consume until it is cancelled
     */
    public TimelineAsyncListDiffer(@NonNull RecyclerView.Adapter adapter,
            @NonNull DiffUtil.ItemCallback<T> diffCallback,
            @NonNull DiffCompleted diffCompletedCallback,
            long maxTimeForDiffingMillis,
            Context context) {
        this(new AdapterListUpdateCallback(adapter),
                new AsyncDifferConfig.Builder<>(diffCallback).build(),
                diffCompletedCallback,
                maxTimeForDiffingMillis,
                ContextCompat.getMainExecutor(context),
                new CurrentTime());
    }

    /**
     * Create a TimelineAsyncListDiffer with the provided config and main thread executor.
     * <p>
     * The {@code mainThreadExecutor} is used to apply the results of diffing that was computed
     * on the background executor.
     *
     * @param listUpdateCallback The {@link ListUpdateCallback} to notify of updates.
     * @param config The {@link AsyncDifferConfig} which contains {@link DiffUtil.ItemCallback} and
     *               background executor.
     */
    public TimelineAsyncListDiffer(
            @NonNull ListUpdateCallback listUpdateCallback,
            @NonNull AsyncDifferConfig<T> config,
            @NonNull DiffCompleted diffCompletedCallback,
            long maxTimeForDiffingMillis,
            @NonNull Executor mainThreadExecutor,
            @NonNull CurrentTime currentTime) {
        mUpdateCallback = listUpdateCallback;
        mConfig = config;
        mMainThreadExecutor = mainThreadExecutor;
        this.diffCompletedCallback = diffCompletedCallback;
        this.maxTimeForDiffingMillis = maxTimeForDiffingMillis;
        mCurrentTime = currentTime;
    }

    /**
     * Get the current List - any diffing to present this list has already been computed and
     * dispatched via the ListUpdateCallback.
     * <p>
     * If a {@code null} List, or no List has been submitted, an empty list will be returned.
     * <p>
     * The returned list may not be mutated - mutations to content must be done through
     * {@link #submitList(List)}.
     *
     * @return The list currently being displayed.
     *
     * @see #submitList(List)
     */
    @NonNull
    public List<T> getCurrentList() {
        return mReadOnlyList;
    }

    /**
     * Pass a new List to the AdapterHelper.  If a List is already present, a diff will be
     * computed asynchronously on a background thread. When the diff is computed, it will be
     * applied (dispatched to the {@link ListUpdateCallback}), and the new {@link
     * #getCurrentList() current list} will be updated.
     * <p>
     *
     * @param newList The new List.
     */
    public void submitList(final List<T> newList) {
        // The start time is taken before scheduling, so time spent waiting in the background
        // executor's queue also counts against maxTimeForDiffingMillis.
        final long diffStartTime = mCurrentTime.getUptimeMillis();
        // Every submission bumps the generation, including the early-return paths. A diff still
        // running from an older call then sees a mismatch and is dropped.
        final int runGeneration = ++mMaxScheduledGeneration;

        final List<T> oldList = mList;

        // This is a reference comparison, not equals(). Resubmitting the same list instance
        // dispatches nothing but still reports completion.
        if (newList == oldList) {
            // nothing to do (Note - still had to inc generation, since may have ongoing work)
            diffCompletedCallback.onDiffCompleted();
            return;
        }

        // incrementing generation means any currently-running diff is discarded when it finishes
        if (newList == null) {
            // oldList cannot be null here, because a null old list with a null new list already
            // returned as identical.
            int countRemoved = oldList.size();
            mList = null;
            mReadOnlyList = Collections.emptyList();
            // notify last, after list is updated
            mUpdateCallback.onRemoved(0, countRemoved);
            diffCompletedCallback.onDiffCompleted();
            return;
        }

        if (oldList == null) {
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
            // With no previous list, there is nothing to diff against, so the whole new list is
            // reported as one insertion at position 0.
            mUpdateCallback.onInserted(0, newList.size());
            diffCompletedCallback.onDiffCompleted();
            return;
        }

        // oldList and newList are captured by reference. They must not be mutated while the diff
        // runs on the background thread.
        mConfig.getBackgroundThreadExecutor().execute(() -> {
            try {
                final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return oldList.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return newList.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        // The timeout is checked only here, because areItemsTheSame is the
                        // callback DiffUtil invokes most often. The timeout exception escapes
                        // calculateDiff and ends the diff early.
                        assertDiffingDoesNotTakeTooLong();
                        final T oldItem = oldList.get(oldItemPosition);
                        final T newItem = newList.get(newItemPosition);
                        // Two null entries count as the same item. A null paired with a non-null
                        // entry is never the same item.
                        if (oldItem != null && newItem != null) {
                            return mConfig.getDiffCallback().areItemsTheSame(oldItem, newItem);
                        }
                        return oldItem == null && newItem == null;
                    }

                    private void assertDiffingDoesNotTakeTooLong()  {
                        // Equivalent to now - start >= max. For example, with start 1000 and max
                        // 500, the diff throws once uptime reaches 1500.
                        if (mCurrentTime.getUptimeMillis() - maxTimeForDiffingMillis >= diffStartTime) {
                            throw new ExecutionTimeoutException();
                        }
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        final T oldItem = oldList.get(oldItemPosition);
                        final T newItem = newList.get(newItemPosition);
                        if (oldItem != null && newItem != null) {
                            return mConfig.getDiffCallback().areContentsTheSame(oldItem, newItem);
                        }
                        // DiffUtil only asks about contents for pairs already judged the same
                        // item. Under that rule, a mixed null/non-null pair cannot reach this
                        // point.
                        if (oldItem == null && newItem == null) {
                            return true;
                        }
                        throw new AssertionError();
                    }

                    @Nullable
                    @Override
                    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                        final T oldItem = oldList.get(oldItemPosition);
                        final T newItem = newList.get(newItemPosition);
                        // Payloads are only requested for pairs whose contents differ, and two
                        // nulls always compare equal. So both items are expected to be non-null
                        // here.
                        if (oldItem != null && newItem != null) {
                            return mConfig.getDiffCallback().getChangePayload(oldItem, newItem);
                        }
                        throw new AssertionError();
                    }
                });

                mMainThreadExecutor.execute(() -> {
                    // Only the newest submission is applied. A result from an older generation is
                    // discarded, so a slow diff cannot overwrite a later list.
                    if (mMaxScheduledGeneration == runGeneration) {
                        latchList(newList, result);
                    }
                });
            } catch (ExecutionTimeoutException e) {
                // A timed-out diff falls back to a full refresh, but only if no newer list has
                // been submitted since it started.
                mMainThreadExecutor.execute(() -> {
                    if (mMaxScheduledGeneration == runGeneration) {
                        submitListWithoutDiffing(newList);
                    }
                });
            }
        });
    }

    /**
     * The caller must guarantee that newList starts with the current list's items unchanged. Only
     * the tail is reported as inserted. For example, going from 10 to 15 items gives
     * onInserted(10, 5).
     */
    public void submitListWithAppendedElementsOnly(List<T> newList) {
        ++mMaxScheduledGeneration;
        final int listLengthBeforeAppending = mList == null ? 0 : mList.size();
        mList = newList;
        mReadOnlyList = Collections.unmodifiableList(newList);
        // If newList is shorter than the current list, the inserted count comes out negative.
        mUpdateCallback.onInserted(listLengthBeforeAppending, newList.size() - listLengthBeforeAppending);
        diffCompletedCallback.onDiffCompleted();
    }

    /**
     * Skips diffing and marks every position kept from the current list as changed with a
     * payload. Binders can use that payload to do a partial rebind instead of recreating views.
     */
    public void submitListWithoutDiffing(List<T> newList) {
        ++mMaxScheduledGeneration;
        final int oldSize = mList == null ? 0 : mList.size();
        mList = newList;
        mReadOnlyList = Collections.unmodifiableList(newList);
        // Positions present in both lists are reported as changed. If the list grew or shrank,
        // the tail is signalled as inserted or removed.
        mUpdateCallback.onChanged(0, Math.min(oldSize, newList.size()), "Selection-Changed");
        if (newList.size() > oldSize) {
            mUpdateCallback.onInserted(oldSize, newList.size() - oldSize);
        } else if (newList.size() < oldSize) {
            mUpdateCallback.onRemoved(newList.size(), oldSize - newList.size());
        }
        diffCompletedCallback.onDiffCompleted();
    }

    /**
     * This must run on the main thread. The stored list is swapped before the updates are
     * dispatched, so callbacks observe the new contents.
     */
    public void latchList(
            @NonNull List<T> newList,
            @NonNull DiffUtil.DiffResult diffResult) {
        mList = newList;
        // notify last, after list is updated
        mReadOnlyList = Collections.unmodifiableList(newList);
        diffResult.dispatchUpdatesTo(mUpdateCallback);
        diffCompletedCallback.onDiffCompleted();
    }

    public interface DiffCompleted {
        void onDiffCompleted();
    }

    /**
     * The constructor is private, so only this class can raise the timeout that triggers the
     * no-diff fallback.
     */
    public static class ExecutionTimeoutException extends RuntimeException {
        private ExecutionTimeoutException() {
        }
    }
}
