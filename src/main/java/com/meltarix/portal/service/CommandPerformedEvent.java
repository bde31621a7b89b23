/*
 * Immutable pair of an integer command type and an integer result; the constants use 1 for success
 * and 0 for failure, and the constructor checks neither value.
 */
package com.meltarix.portal.service;

public class CommandPerformedEvent {

    public static final int RESULT_OK = 1;
    public static final int RESULT_FAILED = 0;

    private final int commandType;
    private final int result;

    public CommandPerformedEvent(final int commandType, final int result) {
        this.commandType = commandType;
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public int getCommandType() {
        return commandType;
    }
}
