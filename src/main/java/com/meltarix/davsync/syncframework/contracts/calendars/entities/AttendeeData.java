package com.meltarix.davsync.syncframework.contracts.calendars.entities;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

import java.util.Locale;


/**
 * An attendee of an instance, identified by the email address.
 */
public interface AttendeeData extends Entity<AttendeeData>
{
    Type<AttendeeData> TYPE = new Type<AttendeeData>()
    {
        // Locale.ENGLISH makes the lower-casing the same on every device; under a Turkish locale,
        // "I" would lower to a dotless i.
        @Override
        public Id<AttendeeData> idOf(AttendeeData attendee)
        {
            // Email addresses are compared case-insensitively.
            return new StringId<>(this, attendee.email() == null ? null : attendee.email().toLowerCase(Locale.ENGLISH));
        }


        @Override
        public boolean valuesEqual(AttendeeData a, AttendeeData b)
        {
            // TextUtils.equals counts two null names as equal, and the enums compare by identity.
            return TextUtils.equals(a.name(), b.name()) && a.role() == b.role() && a.participation() == b.participation()
                    && a.status() == b.status() && a.attendeeType() == b.attendeeType();
        }


        @Override
        public String toString()
        {
            return "AttendeeData:";
        }
    };


    enum Role
    {
        ATTENDEE, ORGANIZER, PERFORMER
    }

    enum Participation
    {
        REQUIRED, OPTIONAL, NONE
    }

    enum Status
    {
        NEEDS_ACTION, ACCEPTED, DECLINED, TENTATIVE
    }

    enum AttendeeType
    {
        INDIVIDUAL, RESOURCE
    }

    String email();

    String name();

    Role role();

    Participation participation();

    Status status();

    AttendeeType attendeeType();
}
