/*
 * Reads the START_DATE of a birthday event row and splits it into year, month and day with
 * BDAY_PATTERN. A single Matcher is created on first use and shared by all three getters. Each
 * getter runs matches() before reading its group, because group() is only valid after a successful
 * match.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.entities;

import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import com.meltarix.davsync.syncframework.contracts.contacts.Birthday;
import com.meltarix.davsync.syncframework.model.Id;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dmfs.android.contentpal.RowDataSnapshot;
import org.dmfs.jems.optional.Optional;
import org.dmfs.jems.optional.adapters.Conditional;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.decorators.Sieved;
import org.dmfs.jems.predicate.composite.Not;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.elementary.Frozen;

/**
 * A {@link Birthday} as it is stored in an Android contacts {@link ContactsContract.Data} row.
 *
 */
public final class AndroidBirthday implements Birthday
{
    /**
     * Frozen builds the Matcher on its first value() and reuses it afterwards, so START_DATE is
     * read once. An absent START_DATE makes that first read fail.
     */
    public final Single<Matcher> matcher;
    /**
     * The year is four digits or a single dash. "1990-05-17" gives groups "1990", "05" and "17",
     * while "--05-17" gives "-", "05" and "17". Because matches() needs the whole string, a date
     * followed by a time does not match.
     */
    public final static Pattern BDAY_PATTERN = Pattern.compile("(-|\\d\\d\\d\\d)-(\\d\\d)-(\\d\\d)");


    public AndroidBirthday(RowDataSnapshot<ContactsContract.Data> data)
    {
        matcher = new Frozen<>(() -> BDAY_PATTERN.matcher(data.data(CommonDataKinds.Event.START_DATE, s -> s).value()));
    }


    @Override
    public Id<Birthday> id()
    {
        return Birthday.TYPE.idOf(this);
    }


    /**
     * Absent both for a "-" year and for a date that fails the pattern. "1990-05-17" yields 1990.
     */
    @Override
    public Optional<Integer> year()
    {
        // a year of "-" means the birthday has no year
        return new Mapped<>(
                Integer::parseInt,
                new Sieved<>(
                        new Not<>("-"::equals),
                        new Mapped<>(matcher -> matcher.group(1), new Conditional<>(Matcher::matches, matcher))
                )
        );
    }


    @Override
    public int month()
    {
        // Calling value() on the mapped optional throws when the date does not match, so month has
        // no fallback. "1990-05-17" gives 5, since parseInt drops the leading zero.
        return new Mapped<>(Integer::parseInt, new Mapped<>(matcher -> matcher.group(2), new Conditional<>(Matcher::matches, matcher))).value();
    }


    @Override
    public int day()
    {
        // Works like month but reads group 3. matches() runs again on the shared matcher, which
        // resets it before the group is read.
        return new Mapped<>(Integer::parseInt, new Mapped<>(matcher -> matcher.group(3), new Conditional<>(Matcher::matches, matcher))).value();
    }
}
