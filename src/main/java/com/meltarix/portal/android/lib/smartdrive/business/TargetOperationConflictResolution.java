package com.meltarix.portal.android.lib.smartdrive.business;

/**
 * How to resolve conflicts with existing files at the target of an operation.
 */
public enum TargetOperationConflictResolution {
    /**
     * Rename file.
     */
    RENAME("RENAME"),
    /**
     * Overwrite file.
     */
    OVERWRITE("OVERWRITE"),
    /**
     * Do nothing.
     */
    NONE("NONE");

    /**
     * The string value matches the constant name for every constant.
     */
    private String value;

    /**
     * @param value String value.
     */
    private TargetOperationConflictResolution(final String value) {
        this.value = value;
    }

    /**
     * Get value.
     * @return String value.
     */
    public String getValue() {
        return value;
    }
}
