/*
 * Runs a whole sync both ways between the calendar provider and a CalDAV calendar on a local test
 * server. First an event with an attendee and a 15-minute alarm is PUT on the server, and the sync
 * must bring it to the device. Then an event with an attendee and a 30-minute reminder is inserted
 * on the device, and the next sync must put it on the server. Each sync builds the SyncAdapter
 * from a CalendarContractSource over the provider client for the authority and a CalDavSource, and
 * fails the test on any sync error.
 */
package com.meltarix.davsync.syncservice.caldav;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;

import androidx.test.core.app.ApplicationProvider;

import com.meltarix.davsync.DavTestServer;
import com.meltarix.davsync.SyncProviderStandIn;
import com.meltarix.davsync.syncservice.SyncAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Events with attendees and alarms go both ways between the calendar provider and the CalDAV calendar. */
@RunWith(RobolectricTestRunner.class)
public class CalDavSyncServiceTest {
    /**
     * Event from 10:00 to 11:00 UTC with one mailto attendee and a display alarm whose trigger is
     * 15 minutes before the start.
     */
    private static final String EVENT = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:test\r\nBEGIN:VEVENT\r\nUID:e1\r\nDTSTAMP:20260101T000000Z\r\n"
            + "DTSTART:20261214T100000Z\r\nDTEND:20261214T110000Z\r\nSUMMARY:Server Event\r\nATTENDEE;CN=Bob:mailto:bob@example.com\r\n"
            + "BEGIN:VALARM\r\nACTION:DISPLAY\r\nDESCRIPTION:x\r\nTRIGGER:-PT15M\r\nEND:VALARM\r\nEND:VEVENT\r\nEND:VCALENDAR\r\n";
    private final Application app = ApplicationProvider.getApplicationContext();
    private Account account;

    /**
     * The server starts once for the whole class; the provider, account and collection are set up
     * again before each test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        DavTestServer.start();
    }

    @Before
    public void setUp() throws Exception {
        // Registers the SyncProviderStandIn class under the calendar authority, so the resolver
        // queries below and the sync reach the same provider.
        Robolectric.setupContentProvider(SyncProviderStandIn.class, CalendarContract.AUTHORITY);
        account = DavTestServer.account(app, CalendarContract.AUTHORITY);
        // The calendar collection is declared with a C:calendar resource type.
        DavTestServer.collection("calendar/", "<C:calendar/>");
    }

    /**
     * The adapter sees the account and authority set up above, with empty extras.
     */
    private void sync() throws Exception {
        // the adapter CalDavSyncService binds
        SyncResult result = DavTestServer.sync(new SyncAdapter<>(app,
                        (context, client, config, acc) -> new CalendarContractSource(context.getContentResolver().acquireContentProviderClient(config.authority()), acc),
                        (context, client, config, acc) -> new CalDavSource(context, config, acc)),
                app, account, CalendarContract.AUTHORITY, new Bundle());
        // Passing the result as the message shows its counts when the sync reports an error.
        assertFalse(result.toString(), result.hasError());
    }

    /**
     * Returns the column of the first row that matches, or null when no row matches; a null
     * selection matches every row.
     */
    private String first(Uri uri, String column, String selection) {
        try (Cursor c = app.getContentResolver().query(uri, new String[] { column }, selection, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void eventsWithAttendeesAndAlarmsGoBothWays() throws Exception {
        // The event is written straight to the server before the device has synced anything.
        DavTestServer.send("PUT", "calendar/e1.ics", "text/calendar", EVENT);
        sync();

        String eventId = first(CalendarContract.Events.CONTENT_URI, "_id", "title = 'Server Event'");
        // The attendee arrives with only the address, without the mailto: prefix.
        assertEquals("bob@example.com", first(CalendarContract.Attendees.CONTENT_URI, "attendeeEmail", "event_id = " + eventId));
        // TRIGGER:-PT15M becomes a reminder of 15 minutes, stored as a positive number.
        assertEquals("15", first(CalendarContract.Reminders.CONTENT_URI, "minutes", "event_id = " + eventId));

        ContentValues event = new ContentValues();
        // Uses the first calendar row the provider lists, which the first sync leaves in place.
        event.put(CalendarContract.Events.CALENDAR_ID, first(CalendarContract.Calendars.CONTENT_URI, "_id", null));
        event.put(CalendarContract.Events.TITLE, "Local Event");
        event.put(CalendarContract.Events.DTSTART, 1797328800000L);
        // DTEND is 3,600,000 ms after DTSTART, a one-hour event.
        event.put(CalendarContract.Events.DTEND, 1797332400000L);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "UTC");
        event.put(CalendarContract.Events.ALL_DAY, 0);
        long local = ContentUris.parseId(app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event));
        ContentValues attendee = new ContentValues();
        attendee.put(CalendarContract.Attendees.EVENT_ID, local);
        attendee.put(CalendarContract.Attendees.ATTENDEE_EMAIL, "carol@example.com");
        app.getContentResolver().insert(CalendarContract.Attendees.CONTENT_URI, attendee);
        ContentValues reminder = new ContentValues();
        reminder.put(CalendarContract.Reminders.EVENT_ID, local);
        reminder.put(CalendarContract.Reminders.MINUTES, 30);
        // A reminder with the alert method, so the sync has an alarm action to write for it.
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        app.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        sync();

        // GET on the collection returns one text that holds the calendar's contents.
        String server = DavTestServer.send("GET", "calendar/", null, null);
        // The 30-minute reminder must come out as a trigger of -PT30M, that is, 30 minutes before
        // the start.
        assertTrue(server, server.contains("SUMMARY:Local Event") && server.contains("carol@example.com") && server.contains("-PT30M"));
    }
}
