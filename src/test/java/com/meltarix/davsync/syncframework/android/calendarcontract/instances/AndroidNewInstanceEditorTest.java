/*
 * Checks that both instance editors report the instance to the commit callback when committed. The
 * new-instance editor commits directly, and the existing-instance editor commits after a delete.
 * Both share one operations queue that drops whatever is enqueued, so the only thing observed is
 * the list the callback appends to. Each entry records whether the id passed back equals the
 * instance id, and the version that was given to commit.
 */
package com.meltarix.davsync.syncframework.android.calendarcontract.instances;

import com.meltarix.davsync.syncframework.contracts.calendars.Event;
import com.meltarix.davsync.syncframework.contracts.calendars.Instance;
import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.OnCommitCallback;

import java.util.ArrayList;
import java.util.List;

import org.dmfs.android.contentpal.Operation;
import org.dmfs.android.contentpal.OperationsQueue;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Committing a new or an existing instance queues its rows and reports the instance to the commit callback. */
public class AndroidNewInstanceEditorTest {

    @Test
    public void commitNotifiesTheCallbackOfNewAndExistingInstances() throws Exception {
        // Enqueue, flush and close all do nothing, so the rows the editors queue are neither
        // stored nor checked.
        OperationsQueue queue = new OperationsQueue() {
            @Override
            public void enqueue(Iterable<? extends Operation> operations) {
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Id<Instance> instanceId = new StringId<>(Instance.TYPE, "i1");
        List<String> committed = new ArrayList<>();

        // The other constructor arguments are null, and the predicate answers false for every
        // address.
        new AndroidNewInstanceEditor(null, null, queue, new StringId<>(Event.TYPE, "e1"), instanceId, address -> false, null)
                .commit("v2", new OnCommitCallback.OnCommit<Instance>((id, version) -> committed.add(id.equals(instanceId) + " " + version)));

        // "true v2" means the callback got the editor's own instance id and the version passed to
        // commit.
        assertEquals(List.of("true v2"), committed);

        AndroidExistingInstanceEditor existing = new AndroidExistingInstanceEditor(null, null, queue, instanceId, address -> false);
        // The instance is deleted before its commit, yet the callback is still expected to hear of
        // it.
        existing.delete();
        existing.commit("v3", new OnCommitCallback.OnCommit<Instance>((id, version) -> committed.add(id.equals(instanceId) + " " + version)));

        // Entries accumulate in call order, so the second commit adds after the first.
        assertEquals(List.of("true v2", "true v3"), committed);
    }
}
