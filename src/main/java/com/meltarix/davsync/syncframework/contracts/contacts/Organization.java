/*
 * Models a contact's organization with company, title and numeric type. Every organization maps to
 * the one shared ID, and two organizations differ in value when any of those three fields differ.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.TypeId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;

public interface Organization extends Entity<Organization>
{
    Type<Organization> TYPE = new Type<Organization>()
    {
        @Override
        public Id<Organization> idOf(Organization detail)
        {
            return ID;
        }


        @Override
        public boolean valuesEqual(Organization a, Organization b)
        {
            // TextUtils.equals treats two nulls as equal, so an organization with no company and
            // no title matches another such organization of the same type.
            return TextUtils.equals(a.company(), b.company())
                    && TextUtils.equals(a.title(), b.title())
                    && a.type() == b.type();
        }


        @Override
        public String toString()
        {
            return "Organization:";
        }
    };
    Id<Organization> ID = new TypeId<>(TYPE);


    String company();

    String title();

    int type();
}
