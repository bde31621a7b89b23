package com.meltarix.davsync.davclient.model.caldav;

import com.meltarix.davsync.davclient.xml.Serializable;

/**
 * Interface for calendar query reports.
 *
 */
public interface CalendarQuery extends Serializable<CalendarQuery>
{
}
