/*
 * Turns a collection of VAlarms into put operations on an alarms tree editor. Each VAlarm is
 * wrapped in a VAlarmAlarmData using the shared instantData, entries rejected by SupportedAction
 * are dropped, and each remaining one is passed to editor.putEntity; nothing is deleted, so
 * existing entries in the editor stay untouched.
 */
package com.meltarix.davsync.syncframework.caldav.alarms;

import biweekly.component.VAlarm;

import com.meltarix.davsync.syncframework.caldav.alarms.entities.VAlarmAlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.Alarms;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.InstantData;
import com.meltarix.davsync.syncframework.defaults.SupportedAction;
import com.meltarix.davsync.syncframework.model.ChangeSet;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.TreeEditor;
import com.meltarix.davsync.syncframework.model.TreeTransformation;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.procedure.composite.ForEach;

/**
 * Inserts supported alarms into the supplied TreeEditor, making them a child of {@link Alarms#ID}.
 */
public final class VAlarmNewChangeSet implements ChangeSet<Alarms> {
    public final Iterable<VAlarm> alarms;
    /**
     * Shared by every wrapped alarm, so all alarm ids and times are derived against the same
     * instant data.
     */
    public final InstantData instantData;

    public VAlarmNewChangeSet(Iterable<VAlarm> alarms, InstantData instantData) {
        this.alarms = alarms;
        this.instantData = instantData;
    }

    @Override
    public Id<Alarms> id() {
        return Alarms.ID;
    }

    @Override
    public TreeTransformation<Alarms> treeTransformation() {
        // The mapping and filtering are lazy, so alarms is traversed only when the transformation
        // is applied to an editor, in the iteration order of alarms.
        return new TreeTransformation.DelegatingTreeTransformation<>(
                (TreeEditor<Alarms> editor) -> new ForEach<>(
                        new Sieved<>(
                                new SupportedAction(),
                                new Mapped<VAlarm, VAlarmAlarmData>(
                                        alarm -> new VAlarmAlarmData(alarm, instantData),
                                        alarms)))
                        .process(editor::putEntity)
                );
    }
}
