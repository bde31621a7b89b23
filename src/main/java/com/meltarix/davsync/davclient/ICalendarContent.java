/*
 * Wraps an iCalendar as streamable request content of media type text/calendar. The calendar is
 * held as a Single, so it can be supplied up front or computed on demand, and writeTo asks the
 * Single for its value on every call and lets biweekly serialize it straight into the given
 * stream.
 */
package com.meltarix.davsync.davclient;

import biweekly.ICalendar;

import java.io.IOException;
import java.io.OutputStream;

import org.dmfs.httpessentials.types.MediaType;
import org.dmfs.httpessentials.types.StructuredMediaType;
import org.dmfs.jems.single.Single;

public final class ICalendarContent implements StreamableContent {

    public static final MediaType MEDIA_TYPE = new StructuredMediaType("text", "calendar");

    public final Single<ICalendar> iCalendar;

    public ICalendarContent(final ICalendar iCalendar) {
        // Wrapping the fixed instance in a lambda lets both constructors share the same deferred
        // path through the Single.
        this(() -> iCalendar);
    }

    public ICalendarContent(final Single<ICalendar> iCalendarSingle) {
        iCalendar = iCalendarSingle;
    }

    @Override
    public MediaType contentType() {
        return MEDIA_TYPE;
    }

    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        // Serialization happens at write time, so a Single that builds the calendar does that work
        // once per writeTo call.
        iCalendar.value().write(outputStream);
    }
}
