package com.meltarix.portal.event;

/**
 * Completion event adding nothing to BaseRequestCompletedEvent's success flag.
 */
public class ListFoldersCompletedEvent extends BaseRequestCompletedEvent{

    public ListFoldersCompletedEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
