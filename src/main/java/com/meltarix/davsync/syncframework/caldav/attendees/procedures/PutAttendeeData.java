/*
 * Inserts or updates one attendee of a VEvent from an AttendeeData, matching by email address. If
 * no existing attendee has an equal email, a new one is built from the data's name and email and
 * added to the event first. After that, a fixed sequence of setters overwrites the common name,
 * user type, participation level, participation status, role and RSVP flag. Each enum is converted
 * through its own getter.
 */
package com.meltarix.davsync.syncframework.caldav.attendees.procedures;

import biweekly.component.VEvent;
import biweekly.parameter.CalendarUserType;
import biweekly.parameter.ParticipationLevel;
import biweekly.parameter.ParticipationStatus;
import biweekly.parameter.Role;
import biweekly.property.Attendee;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Default;
import com.meltarix.davsync.syncframework.defaults.Processed;
import com.meltarix.davsync.syncframework.defaults.Switch;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.predicate.composite.Having;
import org.dmfs.jems.predicate.elementary.Equals;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.Composite;
import org.dmfs.jems.single.combined.Backed;

public final class PutAttendeeData implements Procedure<VEvent>
{
    /**
     * Read again by every getter and setter lambda, so each value reflects the data at the moment
     * process runs.
     */
    public final AttendeeData attendeeData;


    public PutAttendeeData(AttendeeData attendeeData)
    {
        this.attendeeData = attendeeData;
    }


    /**
     * The fallback lambda inside Backed only runs when the sieve finds no match, so an event never
     * gets a second attendee with the same email. When several attendees share the email, only the
     * first one is updated.
     */
    @Override
    public void process(VEvent vEvent)
    {
        // find existing user with the same email address or add a new one
        Attendee attendee =
                new Backed<>(
                        new First<>( // the first attendee of the following stream...
                                new Sieved<>( // ...of attendees sieved by...
                                        new Having<>(Attendee::getEmail, new Equals<>(attendeeData.email())), // ...the attendee's email...
                                        vEvent.getAttendees())), // ...of the event's attendees
                        () -> new Processed<Attendee>(vEvent::addAttendee).value(new Attendee(attendeeData.name(), attendeeData.email()))).value();
        // Runs on the matched or newly added attendee; the lambdas below are named vEvent but each
        // receives that Attendee.
        createComposite().process(attendee);
    }


    public Composite<Attendee> createComposite()
    {
        // An empty name clears the common name instead of storing "". Any attendee type other than
        // INDIVIDUAL is written as RESOURCE.
        return new Composite<>(
                (Procedure<Attendee>) vEvent -> vEvent.setCommonName(attendeeData.name().isEmpty() ? null : attendeeData.name()),
                (Procedure<Attendee>) vEvent -> vEvent.setCalendarUserType(
                        attendeeData.attendeeType() == AttendeeData.AttendeeType.INDIVIDUAL ? CalendarUserType.INDIVIDUAL : CalendarUserType.RESOURCE),
                (Procedure<Attendee>) vEvent -> vEvent.setParticipationLevel(getParticipationLevel()),
                (Procedure<Attendee>) vEvent -> vEvent.setParticipationStatus(getParticipationStatus()),
                (Procedure<Attendee>) vEvent -> vEvent.setRole(getRole()),
                (Procedure<Attendee>) vEvent -> vEvent.setRsvp(getRsvp(vEvent)));
    }

    /**
     * Inverse of AttendeeAttendeeData.participation. NONE becomes FYI, OPTIONAL stays OPTIONAL,
     * and REQUIRED or any other value becomes REQUIRED.
     */
    public ParticipationLevel getParticipationLevel()
    {
        return new Switch<>(
                new Case<>(AttendeeData.Participation.NONE, ParticipationLevel.FYI),
                new Case<>(AttendeeData.Participation.OPTIONAL, ParticipationLevel.OPTIONAL),
                new Default<>(ParticipationLevel.REQUIRED)
        ).value(attendeeData.participation());
    }

    /**
     * NEEDS_ACTION has no case of its own; it and any unmatched status fall through to the
     * NEEDS_ACTION default.
     */
    public ParticipationStatus getParticipationStatus()
    {
        return new Switch<>(
                new Case<>(AttendeeData.Status.ACCEPTED, ParticipationStatus.ACCEPTED),
                new Case<>(AttendeeData.Status.DECLINED, ParticipationStatus.DECLINED),
                new Case<>(AttendeeData.Status.TENTATIVE, ParticipationStatus.TENTATIVE),
                new Default<>(ParticipationStatus.NEEDS_ACTION)
        ).value(attendeeData.status());
    }

    /**
     * Every branch, including ORGANIZER, PERFORMER and the default, yields Role.ATTENDEE, so the
     * written role never depends on the input.
     */
    public Role getRole()
    {
        return new Switch<>(
                new Case<>(AttendeeData.Role.ORGANIZER, Role.ATTENDEE),
                new Case<>(AttendeeData.Role.PERFORMER, Role.ATTENDEE),
                new Default<>(Role.ATTENDEE)
        ).value(attendeeData.role());
    }


    /**
     * Worked example: an attendee with no RSVP set, status NEEDS_ACTION and participation REQUIRED
     * gives true. The same attendee with participation NONE gives false.
     */
    public boolean getRsvp(Attendee attendee)
    {
        // only request an rsvp if none is set yet
        return attendee.getRsvp() == null &&
                attendeeData.status() == AttendeeData.Status.NEEDS_ACTION &&
                attendeeData.participation() != AttendeeData.Participation.NONE;
    }

}
