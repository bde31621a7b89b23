/*
 * Immutable crash-report breadcrumb holding a level, timestamp, type, message, category and string
 * data map. Every shorter constructor delegates to the full one and fills omitted values with
 * defaults.
 */
package com.meltarix.portal.android.lib.moduleintegrator.host.model;

import java.sql.Date;
import java.util.Collections;
import java.util.Map;

public class GenericBreadcrumb {

    private final BreadcrumbLevel level;
    private final Date timestamp;
    private final BreadcrumbType type;
    private final String message;
    private final String category;
    /**
     * Stored by reference as passed; the two-argument constructor supplies an immutable empty map.
     */
    private final Map<String, String> data;

    public final BreadcrumbLevel getLevel() {
        return this.level;
    }

    public final Date getTimestamp() {
        return this.timestamp;
    }

    public final BreadcrumbType getType() {
        return this.type;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Map<String, String> getData() {
        return this.data;
    }

    public GenericBreadcrumb(BreadcrumbLevel breadcrumbLevel, Date timestamp, BreadcrumbType type,
            String message, String category, Map<String, String> data) {
        this.level = breadcrumbLevel;
        this.timestamp = timestamp;
        this.type = type;
        this.message = message;
        this.category = category;
        this.data = data;
    }

    /**
     * Same as the full constructor, with the type fixed to DEFAULT.
     */
    public GenericBreadcrumb(BreadcrumbLevel breadcrumbLevel, Date timestamp, String message,
            String category, Map<String, String> data) {
        this(
                breadcrumbLevel,
                timestamp,
                BreadcrumbType.DEFAULT,
                message,
                category,
                data
        );
    }

    /**
     * Stamps the breadcrumb with the current wall-clock time in milliseconds and uses the DEFAULT
     * type.
     */
    public GenericBreadcrumb(BreadcrumbLevel level, String message, String category,
            Map<String, String> data) {
        this(
                level,
                new Date(System.currentTimeMillis()),
                BreadcrumbType.DEFAULT,
                message,
                category,
                data
        );
    }

    /**
     * Like the previous constructor but with level DEBUG, so ("opened", "ui", map) gives a DEBUG,
     * DEFAULT-typed breadcrumb dated now.
     */
    public GenericBreadcrumb(String message, String category, Map<String, String> data) {
        this(
                BreadcrumbLevel.DEBUG,
                new Date(System.currentTimeMillis()),
                BreadcrumbType.DEFAULT,
                message,
                category,
                data
        );
    }

    /**
     * Uses the same defaults with an empty data map, so getData returns a non-null map here;
     * Collections.emptyMap rejects any put.
     */
    public GenericBreadcrumb(String message, String category) {
        this(
                BreadcrumbLevel.DEBUG,
                new Date(System.currentTimeMillis()),
                BreadcrumbType.DEFAULT,
                message,
                category,
                Collections.emptyMap()
        );
    }

}
