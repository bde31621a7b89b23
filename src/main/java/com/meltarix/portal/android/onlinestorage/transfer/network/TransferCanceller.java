package com.meltarix.portal.android.onlinestorage.transfer.network;

import okhttp3.Call;

/**
 * Is a thread safe handler that makes it possible to abort any transfer running using the OkHttp client
 * Allows canceling and pausing the ongoing transfers.
 * Make sure to reset this canceller on transfer creation.
 */
public class TransferCanceller {

    /**
     * Cancelled and paused are independent flags; pause sets both.
     */
    private boolean isCancelled;
    private boolean isPaused;
    private Call    uploadCall;

    /**
     * @param call to be handled and canceled
     */
    public synchronized void setUploadCall(Call call) {
        this.uploadCall = call;
        // A cancel that came before the call was set still stops the new call at once.
        if(this.isCancelled) {
            this.uploadCall.cancel();
        }
    }

    /**
     * Cancel handled call and mark internal state as cancelled
     */
    public synchronized void cancel() {
        isCancelled = true;
        if (uploadCall != null) {
            uploadCall.cancel();
        }
    }

    /**
     * Pause handled call and mark internal state as cancelled and paused
     */
    public synchronized void pause() {
        isPaused = true;
        cancel();
    }

    /**
     * Check if this canceller has been cancelled. Can be used w/o handling a call
     */
    public synchronized boolean isCancelled() {
        return isCancelled;
    }

    /**
     * Check if this canceller has been paused. Can be used w/o handling a call
     */
    public synchronized boolean isPaused() {
        return isPaused;
    }

    /**
     * Resets the state to cancelled = false. Must be called on object re-use.
     */
    public synchronized void reset() {
        // The stored call is kept; setUploadCall replaces it on the next transfer.
        this.isCancelled = false;
        this.isPaused = false;
    }
}
