package com.meltarix.portal.helper.refresh;

/**
 * Implemented per scope, for example one account or the unified inbox.
 */
public interface MailRefresher {

    /**
     * Triggers the mail refresh.
     *
     * @return true, if a refresh was triggered, false otherwise
     */
    boolean refresh();
}
