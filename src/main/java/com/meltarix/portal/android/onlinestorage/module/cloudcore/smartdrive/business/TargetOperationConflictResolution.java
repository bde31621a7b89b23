/*
 * Three conflict choices for copy and move, each carrying a string value equal to its own constant
 * name, returned by getValue.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business;

public enum TargetOperationConflictResolution {
    RENAME("RENAME"), OVERWRITE("OVERWRITE"), NONE("NONE");

    private final String value;

    TargetOperationConflictResolution(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
