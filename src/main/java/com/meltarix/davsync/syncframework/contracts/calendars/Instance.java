/*
 * Declares the Instance directory with a TYPE that throws UnsupportedOperationException from both
 * idOf and valuesEqual, so no Instance can be given an Id or compared through that TYPE. Its
 * toString returns the label "Instance:".
 */
package com.meltarix.davsync.syncframework.contracts.calendars;

import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Instance extends Directory<Instance>
{

  Type<Instance> TYPE = new Type<Instance>()
  {

      @Override
      public Id<Instance> idOf(Instance instance)
      {
          throw new UnsupportedOperationException("Instance Type doesn't support idOf");
      }


      @Override
      public boolean valuesEqual(Instance instance1, Instance instance2)
      {
          throw new UnsupportedOperationException("Instance Type doesn't support valuesEqual");
      }


      @Override
      public String toString()
      {
          return "Instance:";
      }
  };
}
