/*
 * Holds a fixed set of owner account names as a calendar owner entity. ownerAccounts() returns the
 * same Iterable it was given, and id() always returns the shared CalendarOwnerEntity.ID.
 */
package com.meltarix.davsync.syncframework.caldav.calendars.entities;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;
import com.meltarix.davsync.syncframework.model.Id;

public final class CalDavCalendarOwnerEntity implements CalendarOwnerEntity {

    public final Iterable<String> ownerAccounts;

    public CalDavCalendarOwnerEntity(Iterable<String> ownerAccounts)
    {
        this.ownerAccounts = ownerAccounts;
    }

    @Override
    public Iterable<String> ownerAccounts() {

        // Returned as stored, so any later change to the given Iterable shows here.
        return ownerAccounts;
    }

    @Override
    public Id<CalendarOwnerEntity> id() {

        return ID;
    }
}
