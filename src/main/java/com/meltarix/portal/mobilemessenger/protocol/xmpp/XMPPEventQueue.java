/*
 * Holds tasks until the protocol reaches a given ConnectionState, then runs them on the protocol's
 * background thread. A task whose state is already current starts immediately; otherwise it waits
 * in a per-state list that stateChanged drains when the state changes. Each task may carry a
 * timer-driven timeout, and an atomic processed flag on the task decides whether the run or the
 * timeout wins. A timed-out task is removed from its list and its callback receives
 * EventTimeoutException. The write lock guards the per-state lists against concurrent enqueueing,
 * draining and timeout removal.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class XMPPEventQueue {

    private static final String LOG_TAG = "XMPPEventQueue";
    private final XMPPProtocol stateMachine;
    private final ReadWriteLock readWriteLock;
    /**
     * One timer thread runs all timeouts. shutdown cancels it, and scheduling on a cancelled Timer
     * throws IllegalStateException.
     */
    private final Timer timer;
    /**
     * Every state gets a list at construction, so looking up a state never returns null.
     */
    private final EnumMap<ConnectionState, List<EventRunnable>> events;

    public XMPPEventQueue(final XMPPProtocol stateMachine) {
        this.stateMachine = stateMachine;
        this.readWriteLock = new ReentrantReadWriteLock();
        this.timer = new Timer("XMPP event task queue");
        this.events = new EnumMap<ConnectionState, List<EventRunnable>>(ConnectionState.class);
        for (ConnectionState state : ConnectionState.values()) {
            events.put(state, new ArrayList<>());
        }
    }

    public void executeEvent(final ConnectionState state, final Runnable runnable) {
        executeEvent(new EventRunnable(state, runnable));
    }

    /**
     * The timeout, in milliseconds, is scheduled before the task is queued, so it counts waiting
     * time as well as running time.
     */
    public void executeEvent(final ConnectionState state, final Runnable runnable, final int timeout,
                             final Callback<?, Throwable> callback) {
        EventRunnable eventTask = new EventRunnable(state, runnable);
        eventTask.timeoutTask = new TimeoutTask(state, eventTask, callback);
        timer.schedule(eventTask.timeoutTask, timeout);
        executeEvent(eventTask);
    }

    private void executeEvent(final EventRunnable eventTask) {
        readWriteLock.writeLock().lock();
        try {
            // Checking the state and enqueuing under the same lock means a stateChanged call that
            // follows a switch to this state still finds the task in its list.
            if (stateMachine.getConnectionState() == eventTask.getState()) {
                logStartTask(eventTask);
                stateMachine.executeOnBackgroundThread(eventTask);
            } else {
                LogUtils.d(LOG_TAG, "Enqueuing task for state " + eventTask.getState() + " (current state: " + stateMachine.getConnectionState() + ")");
                List<EventRunnable> eventTasks = this.events.get(eventTask.getState());
                eventTasks.add(eventTask);
            }
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    private void logStartTask(final EventRunnable eventTask) {
        LogUtils.d(LOG_TAG, "Starting task in state " + eventTask.getState());
    }

    public void stateChanged() {
        // The write lock keeps this from running alongside another stateChanged call or while
        // tasks are added or removed.
        readWriteLock.writeLock().lock();
        try {
            // Only the list for the now-current state is drained; tasks for other states keep
            // waiting.
            List<EventRunnable> eventTasks = this.events.get(stateMachine.getConnectionState());
            final Iterator<EventRunnable> iterator = eventTasks.iterator();
            while (iterator.hasNext()) {
                final EventRunnable eventTask = iterator.next();
                logStartTask(eventTask);
                stateMachine.executeOnBackgroundThread(eventTask);
                iterator.remove();
            }
        } finally {
            readWriteLock.writeLock().unlock();
        }
    }

    /**
     * Counts tasks still waiting for the state; tasks that were started or timed out are no longer
     * in the list.
     */
    public int getEventCount(final ConnectionState state) {
        return events.get(state).size();
    }

    public void shutdown() {
        this.timer.cancel();
    }

    /**
     * Wraps a task with its target state, an optional timeout and the processed flag it shares
     * with that timeout.
     */
    class EventRunnable implements Runnable {

        final Runnable runnable;
        final ConnectionState state;
        TimerTask timeoutTask;
        final AtomicBoolean processed = new AtomicBoolean();

        EventRunnable(final ConnectionState state, final Runnable runnable) {
            this.runnable = runnable;
            this.state = state;
        }

        public ConnectionState getState() {
            return state;
        }

        @Override
        public void run() {
            // If the state moved on before the background thread got here, the task goes back
            // through executeEvent, which queues it again or restarts it.
            if (stateMachine.getConnectionState() != state) {
                // state changed in the meantime
                executeEvent(this);
                return;
            }

            // Cancelling may come too late if the timer has already fired; in that case the
            // compareAndSet below decides whether the run or the timeout wins.
            if (timeoutTask != null) {
                timeoutTask.cancel();
            }
            if (processed.compareAndSet(false, true)) {
                try {
                    final long startTime = System.currentTimeMillis();
                    runnable.run();
                    final long delta = System.currentTimeMillis() - startTime;
                    LogUtils.d(LOG_TAG, "Task finished after " + delta + "ms");
                } catch (IllegalStateException e) {
                    // state could have changed inbetween
                    // we can not be sure if this really happened (or if there was
                    // an illegal state because of a bug), but in case the state changed,
                    // the code would throw an IllegalStateException
                    if (stateMachine.getConnectionState() != state) {
                        // Resetting processed lets the requeued task pass this check when it runs
                        // again.
                        if (!processed.compareAndSet(true, false)) {
                            LogUtils.e(LOG_TAG, "Illegal processed state");
                        }
                        executeEvent(this);
                    } else {
                        LogUtils.e(LOG_TAG, "Error executing runnable. ConnectionState was correct. ", e);
                    }
                } catch (RuntimeException|Error e) {
                    LogUtils.e(LOG_TAG, "Error executing runnable", e);
                    // Other failures are logged and rethrown to the background executor.
                    throw e;
                }
            } else {
                LogUtils.d(LOG_TAG, "Task was already processed; skipping execution");
            }
        }
    }

    /**
     * Fires after the delay. If it claims the processed flag first, the task body never runs.
     */
    private class TimeoutTask extends TimerTask {

        private final ConnectionState state;
        private final EventRunnable eventTask;
        private final Callback<?, Throwable> callback;

        TimeoutTask(final ConnectionState state, final EventRunnable eventTask, final Callback<?, Throwable> callback) {
            this.state = state;
            this.eventTask = eventTask;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (eventTask.processed.compareAndSet(false, true)) {
                LogUtils.d(LOG_TAG, "Task timed out, did not reach state " + eventTask.getState() + " (current state: " + stateMachine.getConnectionState() + ")");
                readWriteLock.writeLock().lock();
                try {
                    final List<EventRunnable> eventTasks = events.get(state);
                    final boolean removed = eventTasks.remove(eventTask);
                    if (!removed) {
                        LogUtils.w(LOG_TAG, "Internal error: could not remove task from queue on timeout");
                    }
                } finally {
                    readWriteLock.writeLock().unlock();
                }
                // The callback runs on the timer thread, after the lock has been released.
                callback.onError(new EventTimeoutException());
            } else {
                LogUtils.d(LOG_TAG, "Task was already processed; skipping time out");
            }
        }
    }

    /**
     * Checked exception passed to the timeout callback's onError; it carries no message.
     */
    public static class EventTimeoutException extends Exception {

    }
}
