/*
 * Presents one CalendarContract attendee row as AttendeeData, reading the needed column through
 * the snapshot on each call. Missing columns fall back to fixed values: "" for email and name,
 * ATTENDEE, REQUIRED, NEEDS_ACTION and INDIVIDUAL. Numeric codes are parsed with Integer.parseInt
 * and mapped through a Switch with a Default, so an unknown code gets the same result as a missing
 * column. The attendees editor wraps existing rows in this class to get the id it matches against
 * removed attendees.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees.entities;

import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.single.combined.Backed;

public final class AndroidRowAttendeeData implements AttendeeData
{
    public final RowSnapshot<CalendarContract.Attendees> attendeesRowSnapshot;

    public AndroidRowAttendeeData(RowSnapshot<CalendarContract.Attendees> attendeesRowSnapshot)
    {
        this.attendeesRowSnapshot = attendeesRowSnapshot;
    }


    /**
     * The "" fallback is the same sort key the editor uses for a row without an email, so both
     * views of a row agree on its email.
     */
    @Override
    public String email()
    {
        return new Backed<>(
                attendeesRowSnapshot.values().data(CalendarContract.Attendees.ATTENDEE_EMAIL, value -> value),
                "").value();
    }


    @Override
    public String name()
    {
        return new Backed<>(
                attendeesRowSnapshot.values().data(CalendarContract.Attendees.ATTENDEE_NAME, value -> value),
                "").value();
    }


    /**
     * Only RELATIONSHIP_ORGANIZER yields ORGANIZER; speaker, performer, none, any other code and a
     * missing column all give ATTENDEE.
     */
    @Override
    public Role role()
    {
        return new Backed<>(
                new Mapped<>(
                        new Switch<>(
                                new Case<>(CalendarContract.Attendees.RELATIONSHIP_ATTENDEE, Role.ATTENDEE),
                                new Case<>(CalendarContract.Attendees.RELATIONSHIP_ORGANIZER, Role.ORGANIZER),
                                new Case<>(CalendarContract.Attendees.RELATIONSHIP_SPEAKER, Role.ATTENDEE),
                                new Case<>(CalendarContract.Attendees.RELATIONSHIP_PERFORMER, Role.ATTENDEE),
                                new Case<>(CalendarContract.Attendees.RELATIONSHIP_NONE, Role.ATTENDEE),
                                new Default<>(Role.ATTENDEE)),
                        attendeesRowSnapshot.values().data(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP, Integer::parseInt)),
                Role.ATTENDEE).value();
    }


    /**
     * Reads ATTENDEE_TYPE, the same column as attendeeType(). Example: a TYPE_RESOURCE row matches
     * no case here, so it reads as REQUIRED participation while attendeeType() returns RESOURCE.
     */
    @Override
    public Participation participation()
    {
        return new Backed<>(
                new Mapped<>(
                        new Switch<>(
                                new Case<>(CalendarContract.Attendees.TYPE_NONE, Participation.NONE),
                                new Case<>(CalendarContract.Attendees.TYPE_REQUIRED, Participation.REQUIRED),
                                new Case<>(CalendarContract.Attendees.TYPE_OPTIONAL, Participation.OPTIONAL),
                                new Default<>(Participation.REQUIRED)),
                        attendeesRowSnapshot.values().data(CalendarContract.Attendees.ATTENDEE_TYPE, Integer::parseInt)),
                Participation.REQUIRED).value();
    }


    /**
     * NONE and INVITED both map to NEEDS_ACTION, so the two codes cannot be told apart once read.
     */
    @Override
    public Status status()
    {
        return new Backed<>(
                new Mapped<>(
                        new Switch<>(
                                new Case<>(CalendarContract.Attendees.ATTENDEE_STATUS_NONE, Status.NEEDS_ACTION),
                                new Case<>(CalendarContract.Attendees.ATTENDEE_STATUS_INVITED, Status.NEEDS_ACTION),
                                new Case<>(CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED, Status.ACCEPTED),
                                new Case<>(CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED, Status.DECLINED),
                                new Case<>(CalendarContract.Attendees.ATTENDEE_STATUS_TENTATIVE, Status.TENTATIVE),
                                new Default<>(Status.NEEDS_ACTION)),
                        attendeesRowSnapshot.values().data(CalendarContract.Attendees.ATTENDEE_STATUS, Integer::parseInt)),
                Status.NEEDS_ACTION).value();
    }


    /**
     * Any code other than TYPE_RESOURCE, including TYPE_REQUIRED and TYPE_OPTIONAL, gives
     * INDIVIDUAL.
     */
    @Override
    public AttendeeType attendeeType()
    {
        return new Backed<>(
                new Mapped<>(
                        new Switch<>(
                                new Case<>(CalendarContract.Attendees.TYPE_RESOURCE, AttendeeType.RESOURCE),
                                new Default<>(AttendeeType.INDIVIDUAL)),
                        attendeesRowSnapshot.values().data(CalendarContract.Attendees.ATTENDEE_TYPE, Integer::parseInt)),
                AttendeeType.INDIVIDUAL).value();
    }


    /**
     * The editor compares this id with its set of removed ids, so which rows get deleted depends
     * on what TYPE.idOf takes from this row's values.
     */
    @Override
    public Id<AttendeeData> id()
    {
        return TYPE.idOf(this);
    }

}
