/*
 * Declares the Calendar directory with a TYPE that throws UnsupportedOperationException from both
 * idOf and valuesEqual, so no Calendar can be given an Id or compared through that TYPE. Its
 * toString returns the label "Calendar:".
 */
package com.meltarix.davsync.syncframework.contracts.calendars;

import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Calendar extends Directory<Calendar>
{

  Type<Calendar> TYPE = new Type<Calendar>()
  {

      @Override
      public Id<Calendar> idOf(Calendar calendar)
      {
          throw new UnsupportedOperationException("Calendar Type doesn't support idOf");
      }


      @Override
      public boolean valuesEqual(Calendar calendar1, Calendar calendar2)
      {
          throw new UnsupportedOperationException("Calendar Type doesn't support valuesEqual");
      }


      @Override
      public String toString()
      {
          return "Calendar:";
      }
  };
}
