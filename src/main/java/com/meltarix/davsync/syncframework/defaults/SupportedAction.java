package com.meltarix.davsync.syncframework.defaults;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;

import org.dmfs.jems.predicate.elementary.DelegatingPredicate;

/**
 * A predicate that checks if a given {@link AlarmData} has a supported {@link AlarmData#action()}.
 * <p>
 * The result is <code>true</code>, if the action is supported, otherwise <code>false</code>.
 */

public final class SupportedAction extends DelegatingPredicate<AlarmData>
{
    public SupportedAction()
    {
        // Any action other than UNSUPPORTED passes, including actions added to the enum later.
        super(o -> o.action() != AlarmData.Action.UNSUPPORTED);
    }
}
