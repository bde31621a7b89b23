/*
 * Maps the lowercase resource type strings used in JSON and in the resource table's type column to
 * enum constants. Jackson writes a constant as its string through getValue and reads it back
 * through getEnum.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.database.Cursor;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.meltarix.portal.android.lib.util.StringUtils;

public enum ResourceType {
    FILE("file"), CONTAINER("container"), ALIASCONTAINER("aliascontainer");

    private String value;

    ResourceType(final String value) {
        this.value = value;
    }

    @JsonValue
    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static ResourceType getEnum(final String value) {
        // Linear scan over all constants; a string that matches none of them yields null rather
        // than an exception.
        for (ResourceType resourceType : values()) {
            if (StringUtils.areEqual(value, resourceType.getValue())) {
                return resourceType;
            }
        }
        return null;
    }

    public static ResourceType fromCursor(final Cursor cursor) {
        final String resourceType = cursor.getString(cursor.getColumnIndex(Contract.Resource.RESOURCETYPE));
        return getEnum(resourceType);
    }

    public String getName() {
        return getValue();
    }

}
