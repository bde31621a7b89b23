/*
 * Translates one AttendeeData into the column values of an Android calendar attendee row: e-mail,
 * name, type, relationship and status. The attendee's enum values are turned into the integer
 * constants of CalendarContract.Attendees by Switch tables of Case entries, and the five resulting
 * row data are combined by Composite, which the class delegates to. All accessors of the given
 * data are read once, while the constructor runs.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.attendees.rowdata;

import org.dmfs.jems.pair.Pair;
import android.provider.CalendarContract;

import com.meltarix.davsync.syncframework.android.calendarcontract.instances.rowdata.IntegerRowData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AttendeeData;
import com.meltarix.davsync.syncframework.defaults.Case;
import com.meltarix.davsync.syncframework.defaults.Switch;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.rowdata.CharSequenceRowData;
import org.dmfs.android.contentpal.rowdata.Composite;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.pair.elementary.ValuePair;
import org.dmfs.jems.predicate.composite.LeftWith;
import org.dmfs.jems.predicate.composite.RightWith;
import org.dmfs.jems.predicate.elementary.Equals;

/**
 * The event id column is not among the five columns written here.
 */
public final class AttendeeRowData extends DelegatingRowData<CalendarContract.Attendees>
{
    public AttendeeRowData(AttendeeData data)
    {
        super(new Composite<>(rowData(data)));
    }

    /**
     * Builds the five entries in column order; each Switch is evaluated immediately through
     * value(...), so the integers are fixed when the array is built.
     */
    private static RowData[] rowData(AttendeeData data)
    {
        // The type is chosen from a pair of participation (left) and attendee type (right): the
        // resource case tests only the right side and the other cases only the left. For example,
        // participation OPTIONAL with type RESOURCE satisfies both the resource case and the
        // optional case, and the resource case is listed first. Status NEEDS_ACTION is stored as
        // ATTENDEE_STATUS_INVITED, while the roles and the other statuses map to the constant of
        // the same name.
        return new RowData[]{
                new CharSequenceRowData<>(CalendarContract.Attendees.ATTENDEE_EMAIL, data.email()),
                new CharSequenceRowData<>(CalendarContract.Attendees.ATTENDEE_NAME, data.name()),
                new IntegerRowData<>(CalendarContract.Attendees.ATTENDEE_TYPE,
                        new Switch<Pair<AttendeeData.Participation, AttendeeData.AttendeeType>, Integer>(
                                new Case<>(new RightWith<>(new Equals<>(AttendeeData.AttendeeType.RESOURCE)),
                                        CalendarContract.Attendees.TYPE_RESOURCE),
                                new Case<>(new LeftWith<>(new Equals<>(AttendeeData.Participation.REQUIRED)),
                                        CalendarContract.Attendees.TYPE_REQUIRED),
                                new Case<>(new LeftWith<>(new Equals<>(AttendeeData.Participation.OPTIONAL)),
                                        CalendarContract.Attendees.TYPE_OPTIONAL),
                                new Case<>(new LeftWith<>(new Equals<>(AttendeeData.Participation.NONE)),
                                        CalendarContract.Attendees.TYPE_NONE)
                        )
                                .value(new ValuePair<>(data.participation(), data.attendeeType()))
                ),
                new IntegerRowData<>(CalendarContract.Attendees.ATTENDEE_RELATIONSHIP,
                        new Switch<>(
                                new Case<>(AttendeeData.Role.ATTENDEE,
                                        CalendarContract.Attendees.RELATIONSHIP_ATTENDEE
                                ),
                                new Case<>(AttendeeData.Role.ORGANIZER,
                                        CalendarContract.Attendees.RELATIONSHIP_ORGANIZER
                                ),
                                new Case<>(AttendeeData.Role.PERFORMER,
                                        CalendarContract.Attendees.RELATIONSHIP_PERFORMER
                                )
                        )
                                .value(data.role())
                ),
                new IntegerRowData<>(CalendarContract.Attendees.ATTENDEE_STATUS,
                        new Switch<>(
                                new Case<>(AttendeeData.Status.NEEDS_ACTION,
                                        CalendarContract.Attendees.ATTENDEE_STATUS_INVITED),
                                new Case<>(AttendeeData.Status.ACCEPTED,
                                        CalendarContract.Attendees.ATTENDEE_STATUS_ACCEPTED),
                                new Case<>(AttendeeData.Status.DECLINED,
                                        CalendarContract.Attendees.ATTENDEE_STATUS_DECLINED),
                                new Case<>(AttendeeData.Status.TENTATIVE,
                                        CalendarContract.Attendees.ATTENDEE_STATUS_TENTATIVE)
                        )
                                .value(data.status())
                )
        };
    }
}
