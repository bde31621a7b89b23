/*
 * Rewrites the timing of a VEvent from InstantData: start, a duration in place of an end, the
 * recurrence rule, and the exception and recurrence date lists. Each date goes through
 * DateTimeICalDate for its value, and the timezone that DatetimeTimezoneAssignment derives from
 * the start is recorded in the calendar's timezone info against each property object through
 * assignTimeZone. Earlier timing values are overwritten or cleared first, so repeated calls do not
 * pile up dates.
 */
package com.meltarix.davsync.syncframework.caldav.instances.procedures;

import biweekly.property.DateEnd;
import biweekly.ICalVersion;
import biweekly.ICalendar;
import biweekly.component.VEvent;
import biweekly.io.ParseContext;
import biweekly.io.TimezoneAssignment;
import biweekly.io.scribe.property.ICalPropertyScribe;
import biweekly.io.scribe.property.RecurrenceRuleScribe;
import biweekly.parameter.ICalParameters;
import biweekly.property.DateStart;
import biweekly.property.ExceptionDates;
import biweekly.property.ICalProperty;
import biweekly.property.RecurrenceDates;
import biweekly.property.RecurrenceRule;
import biweekly.util.Duration;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.defaults.DateTimeICalDate;
import com.meltarix.davsync.syncframework.defaults.DatetimeTimezoneAssignment;

import org.dmfs.jems.procedure.BiProcedure;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.procedure.composite.ForEach;
import org.dmfs.jems.single.elementary.Frozen;

/**
 * A procedure that adds some InstantData into an ICalendar that represents an instance.
 */
public final class PutInstantData implements BiProcedure<ICalendar, VEvent>
{
    public final InstantData instantData;


    public PutInstantData(InstantData instantData)
    {
        this.instantData = instantData;
    }


    @Override
    public void process(ICalendar iCal, VEvent vEvent)
    {
        vEvent.setDateStart(new DateStart(
                new DateTimeICalDate(instantData.dtStart()).value()));
        // DTEND is cleared so the event never carries both an end and a duration; its length comes
        // only from the duration set next, which is passed through its string form so biweekly
        // parses it into its own Duration type.
        vEvent.setDateEnd((DateEnd) null);
        vEvent.setDuration(Duration.parse(instantData.duration().toString()));

        // Derived from the start time and reused for exception and recurrence dates below, so all
        // of them share the start's timezone; ForEach records only the assignments this yields,
        // and if it yields none no timezone entry is made.
        DatetimeTimezoneAssignment timezoneAssignment = new DatetimeTimezoneAssignment(instantData.dtStart());
        new ForEach<>(timezoneAssignment).process(assignTimeZone(iCal, vEvent.getDateStart()));

        // Stays null when InstantData has no rule, so the setter below takes null in place of any
        // rule the event already had.
        RecurrenceRule recurrenceRule = null;
        if (instantData.rRule().isPresent())
        {
            recurrenceRule = new Frozen<>(() ->
            {
                // The rule text is parsed the way an RRULE value would be read from an iCalendar
                // 2.0 file, with no data type and empty parameters.
                ICalPropertyScribe<RecurrenceRule> scribe = new RecurrenceRuleScribe();
                ParseContext parseContext = new ParseContext();
                parseContext.setVersion(ICalVersion.V2_0);
                return scribe.parseText(instantData.rRule().value().toString(), null,
                        new ICalParameters(), parseContext);
            }).value();
        }
        vEvent.setRecurrenceRule(recurrenceRule);

        // Existing EXDATE and RDATE lists are cleared first, so the event ends up with exactly the
        // dates in instantData, even when there are none; a new property is added only when at
        // least one date exists, so no empty EXDATE or RDATE is written.
        vEvent.getExceptionDates().clear();
        if (instantData.exDates().iterator().hasNext())
        {
            ExceptionDates exDates = new ExceptionDates();
            new ForEach<>(instantData.exDates()).process(
                    next -> exDates.getValues().add(new DateTimeICalDate(next).value()));
            vEvent.addExceptionDates(exDates);
            new ForEach<>(timezoneAssignment).process(assignTimeZone(iCal, exDates));
        }
        vEvent.getRecurrenceDates().clear();
        if (instantData.rDates().iterator().hasNext())
        {
            RecurrenceDates rDates = new RecurrenceDates();
            new ForEach<>(instantData.rDates()).process(
                    next -> rDates.getDates().add(new DateTimeICalDate(next).value()));
            vEvent.addRecurrenceDates(rDates);
            new ForEach<>(timezoneAssignment).process(
                    assignTimeZone(iCal, rDates));
        }
    }


    /**
     * Returns a procedure that maps the given property to a timezone in the calendar's timezone
     * info; that mapping lives in the ICalendar, not in the property, which is why the calendar is
     * passed alongside the property.
     */
    public static Procedure<? super TimezoneAssignment> assignTimeZone(
            ICalendar iCal,
            ICalProperty prop)
    {
        return timezoneAssignment -> iCal.getTimezoneInfo().setTimezone(prop, timezoneAssignment);
    }
}
