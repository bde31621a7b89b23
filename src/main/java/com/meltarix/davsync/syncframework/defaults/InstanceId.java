/*
 * Identifies a calendar instance by a string of the form "<uid>@<suffix>". The suffix is "master"
 * for the master event, or otherwise a value taken from the recurrence id or from the row's
 * original instance time. The constructors build this string from a plain uid, a biweekly VEvent
 * or an Events row, and all of them end in the Single constructor, which wraps the string in a
 * StringId. The hash, equality and toString all go through that StringId.
 */
package com.meltarix.davsync.syncframework.defaults;

import android.provider.CalendarContract;

import biweekly.component.VEvent;

import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.model.HashId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;
import com.meltarix.davsync.syncservice.utils.MappedSingle;

import org.dmfs.android.contentpal.RowSnapshot;
import org.dmfs.jems.optional.decorators.Mapped;
import org.dmfs.jems.optional.elementary.NullSafe;
import org.dmfs.jems.single.Single;
import org.dmfs.jems.single.combined.Backed;

public final class InstanceId implements Id<Instance> {

    public final Id<Instance> delegate;

    public InstanceId(final String uid) {
        // A plain uid always names the master, so "abc" gives "abc@master".
        this(() ->  uid + "@master");
    }

    public InstanceId(VEvent event) {
        // A recurrence id contributes its time in milliseconds, so a recurrence at 1000 ms gives
        // "abc@1000". An event without a recurrence id gets "master".
        this(new MappedSingle<>(
                eventId -> event.getUid().getValue() + "@" + eventId,
                new Backed<>(
                        new Mapped<>(
                                recurId -> "" + recurId.getValue().getTime(),
                                new NullSafe<>(event.getRecurrenceId())
                        ),
                        "master"
                )
        ));
    }

    public InstanceId(RowSnapshot<CalendarContract.Events> instance) {
        // Uses the "uid2445" and "originalInstanceTime" columns; a row with no uid2445 value makes
        // value() throw NoSuchElementException while this id is being constructed.
        this(new MappedSingle<>(
                eventId -> instance.values().data("uid2445", s -> s).value() + "@" + eventId,
                new Backed<>(
                        instance.values().data("originalInstanceTime", s -> s),
                        "master"
                ))
        );
    }

    public InstanceId(Single<String> id) {
        // The string is computed once, here, so later changes to the source don't alter the id.
        delegate = new StringId<>(Instance.TYPE,  id.value());
    }

    @Override
    public Type<Instance> type() {
        return Instance.TYPE;
    }

    @Override
    public HashId hashId() {
        return delegate.hashId();
    }

    @Override
    public boolean equals(Object object) {
        // Only another instance of exactly this class can be equal, and the two are compared by
        // their wrapped StringIds.
        return this == object
                || object != null
                && InstanceId.class == object.getClass()
                && delegate.equals(((InstanceId) object).delegate);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
