/*
 * Runs tagged CancellableRunnable tasks one at a time, in the order they were added, on a supplied
 * ExecutorService. execute wraps each task so that its finally block starts the next queued one.
 * active holds the running task, or null when idle. cancelByTag drops queued tasks with a matching
 * tag and flags the running one. Every method touching the queue or active is synchronized on this
 * executor.
 */
package com.meltarix.portal.android.onlinestorage.transfer;

import androidx.core.util.Pair;

import com.meltarix.portal.android.lib.string.StringUtils;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;

import timber.log.Timber;

public class CancellableExecutor implements Executor {

    private final BlockingQueue<Pair<String, CancellableRunnable>>
        tasks = new LinkedBlockingQueue<>();
    private final ExecutorService executor;
    /**
     * Null means no task is running, so the next execute submits at once.
     */
    private Pair<String, CancellableRunnable> active;

    public CancellableExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // Untagged runnables are rejected, so callers must use the tagged overload.
        throw new UnsupportedOperationException("not supported");
    }

    public synchronized void execute(final String tag, final CancellableRunnable r) {
        boolean added = this.tasks.offer(Pair.create(tag, new CancellableRunnable() {
            @Override
            public void run() {
                try {
                    r.run();
                } finally {
                    scheduleNext();
                }
            }

            @Override
            public void cancel() {
                r.cancel();
            }
        }));

        if (!added) {
            Timber.w("failed inserting task: %s", tag);
        }

        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void cancelByTag(String tag) {
        Iterator<Pair<String, CancellableRunnable>> iterator = this.tasks.iterator();
        while (iterator.hasNext()) {
            Pair<String, CancellableRunnable> item = iterator.next();
            if (StringUtils.areEqual(item.first, tag)) {
                iterator.remove();
            }
        }

        if (active != null && StringUtils.areEqual(tag, active.first)) {
            // The running task is only flagged, so it must check isCancelled itself; its finally
            // starts the next task once it returns.
            active.second.cancel();
        }
    }

    /**
     * Polls under the lock. With tasks a then b, the finally of a polls b and submits it, and an
     * empty queue resets active to null.
     */
    private synchronized void scheduleNext() {
        Pair<String, CancellableRunnable> next = this.tasks.poll();
        this.active = next;
        if (next != null) {
            this.executor.submit(next.second);
        }
    }
}
