/*
 * Callback invoked when a history synchronization has finished.
 */
package com.meltarix.portal.mobilemessenger.gateway.history;

public interface HistorySyncListener {

    void historySyncFinished();
}
