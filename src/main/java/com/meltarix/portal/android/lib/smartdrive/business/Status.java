package com.meltarix.portal.android.lib.smartdrive.business;

/**
 * Status of an operation.
 */
public enum Status {
    /**
     * The integer values are the stored ids read back by fromInteger; changing them breaks
     * previously stored statuses.
     */
    PENDING(1),
    PROCESSING(2),
    FAILED(3),
    CANCELLED(4),
    FINISHED(5)
    ;

    private final int value;

    Status(final int value) {
        this.value = value;
    }

    /**
     * Get integer.
     * @return Status integer id.
     */
    public int getValue() {
        return value;
    }


    /**
     * Give the {@link Status} based on the {@link Integer}.
     * @param value id of {@link Status}.
     * @return {@link Status}, or null for an unknown id.
     */
    public static Status fromInteger(final Integer value) {
        // Unboxing a null value throws NullPointerException before any case is matched.
        switch (value) {
            case 1:
                return PENDING;
            case 2:
                return PROCESSING;
            case 3:
                return FAILED;
            case 4:
                return CANCELLED;
            case 5:
                return FINISHED;
            default:
                return null;
        }
    }

}
