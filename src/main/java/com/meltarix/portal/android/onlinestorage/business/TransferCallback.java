/*
 * Declares two no-argument callbacks: one for a finished transfer and one for a queue change.
 */
package com.meltarix.portal.android.onlinestorage.business;

public interface TransferCallback {

    void transferred();

    void notifyQueueChanged();
}
