/*
 * Declares the Event directory with a TYPE that throws UnsupportedOperationException from both
 * idOf and valuesEqual, so no Event can be given an Id or compared through that TYPE. Its toString
 * returns "Event:".
 */
package com.meltarix.davsync.syncframework.contracts.calendars;

import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Event extends Directory<Event>
{

  Type<Event> TYPE = new Type<Event>()
  {

      @Override
      public Id<Event> idOf(Event event)
      {
          throw new UnsupportedOperationException("Event Type doesn't support idOf");
      }


      @Override
      public boolean valuesEqual(Event event1, Event event2)
      {
          throw new UnsupportedOperationException("Event Type doesn't support valuesEqual");
      }


      @Override
      public String toString()
      {
          return "Event:";
      }
  };
}
