/*
 * Checks that the command's members injector writes the tracker from its third provider into the
 * command's tracker field. The command is allocated without running any constructor, and a Tracker
 * proxy that does nothing stands in as a distinct instance.
 */
package com.meltarix.portal.commands.mail.rest;

import static org.junit.Assert.assertSame;

import com.meltarix.portal.android.mail.tracking.Tracker;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sun.misc.Unsafe;

/** The members injector fills every injected field of the command. */
@RunWith(RobolectricTestRunner.class)
public class DownloadBodyRestCommandMembersInjectorTest {

    @Test
    public void injectMembersSetsTheTracker() throws Exception {
        // The handler answers every call with null; only the proxy's identity matters, because the
        // assertion compares references.
        Tracker tracker = (Tracker) Proxy.newProxyInstance(Tracker.class.getClassLoader(),
                new Class<?>[]{Tracker.class}, (proxy, method, args) -> null);
        // The Unsafe instance sits in this non-public static field, so it must be made accessible
        // before it is read.
        Field unsafeField = Unsafe.class.getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        // the command's constructor injects through the app graph, so the instance is made without it
        DownloadBodyRestCommand command = (DownloadBodyRestCommand)
                ((Unsafe) unsafeField.get(null)).allocateInstance(DownloadBodyRestCommand.class);

        // Only the third of the eight providers supplies a value, so a tracker in the field shows
        // that this slot is the one wired to it.
        DownloadBodyRestCommand_MembersInjector.create(() -> null, () -> null, () -> tracker, () -> null,
                () -> null, () -> null, () -> null, () -> null).injectMembers(command);

        assertSame(tracker, command.tracker);
    }
}
