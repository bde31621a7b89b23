/*
 * Event query predicate that matches "deleted" = "1". Constructing it with false makes it match
 * "0"; the no-argument form matches deleted rows.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.provider.CalendarContract;

import org.dmfs.android.contentpal.predicates.DelegatingPredicate;
import org.dmfs.android.contentpal.predicates.EqArg;

public final class IsDeleted extends DelegatingPredicate<CalendarContract.Events> {

    public IsDeleted() {
        this(true);
    }

    public IsDeleted(boolean deleted) {
        super(new EqArg<>("deleted", deleted ? "1" : "0"));
    }

}
