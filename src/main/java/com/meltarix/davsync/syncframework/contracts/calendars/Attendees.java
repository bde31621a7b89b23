/*
 * Declares the Attendees directory with a TYPE whose idOf and valuesEqual always throw
 * UnsupportedOperationException and whose toString is "Attendees:". The constant ID wraps that
 * TYPE in a TypeId, so the whole type shares one Id value instead of having one per object.
 */
package com.meltarix.davsync.syncframework.contracts.calendars;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Attendees extends Directory<Attendees>
{

  Type<Attendees> TYPE = new Type<Attendees>()
  {

      @Override
      public Id<Attendees> idOf(Attendees attendees)
      {
          throw new UnsupportedOperationException("Attendees Type doesn't support idOf");
      }


      @Override
      public boolean valuesEqual(Attendees attendees1, Attendees attendees2)
      {
          throw new UnsupportedOperationException("Attendees Directory doesn't support valuesEqual");
      }


      @Override
      public String toString()
      {
          return "Attendees:";
      }
  };

  Id<Attendees> ID = new TypeId<>(TYPE);
}
