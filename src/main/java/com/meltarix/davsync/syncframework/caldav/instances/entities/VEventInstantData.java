/*
 * Turns the timing properties of a VEvent into rfc5545 values: the start, the duration, the
 * recurrence rule, and the exception and extra dates. Each date is rebuilt from its property's raw
 * components through DateTimeValue, with the zone looked up in the optional TimezoneInfo for that
 * property. duration() prefers DURATION and otherwise measures from dtStart() to the end returned
 * by getEndDateOrMaxDate, so DTSTART must be present.
 */
package com.meltarix.davsync.syncframework.caldav.instances.entities;

import biweekly.ICalVersion;
import biweekly.component.VEvent;
import biweekly.io.TimezoneAssignment;
import biweekly.io.TimezoneInfo;
import biweekly.io.WriteContext;
import biweekly.io.scribe.property.RecurrenceRuleScribe;
import biweekly.property.DateEnd;
import biweekly.property.ListProperty;
import biweekly.property.RecurrenceDates;
import biweekly.util.DateTimeComponents;
import biweekly.util.ICalDate;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.defaults.DateTimeValue;
import com.meltarix.davsync.syncframework.defaults.NullSafeMapped;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.Calendar;
import java.util.Date;

import org.dmfs.jems.iterable.decorators.Expanded;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.Duration;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;

public final class VEventInstantData implements InstantData {

	public final Optional<TimezoneInfo> timezoneInfo;
	public final VEvent event;

	public VEventInstantData(Optional<TimezoneInfo> timezoneInfo, VEvent event) {
		this.timezoneInfo = timezoneInfo;
		this.event = event;
	}

	@Override
	public DateTime dtStart() {
		return new DateTimeValue(new NullSafeMapped<>(info -> info.getTimezone(event.getDateStart()), timezoneInfo),
				event.getDateStart().getValue().getRawComponents()).value();
	}

	@Override
	public Duration duration() {
		Duration duration = new Backed<Duration>(
				new Mapped<>(biweeklyDuration -> Duration.parse(biweeklyDuration.toString()),
						new NullSafe<>(
								event.getDuration() == null ? null : event.getDuration().getValue())),
				() -> {
					// The end is resolved in its own timezone; the fallback end uses the DTSTART
					// timezone.
					DateEnd dateEnd = getEndDateOrMaxDate(event);
					long dtEndTimestamp = new DateTimeValue(new NullSafeMapped<>(info -> dateEnd == event.getDateEnd() ? info.getTimezone(dateEnd) : info.getTimezone(event.getDateStart()), timezoneInfo),
							getRawComponentsFrom(dateEnd.getValue())).value().getTimestamp();
					// The millisecond difference becomes whole seconds, e.g. an end 25 hours after
					// the start gives 90000.
					long diff = (int) ((dtEndTimestamp - dtStart().getTimestamp()) / 1000);
					// The seconds are split into days and seconds of day, so 90000 gives 1 day and
					// 3600 seconds; the sign is always positive.
					return new Duration(1, (int) (diff / 86400), (int) (diff % 86400));
				}).value();
		// For all-day starts a non-zero seconds part is dropped, so 1 day 3600 s becomes 1 day;
		// timed starts keep the duration as computed.
		if ((duration.getSecondsOfDay() == 0) != (event.getDateStart().getValue().hasTime())) {
			return duration;
		}
		else {
			return new Duration(duration.getSign(), duration.getDays(), 0);
		}
	}

	/**
	 * Gives date components whose time flag agrees with the ICalDate: the parsed raw components
	 * when they match, otherwise components rebuilt from the date itself.
	 */
	public static DateTimeComponents getRawComponentsFrom(ICalDate calDate) {
		DateTimeComponents rawComponents = calDate.getRawComponents();
		if (rawComponents != null && rawComponents.hasTime() == calDate.hasTime()) {
			return rawComponents;
		}
		else if (calDate.hasTime()) {
			return new DateTimeComponents(calDate);
		}
		else {
			// Date's deprecated getters count years from 1900 and months from 0, so 124 and 2
			// become 2024 and 3.
			return new DateTimeComponents(calDate.getYear() + 1900, calDate.getMonth() + 1, calDate.getDate());
		}
	}

	@Override
	public Optional<RecurrenceRule> rRule() {
		// The biweekly rule is written back to RRULE text with UTC as the default zone and parsed
		// leniently in RFC 2445 mode; an absent RRULE gives an absent result.
		return new Mapped<>(rule -> {
			try {
				return new RecurrenceRule(
						new RecurrenceRuleScribe().writeText(rule, new WriteContext(ICalVersion.V2_0, new TimezoneInfo(), new TimezoneAssignment(DateTime.UTC, "UTC"))),
						RecurrenceRule.RfcMode.RFC2445_LAX);
			}
			catch (InvalidRecurrenceRuleException e) {
				throw new IllegalArgumentException("Can't parse " + rule.getValue().toString(), e);
			}
		}, new NullSafe<>(event.getRecurrenceRule()));
	}

	@Override
	public Iterable<DateTime> exDates() {
		// Flattens the values of every EXDATE property; the zone of the first EXDATE property is
		// applied to all of them.
		return new org.dmfs.jems.iterable.decorators.Mapped<>(
				exDate -> new DateTimeValue(
						new NullSafeMapped<>(info -> info.getTimezone(event.getExceptionDates().get(0)), timezoneInfo),
						exDate.getRawComponents()).value(),
				new Expanded<>(ListProperty::getValues, event.getExceptionDates()));
	}

	@Override
	public Iterable<DateTime> rDates() {
		// Works like exDates() for RDATE, taking only each property's dates and the zone of the
		// first property.
		return new org.dmfs.jems.iterable.decorators.Mapped<>(
				rDate -> new DateTimeValue(
						new NullSafeMapped<>(info -> info.getTimezone(event.getRecurrenceDates().get(0)), timezoneInfo),
						rDate.getRawComponents()).value(),
				new Expanded<>(RecurrenceDates::getDates, event.getRecurrenceDates()));
	}

	@Override
	public Id<InstantData> id() {
		return ID;
	}

	/**
	 * Returns DTEND when it has raw components; otherwise the DTSTART date at 23:59:59 in the JVM
	 * default zone, keeping DTSTART's all-day flag; with neither, a date built from
	 * Long.MAX_VALUE.
	 */
	public DateEnd getEndDateOrMaxDate(VEvent event) {
		Date maxDate = new Date(Long.MAX_VALUE);
		ICalDate iCalDate = new ICalDate(new DateTimeComponents(maxDate), false);
		DateEnd dateEnd = new DateEnd(iCalDate);
		if (event != null) {
			if (event.getDateEnd() != null && event.getDateEnd().getValue() != null && event.getDateEnd().getValue().getRawComponents() != null) {
				return event.getDateEnd();
			}
			else if (event.getDateStart() != null && event.getDateStart().getValue() != null && event.getDateStart().getValue().getRawComponents() != null) {
				DateTimeComponents dateTimeComponents = event.getDateStart().getValue().getRawComponents();
				Calendar cal = Calendar.getInstance();
				// DateTimeComponents months are 1-based, Calendar months are 0-based
				cal.set(dateTimeComponents.getYear(), dateTimeComponents.getMonth() - 1, dateTimeComponents.getDate(), 23, 59, 59);
				dateEnd = new DateEnd(cal.getTime(), dateTimeComponents.hasTime());
			}
		}
		return dateEnd;
	}
}
