/*
 * Derives an optional biweekly TimezoneAssignment from a DateTime. Floating values and UTC values
 * give an absent optional. Any other zone gives an assignment built from that TimeZone and its ID.
 */
package com.meltarix.davsync.syncframework.defaults;

import biweekly.io.TimezoneAssignment;

import org.dmfs.jems.optional.adapters.Conditional;
import org.dmfs.jems.optional.decorators.DelegatingOptional;
import org.dmfs.jems.optional.decorators.Frozen;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.predicate.composite.Having;
import org.dmfs.jems.predicate.composite.Not;
import org.dmfs.jems.predicate.elementary.Equals;
import org.dmfs.rfc5545.DateTime;

public final class DatetimeTimezoneAssignment extends DelegatingOptional<TimezoneAssignment> {

    public DatetimeTimezoneAssignment(DateTime dateTime) {
        // Conditional only lets non-floating values through and Sieved then drops UTC, so a
        // DateTime in Europe/Berlin maps to an assignment with ID "Europe/Berlin". Frozen keeps
        // the result after the first evaluation.
        super(
                new Frozen<>(
                        new Mapped<>(
                                t -> new TimezoneAssignment(t.getTimeZone(), t.getTimeZone().getID()),
                                new Sieved<>(
                                        new Not<>(new Having<>(DateTime::getTimeZone, new Equals<>(DateTime.UTC))),
                                        new Conditional<DateTime>(new Not<>(DateTime::isFloating), () -> dateTime)
                                )
                        )
                )
        );
    }

}
