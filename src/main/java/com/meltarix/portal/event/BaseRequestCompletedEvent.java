package com.meltarix.portal.event;

/**
 * Standardized "operation completed with success or failure" event.
 */
public class BaseRequestCompletedEvent {
    /**
     * Defaults to failure until the constructor sets the real result.
     */
    protected boolean isSuccess = false;

    public BaseRequestCompletedEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess(){
        return isSuccess;
    }
}
