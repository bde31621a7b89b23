package com.meltarix.davsync.davclient.model.caldav;

import com.meltarix.davsync.davclient.xml.Serializable;

/**
 * Interface for calendar multiget reports.
 *
 */
public interface CalendarMultiGet extends Serializable<CalendarMultiGet>
{
}
