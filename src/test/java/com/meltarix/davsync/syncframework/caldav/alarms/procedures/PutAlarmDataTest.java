/*
 * Checks that PutAlarmData writes an alarm with negative minutes as a VALARM trigger after the
 * event start. A helper builds an ALERT alarm for a given number of minutes, the procedure adds it
 * to an empty VEvent, and the test reads back the first alarm's trigger duration.
 */
package com.meltarix.davsync.syncframework.caldav.alarms.procedures;

import biweekly.component.VEvent;
import biweekly.util.Duration;

import com.meltarix.davsync.syncframework.contracts.calendars.entities.AlarmData;
import com.meltarix.davsync.syncframework.model.Id;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Alarms become VALARM triggers relative to the event start; positive minutes lie before it. */
public class PutAlarmDataTest {

    /**
     * Anonymous AlarmData with the ALERT action, the given minutes and a null id.
     */
    private static AlarmData alert(int minutes) {
        return new AlarmData() {
            @Override
            public Action action() {
                return Action.ALERT;
            }

            @Override
            public int minutes() {
                return minutes;
            }

            @Override
            public Id<AlarmData> id() {
                return null;
            }
        };
    }

    @Test
    public void alarmAfterTheStartIsWrittenAfterIt() {
        VEvent event = new VEvent();

        // -90 minutes means 90 minutes after the start.
        new PutAlarmData(alert(-90)).process(event);

        Duration trigger = event.getAlarms().get(0).getTrigger().getDuration();
        assertFalse(trigger.toString(), trigger.isPrior());
        // 90 * 60 * 1000 = 5,400,000 ms; the duration's text is the failure message.
        assertEquals(trigger.toString(), 90 * 60 * 1000L, trigger.toMillis());
    }
}
