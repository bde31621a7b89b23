/*
 * Declares the entity for a contact's membership in a group, named by the group's name. Unlike the
 * single-valued details, each membership gets its own id built from that name, so one contact can
 * hold several memberships.
 */
package com.meltarix.davsync.syncframework.contracts.contacts;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.defaults.StringId;
import com.meltarix.davsync.syncframework.model.Entity;
import com.meltarix.davsync.syncframework.model.Id;
import com.meltarix.davsync.syncframework.model.Type;


/**
 * A contact's membership in a group, by the group's name (which is its source id).
 */
public interface GroupMembership extends Entity<GroupMembership>
{
    Type<GroupMembership> TYPE = new Type<GroupMembership>()
    {
        @Override
        public Id<GroupMembership> idOf(GroupMembership membership)
        {
            // The id is keyed by the group name, so memberships in different groups get different
            // ids.
            return new StringId<>(this, membership.groupName());
        }


        @Override
        public boolean valuesEqual(GroupMembership a, GroupMembership b)
        {
            // Values compare by group name only and null-safely, so two memberships with null
            // names count as equal.
            return TextUtils.equals(a.groupName(), b.groupName());
        }


        @Override
        public String toString()
        {
            return "GroupMembership:";
        }
    };


    String groupName();
}
