/*
 * Migration state posted on the EventBus. The source-retained IntDef lets lint limit the
 * constructor argument to the started or ended constant, but the stored int is not checked at run
 * time.
 */
package com.meltarix.portal.restmigration;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RestMigrationEvent {
    public static final int MIGRATION_STARTED = 1;
    public static final int MIGRATION_ENDED = 2;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MIGRATION_STARTED, MIGRATION_ENDED})
    public @interface MigrationState { }

    private int state;

    public RestMigrationEvent(@MigrationState int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
