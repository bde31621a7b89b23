/*
 * Exposes a calendar collection's WebDAV response as a calendar entity. Name, colour and write
 * access are read from the response's properties on each call, and id() always returns the fixed
 * CalendarEntity.ID.
 */
package com.meltarix.davsync.syncframework.caldav.calendars.entities;

import com.meltarix.davsync.davclient.DavProperties;
import com.meltarix.davsync.davclient.model.webdav.Response;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarEntity;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.httpessentials.HttpStatus;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.xmlobjects.QualifiedName;

/**
 * A {@link com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarEntity} backed by a {@link Response}.
 *
 */
public final class CalDavResponseCalendarEntity implements CalendarEntity
{

    public final Response calendarResponse;


    public CalDavResponseCalendarEntity(Response calendarResponse)
    {
        this.calendarResponse = calendarResponse;
    }


    @Override
    public Id<CalendarEntity> id()
    {
        return CalendarEntity.ID;
    }


    @Override
    public String name()
    {
        // Returns whatever DISPLAY_NAME value the response holds, with no status check, unlike
        // color().
        return calendarResponse.propertyValue(DavProperties.DISPLAY_NAME);
    }


    @Override
    public Optional<Integer> color()
    {
        // The colour is present only when the server reported status OK for CALENDAR_COLOR;
        // otherwise the Optional is absent instead of holding a missing value.
        return new Mapped<>(
                response -> response.propertyValue(DavProperties.CALENDAR_COLOR),
                new org.dmfs.jems.optional.adapters.Conditional<>(
                        resp -> resp.propertyStatus(DavProperties.CALENDAR_COLOR).equals(HttpStatus.OK),
                        calendarResponse));
    }




    @Override
    public boolean writable()
    {
        // True only when the current user's privilege set contains the DAV: write privilege; a set
        // listing only read yields false.
        return calendarResponse.propertyValue(DavProperties.CURRENT_USER_PRIVILEGE_SET).contains(QualifiedName.get("DAV:", "write"));
    }
}
