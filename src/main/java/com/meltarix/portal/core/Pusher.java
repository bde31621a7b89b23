/*
 * Declares starting over named folders with a ping flag, stopping, refreshing and refresh timing.
 */
package com.meltarix.portal.core;

import java.util.List;

public interface Pusher {
    void start(List<String> folderNames, boolean supportsPing);

    void stop();

    void refresh();

    void setLastRefresh(long lastRefresh);

    long getLastRefresh();

    int getRefreshInterval();
}
