/*
 * Deletes all stored track-and-trace orders of one account from the local database when run as a
 * completable command. Its database is injected in the constructor, so the track-and-trace
 * component must be available before the command is built.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.android.lib.commands.CommandException;
import com.meltarix.portal.android.lib.commands.CompletableCommand;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider;

import javax.inject.Inject;

public class CleanUpTrackAndTraceDbCommand implements CompletableCommand {

    @Inject
    TrackAndTraceDb trackAndTraceDb;

    private final long accountId;

    public CleanUpTrackAndTraceDbCommand(long accountId) {
        // Injection runs before accountId is set, so trackAndTraceDb is already filled when the
        // constructor returns.
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this);
        this.accountId = accountId;
    }

    @Override
    public void doCommand() throws CommandException {
        trackAndTraceDb.deleteOrdersForAccount(accountId);
    }
}
