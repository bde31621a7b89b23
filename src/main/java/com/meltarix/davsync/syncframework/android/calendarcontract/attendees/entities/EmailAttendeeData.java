/*
 * Describes an attendee known only by an email address and returns fixed values for every other
 * property. These values equal the fallbacks AndroidRowAttendeeData uses when a row's columns are
 * missing.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.model.Id;

public final class EmailAttendeeData implements AttendeeData
{
    public final String email;

    public EmailAttendeeData(String email)
    {
        this.email = email;
    }


    @Override
    public String email()
    {
        return email;
    }


    @Override
    public String name()
    {
        return "";
    }


    @Override
    public Role role()
    {
        return Role.ATTENDEE;
    }


    @Override
    public Participation participation()
    {
        return Participation.REQUIRED;
    }


    @Override
    public Status status()
    {
        return Status.NEEDS_ACTION;
    }


    @Override
    public AttendeeType attendeeType()
    {
        return AttendeeType.INDIVIDUAL;
    }


    /**
     * The id is derived through TYPE.idOf, the same way as for row-backed attendees.
     */
    @Override
    public Id<AttendeeData> id()
    {
        return TYPE.idOf(this);
    }
}
