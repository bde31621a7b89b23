/*
 * Names the crash tracking choices and maps strings back to them.
 */
package com.meltarix.portal.android.onlinestorage.config;

public enum CrashTrackingType {
    SENTRY("SENTRY"),
    NONE("NONE");

    private final String name;

    CrashTrackingType(String name) {
        this.name = name;
    }

    public String getValue() {
        return name;
    }

    public static CrashTrackingType fromString(final String name) {
        // Default when no value matches, including a null name, since equalsIgnoreCase returns
        // false for null; for example "none" yields NONE while "other" yields SENTRY.
        CrashTrackingType result = CrashTrackingType.SENTRY;
        for (CrashTrackingType crashTrackingType : CrashTrackingType.values()) {
            if (crashTrackingType.getValue().equalsIgnoreCase(name)) {
                result = crashTrackingType;
                break;
            }
        }
        return result;
    }
}
