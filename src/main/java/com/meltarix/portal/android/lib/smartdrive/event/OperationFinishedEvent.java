/*
 * Wraps a finished AbstractRestFSOperation in an event; the constructor is private, so instances
 * come only from createSuccess and every event built here stands for a success.
 */
package com.meltarix.portal.android.lib.smartdrive.event;

import com.meltarix.portal.android.lib.smartdrive.request.restfs.AbstractRestFSOperation;

public class OperationFinishedEvent {
    final AbstractRestFSOperation operation;

    private OperationFinishedEvent(AbstractRestFSOperation operation) {
        this.operation = operation;
    }

    public static OperationFinishedEvent createSuccess(final AbstractRestFSOperation operation) {
        return new OperationFinishedEvent(operation);
    }

    public AbstractRestFSOperation getOperation() {
        return operation;
    }

}
