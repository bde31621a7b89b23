package com.meltarix.portal.android.lib.smartdrive.business;

/**
 * Conflict resolution values.
 */
public enum ConflictResolution {
    /**
     * The numbers are the wire values read back by fromInteger; changing one breaks the mapping
     * both ways.
     */
    OVERWRITE(1), IGNORE(2), RENAME(3);

    private final int value;

    private ConflictResolution(int value) {
        this.value = value;
    }

    /**
     * Returns the value.
     * @return the value
     */
    public int getValue() {
        return value;
    }

    /**
     * Returns the conflict resolution by its value.
     * @param value the value
     * @return the corresponding conflict resolution
     */
    public static ConflictResolution fromInteger(Integer value) {
        // Unboxing a null value throws NullPointerException. Any number other than 1, 2 or 3
        // returns null.
        switch (value) {
            case 1:
                return OVERWRITE;
            case 2:
                return IGNORE;
            case 3:
                return RENAME;
            default:
                return null;
        }
    }
}
