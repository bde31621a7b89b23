/*
 * Declares the CalendarCollection directory with a TYPE whose idOf and valuesEqual always throw
 * UnsupportedOperationException and whose toString is "CalendarCollection:". The constant ID wraps
 * that TYPE in a TypeId, so the whole type shares one Id value instead of having one per object.
 */
package com.meltarix.davsync.syncframework.contracts.calendars;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface CalendarCollection extends Directory<CalendarCollection>
{

  Type<CalendarCollection> TYPE = new Type<CalendarCollection>()
  {

      @Override
      public Id<CalendarCollection> idOf(CalendarCollection calendar)
      {
          throw new UnsupportedOperationException("CalendarCollection Type doesn't support idOf");
      }


      @Override
      public boolean valuesEqual(CalendarCollection calendar1, CalendarCollection calendar2)
      {
          throw new UnsupportedOperationException("CalendarCollection Type doesn't support equal");
      }


      @Override
      public String toString()
      {
          return "CalendarCollection:";
      }
  };

  Id<CalendarCollection> ID = new TypeId<>(TYPE);

}
