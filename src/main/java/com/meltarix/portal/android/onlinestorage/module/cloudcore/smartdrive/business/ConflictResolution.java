/*
 * Maps three conflict choices to the fixed integers 1 to 3. getValue and fromInteger convert both
 * ways, and fromInteger returns null for any other number and throws NullPointerException when the
 * switch unboxes a null argument.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business;

public enum ConflictResolution {
    OVERWRITE(1), IGNORE(2), RENAME(3);

    private final int value;

    ConflictResolution(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ConflictResolution fromInteger(Integer value) {
        switch (value) {
        case 1:
            return OVERWRITE;
        case 2:
            return IGNORE;
        case 3:
            return RENAME;
        }
        return null;
    }
}
