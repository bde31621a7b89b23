/*
 * Yields the first owner account of a calendar owner entity, or the empty string if the entity has
 * none. Frozen keeps that result once it has been worked out.
 */
package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.CalendarOwnerEntity;

import org.dmfs.jems.optional.adapters.First;
import org.dmfs.jems.single.combined.Backed;
import org.dmfs.jems.single.decorators.DelegatingSingle;
import org.dmfs.jems.single.elementary.Frozen;

public final class FirstOwner extends DelegatingSingle<String> {
    public FirstOwner(CalendarOwnerEntity delegate) {
        super(new Frozen<>(
                new Backed<>(
                        new First<>(delegate.ownerAccounts()),
                        ""
                )
        ));
    }
}
