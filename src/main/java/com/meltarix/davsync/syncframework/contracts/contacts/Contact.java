/*
 * Declares the directory marker for a single contact, whose children are its details. Its TYPE is
 * only a label: idOf and valuesEqual both throw, so a Contact can't be identified or compared
 * through it.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import com.meltarix.davsync.syncframework.model.Directory;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;



/**
 * Directory marker for a contact, holding its details; its TYPE supports only toString.
 */
public interface Contact extends Directory<Contact>
{
    /**
     * Any caller of idOf or valuesEqual here gets an UnsupportedOperationException. Only toString
     * returns a value.
     */
    Type<Contact> TYPE = new Type<Contact>()
    {
        @Override
        public Id<Contact> idOf(Contact element)
        {
            throw new UnsupportedOperationException("Contact Type doesn't support idOf");
        }


        @Override
        public boolean valuesEqual(Contact one, Contact other)
        {
            throw new UnsupportedOperationException("Contact Type doesn't support valuesEqual");
        }


        @Override
        public String toString()
        {
            return "Contact:";
        }
    };

}
