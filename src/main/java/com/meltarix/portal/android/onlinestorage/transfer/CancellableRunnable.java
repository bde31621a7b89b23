/*
 * A Runnable with a cancel flag, which run must poll through isCancelled to stop early.
 */
package com.meltarix.portal.android.onlinestorage.transfer;

public abstract class CancellableRunnable  implements Runnable {

    private volatile boolean isCancelled;

    public void cancel() {
        isCancelled = true;
    }

    public boolean isCancelled() {
        return isCancelled;
    }
}
