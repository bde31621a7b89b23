/*
 * Writes a company name and a job title into a vCard's ORG and TITLE properties, replacing what
 * was there.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.contracts.contacts.Organization;

import ezvcard.VCard;
import ezvcard.property.Title;

import org.dmfs.jems.procedure.Procedure;

public final class PutOrganization implements Procedure<VCard> {
    public final Organization organization;

    public PutOrganization(Organization organization) {
        this.organization = organization;
    }

    @Override
    public void process(VCard vCard) {
        // An empty or null company clears ORG by passing null, rather than storing an empty
        // organization value.
        vCard.setOrganization(TextUtils.isEmpty(organization.company()) ? null : organization.company());
        // Replaces any TITLE already there; an empty title removes every TITLE property.
        vCard.removeProperties(Title.class);
        if (!TextUtils.isEmpty(organization.title())) {
            vCard.addTitle(organization.title());
        }
    }
}
