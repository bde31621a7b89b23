/*
 * Declares the Alarms directory with a TYPE whose idOf and valuesEqual always throw
 * UnsupportedOperationException and whose toString is "Alarms:". The constant ID wraps that TYPE
 * in a TypeId, so the whole type shares one Id value instead of having one per object.
 */
package com.meltarix.davsync.syncframework.contracts.calendars;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Alarms extends Directory<Alarms>
{

  Type<Alarms> TYPE = new Type<Alarms>()
  {

      @Override
      public Id<Alarms> idOf(Alarms alarms)
      {
          throw new UnsupportedOperationException("Alarms Type doesn't support idOf");
      }


      @Override
      public boolean valuesEqual(Alarms alarms1, Alarms alarms2)
      {
          throw new UnsupportedOperationException("Alarms Directory doesn't support valuesEqual");
      }


      @Override
      public String toString()
      {
          return "Alarms:";
      }
  };

  Id<Alarms> ID = new TypeId<>(TYPE);
}
