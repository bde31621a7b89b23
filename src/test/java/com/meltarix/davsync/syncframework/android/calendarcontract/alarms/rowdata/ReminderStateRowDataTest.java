package com.meltarix.davsync.syncframework.android.calendarcontract.alarms.rowdata;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.net.Uri;

import com.meltarix.davsync.syncframework.android.calendarcontract.alarms.entities.StateAlarmData;
import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The reminder state stored on the event lists the supported reminders as "method:minutes". */
@RunWith(RobolectricTestRunner.class)
public class ReminderStateRowDataTest {

    @Test
    public void reminderWithUnsupportedMethodIsLeftOut() {
        // method 4 has no alarm action of its own and reads as UNSUPPORTED
        ContentProviderOperation operation = new ReminderStateRowData(
                Arrays.<AlarmData>asList(new StateAlarmData("1:15"), new StateAlarmData("4:30")))
                .updatedBuilder(null, ContentProviderOperation.newUpdate(Uri.parse("content://com.android.calendar/events/1")))
                .build();

        assertEquals("1:15", operation.resolveValueBackReferences(new ContentProviderResult[0], 0).getAsString("sync_data3"));
    }
}
