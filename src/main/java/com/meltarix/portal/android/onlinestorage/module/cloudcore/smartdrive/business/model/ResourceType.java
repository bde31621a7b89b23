/*
 * Maps the lowercase type strings used in JSON and in database rows to enum constants, in both
 * directions.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model;

import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.meltarix.portal.android.lib.string.StringUtils;

public enum ResourceType {
    FILE("file"),
    CONTAINER("container"),
    ALIASCONTAINER("aliascontainer"),
    VIRTUALCONTAINER("virtualcontainer");

    private final String value;

    ResourceType(String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return value;
    }

    /**
     * Jackson builds the enum through this method; a string that matches no constant yields null,
     * not an exception.
     */
    @JsonCreator
    public static ResourceType getEnum(String value) {
        for (ResourceType type : ResourceType.values()) {
            if (StringUtils.areEqual(value, type.getValue())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Reads the resourceType column of the cursor's current row, so the cursor must already be
     * positioned on a row.
     */
    public static ResourceType fromCursor(Cursor cursor){
        return getEnum(cursor.getString(cursor.getColumnIndex("resourceType")));
    }

    /**
     * Returns the lowercase value such as "file", not the constant name FILE.
     */
    public String getName() {
        return getValue();
    }
}
