/*
 * Computes the operations that turn the alarms stored in opposite into the supported alarms
 * derived from the given VAlarms. Both sides are sorted by compareAlarms and diffed with the same
 * comparator; matched pairs become NoOpTreeOperation, alarms found only in the directory become
 * DeleteEntityOperation, and alarms found only in the new list become PutEntityOperation. The
 * resulting operations are produced lazily when the transformation is iterated.
 */
package com.meltarix.davsync.syncframework.caldav.alarms;

import java.util.Iterator;
import com.meltarix.davsync.syncframework.model.TreeOperation;
import biweekly.component.VAlarm;

import com.meltarix.davsync.syncframework.caldav.alarms.entities.VAlarmAlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.defaults.DeleteEntityOperation;
import com.meltarix.davsync.syncframework.defaults.NoOpTreeOperation;
import com.meltarix.davsync.syncframework.defaults.PutEntityOperation;
import com.meltarix.davsync.syncframework.defaults.SupportedAction;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.function.elementary.DiffMap;
import org.dmfs.jems.iterable.composite.Diff;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.iterable.decorators.Sorted;

/**
 * Compares a list of alarms with an existing directory of alarms and creates the tree operations which bring the
 * supported alarms in sync.
 */
public final class VAlarmSyncedChangeSet implements ChangeSet<Alarms> {
    public final Iterable<VAlarm> alarms;
    /**
     * The existing directory; its AlarmData entities form the left side of the diff.
     */
    public final Directory<Alarms> opposite;
    public final InstantData instantData;

    public VAlarmSyncedChangeSet(Iterable<VAlarm> alarms, Directory<Alarms> opposite, InstantData instantData) {
        this.alarms = alarms;
        this.opposite = opposite;
        this.instantData = instantData;
    }

    @Override
    public Id<Alarms> id() {
        return Alarms.ID;
    }

    @Override
    public TreeTransformation<Alarms> treeTransformation() {
        // Because alarms are matched only by the compareAlarms key, an existing alarm that differs
        // from a new one only in other fields yields a no-op and is not rewritten.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                new Mapped<>(
                        new DiffMap<AlarmData, AlarmData, TreeOperation<Alarms>>(
                                NoOpTreeOperation::new,
                                DeleteEntityOperation::new,
                                PutEntityOperation::new),
                        new Diff<>(
                                new Sorted<>(
                                        VAlarmSyncedChangeSet::compareAlarms,
                                        () -> (Iterator<AlarmData>) (Iterator<?>) opposite.entities(AlarmData.TYPE)),
                                new Sorted<>(
                                        VAlarmSyncedChangeSet::compareAlarms,
                                        new Sieved<AlarmData>(
                                                new SupportedAction(),
                                                new Mapped<VAlarm, AlarmData>(
                                                        alarm -> new VAlarmAlarmData(alarm, instantData),
                                                        alarms))),
                                VAlarmSyncedChangeSet::compareAlarms)
                ).iterator()
        );
    }

    /**
     * Orders alarms by minutes first, then by action ordinal, by packing both into minutes times
     * the number of actions plus the ordinal. Example, if Action had 3 values: 10 minutes with
     * ordinal 2 gives 32 and 11 minutes with ordinal 0 gives 33, so 10 minutes sorts first; the
     * result is 0 only when both minutes and action match.
     */
    private static int compareAlarms(AlarmData firstAlarm, AlarmData secondAlarm) {
        return firstAlarm.minutes() * AlarmData.Action.values().length + firstAlarm.action().ordinal()
                - (secondAlarm.minutes() * AlarmData.Action.values().length + secondAlarm.action().ordinal());
    }
}
