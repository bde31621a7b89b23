/*
 * Wraps a biweekly Attendee as an AttendeeData, translating its email, common name, role,
 * participation level, participation status and user type into the contract's enums on every call.
 * Nothing is cached: each accessor reads the wrapped Attendee afresh, so later changes to it show
 * up in later calls. The id comes from the contract's TYPE, and RemoveAttendeeData compares it to
 * pick attendees to delete.
 */
package com.meltarix.davsync.syncframework.caldav.attendees.entities;

import biweekly.parameter.CalendarUserType;
import biweekly.parameter.ParticipationLevel;
import biweekly.parameter.ParticipationStatus;
import biweekly.property.Attendee;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.Switch;
import com.meltarix.davsync.syncframework.model.Id;

import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;

/**
 * An {@link AttendeeData} that is backed by an {@link Attendee}.
 */
public final class AttendeeAttendeeData implements AttendeeData
{
    /**
     * Held by reference and read on every accessor call, so this object reflects the Attendee's
     * current state.
     */
    public final Attendee attendee;


    /**
     * There is no null check, so a null attendee only fails with a NullPointerException on the
     * first accessor call.
     */
    public AttendeeAttendeeData(Attendee attendee)
    {
        this.attendee = attendee;
    }


    /**
     * A missing email becomes "" rather than null, so callers can compare or check isEmpty without
     * a null guard.
     */
    @Override
    public String email()
    {
        return new Backed<>(new NullSafe<>(attendee.getEmail()), "").value();
    }


    /**
     * A missing common name yields "", which PutAttendeeData turns back into a null common name
     * when writing.
     */
    @Override
    public String name()
    {
        return new Backed<>(new NullSafe<>(attendee.getCommonName()), "").value();
    }


    /**
     * Several iCalendar roles collapse into two: CHAIR, OWNER and ORGANIZER all read as ORGANIZER,
     * and DELEGATE reads as ATTENDEE. The original role therefore can't be recovered from the
     * result.
     */
    @Override
    public Role role()
    {
        return new Switch<>(
                new Case<>(biweekly.parameter.Role.ATTENDEE, Role.ATTENDEE),
                new Case<>(biweekly.parameter.Role.ORGANIZER, Role.ORGANIZER),
                new Case<>(biweekly.parameter.Role.CHAIR, Role.ORGANIZER),
                new Case<>(biweekly.parameter.Role.OWNER, Role.ORGANIZER),
                new Case<>(biweekly.parameter.Role.DELEGATE, Role.ATTENDEE),
                // fallback for missing or unknown roles
                new Default<>(Role.ATTENDEE))
                .value(attendee.getRole());
    }


    /**
     * FYI maps to NONE. PutAttendeeData.getParticipationLevel maps NONE back to FYI, so these
     * three levels survive a read and a write.
     */
    @Override
    public Participation participation()
    {
        return new Switch<>(
                new Case<>(ParticipationLevel.REQUIRED, Participation.REQUIRED),
                new Case<>(ParticipationLevel.OPTIONAL, Participation.OPTIONAL),
                new Case<>(ParticipationLevel.FYI, Participation.NONE),
                // fallback for missing or unknown participation levels
                new Default<>(Participation.REQUIRED))
                .value(attendee.getParticipationLevel());
    }


    @Override
    public Status status()
    {
        return new Switch<>(
                new Case<>(ParticipationStatus.ACCEPTED, Status.ACCEPTED),
                new Case<>(ParticipationStatus.DECLINED, Status.DECLINED),
                new Case<>(ParticipationStatus.TENTATIVE, Status.TENTATIVE),
                new Case<>(ParticipationStatus.NEEDS_ACTION, Status.NEEDS_ACTION),
                // fallback for missing or unknown participation states
                new Default<>(Status.NEEDS_ACTION))
                .value(attendee.getParticipationStatus());
    }


    /**
     * Only INDIVIDUAL and RESOURCE have their own case. Any other calendar user type, such as a
     * group or room, takes the default and reads as INDIVIDUAL.
     */
    @Override
    public AttendeeType attendeeType()
    {
        return new Switch<>(
                new Case<>(CalendarUserType.INDIVIDUAL, AttendeeType.INDIVIDUAL),
                new Case<>(CalendarUserType.RESOURCE, AttendeeType.RESOURCE),
                // fallback for missing or unknown user types
                new Default<>(AttendeeType.INDIVIDUAL))
                .value(attendee.getCalendarUserType());
    }


    /**
     * Delegates to the contract's TYPE constant, so equal ids depend only on what TYPE derives
     * from this data.
     */
    @Override
    public Id<AttendeeData> id()
    {
        return TYPE.idOf(this);
    }
}
