/*
 * Records a group membership by adding the group's name as a value of the vCard's CATEGORIES
 * property.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.GroupMembership;

import ezvcard.VCard;
import ezvcard.property.ListProperty;

import org.dmfs.jems.procedure.Procedure;

public final class AddGroupMembership implements Procedure<VCard> {
    public final GroupMembership membership;

    public AddGroupMembership(GroupMembership membership) {
        this.membership = membership;
    }

    @Override
    public void process(VCard vCard) {
        // ez-vcard returns only the first CATEGORIES property here, so the name is merged into
        // that one.
        ListProperty<String> categories = vCard.getCategories();
        String groupName = membership.groupName();
        if (categories != null) {
            // Duplicates are skipped: adding group Friends twice leaves a single Friends value.
            if (!categories.getValues().contains(groupName)) {
                categories.getValues().add(groupName);
            }
        } else {
            // With no CATEGORIES yet, a new property holding just this group name is created.
            vCard.setCategories(groupName);
        }
    }

}
