package com.meltarix.portal.mobilemessenger.gateway.history;

/**
 * Interface for all history task.
 */
public interface HistoryTask {
    /**
     * will be called if the server has send to the client that the sync has completed
     */
    void onHistorySyncCompleted();

    /**
     * will be called if the task has to write it's changes to the local database
     */
    void updateDatabase();
}
