/*
 * Event reporting that a RestFS operation finished successfully, with the operation attached when
 * one is stored.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.event;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.AbstractRestFSOperation;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.CompoundOperation;

public class OperationFinishedEvent {

    private final AbstractRestFSOperation operation;

    private OperationFinishedEvent(AbstractRestFSOperation operation) {
        this.operation = operation;
    }

    /**
     * Discards its argument, so getOperation returns null for this event; overloads are picked by
     * the argument's static type, not its runtime class.
     */
    public static OperationFinishedEvent createSuccess(CompoundOperation operation) {
        return new OperationFinishedEvent(null);
    }

    public static OperationFinishedEvent createSuccess(AbstractRestFSOperation operation) {
        return new OperationFinishedEvent(operation);
    }

    public AbstractRestFSOperation getOperation() {
        return operation;
    }
}
