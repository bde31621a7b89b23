package com.meltarix.davsync.syncframework.contracts.contacts;

import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;
import com.meltarix.davsync.syncframework.defaults.TypeId;


/**
 * Directory marker for the address book, holding the contacts; its TYPE supports only toString.
 */
public interface Addressbook extends Directory<Addressbook>
{
    Type<Addressbook> TYPE = new Type<Addressbook>()
    {
        @Override
        public Id<Addressbook> idOf(Addressbook element)
        {
            throw new UnsupportedOperationException("Addressbook Type doesn't support idOf");
        }


        @Override
        public boolean valuesEqual(Addressbook one, Addressbook other)
        {
            throw new UnsupportedOperationException("Addressbook Type doesn't support valuesEqual");
        }


        @Override
        public String toString()
        {
            return "Addressbook:";
        }
    };

    /**
     * Single fixed id of the address book, derived from TYPE.
     */
    Id<Addressbook> ID = new TypeId<>(TYPE);
}
