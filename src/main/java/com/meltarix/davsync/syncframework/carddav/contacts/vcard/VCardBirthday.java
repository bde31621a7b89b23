/*
 * Reads a vCard BDAY property into two optional sources when the object is built: the partial date
 * and a full date converted to a DateTime. Year, month and day come from the partial date first
 * and fall back to the full date. Both are captured at construction, so later edits to the
 * property are not seen.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Birthday;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.util.PartialDate;

import java.util.TimeZone;

import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.FirstPresent;
import org.dmfs.jems.optional.decorators.MapCollapsed;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.rfc5545.DateTime;

/**
 * A simple {@link Birthday} implementation that holds a reference to the corresponding {@link ezvcard.property.Birthday} v-card object.
 *
 *
 */
public final class VCardBirthday implements Birthday {

    public final Optional<PartialDate> partialDate;
    public final Optional<DateTime> fullDate;


    /**
     * Create a new {@link VCardBirthday} instance.
     *
     * @param vBirthday
     *         The {@link ezvcard.property.Birthday} v-card property to represent.
     */
    public VCardBirthday(ezvcard.property.Birthday vBirthday) {
        super();
        this.partialDate = new NullSafe<>(vBirthday.getPartialDate());
        // The full date becomes the start of its day in the default time zone. An Instant is first
        // placed in that zone because LocalDate.from cannot read a date from an Instant alone.
        this.fullDate = new Mapped<>(date -> new DateTime(TimeZone.getDefault(), java.time.LocalDate.from(date instanceof java.time.Instant ? ((java.time.Instant) date).atZone(TimeZone.getDefault().toZoneId()) : date).atStartOfDay(TimeZone.getDefault().toZoneId()).toInstant().toEpochMilli()), new NullSafe<>(vBirthday.getDate()));
    }


    @Override
    public Id<Birthday> id() {
        return Birthday.TYPE.idOf(this);
    }


    @Override
    public Optional<Integer> year() {
        // A partial date may lack a year, and NullSafe turns that null into absence so the full
        // date's year is used instead.
        return new FirstPresent<>(
                new MapCollapsed<>(date -> new NullSafe<>(date.getYear()), partialDate),
                new Mapped<>(DateTime::getYear, fullDate)
        );
    }


    @Override
    public int month() {
        // The full date's month is zero-based here, hence the +1. Because value() is called, month
        // and day need one of the two sources to hold the field.
        return new FirstPresent<>(
                new MapCollapsed<>(date -> new NullSafe<>(date.getMonth()), partialDate),
                new Mapped<>(time -> time.getMonth() + 1, fullDate)
        ).value();
    }


    @Override
    public int day() {
        return new FirstPresent<>(
                new MapCollapsed<>(date -> new NullSafe<>(date.getDate()), partialDate),
                new Mapped<>(DateTime::getDayOfMonth, fullDate)
        ).value();
    }
}
