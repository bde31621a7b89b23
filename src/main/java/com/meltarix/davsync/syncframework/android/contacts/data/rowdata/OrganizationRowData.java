/*
 * Builds an organization row from an Organization's company and title.
 */
package com.meltarix.davsync.syncframework.android.contacts.data.rowdata;

import android.provider.ContactsContract;

import com.meltarix.davsync.syncframework.contracts.contacts.Organization;

import org.dmfs.android.contactspal.data.organization.CompanyData;
import org.dmfs.android.contactspal.data.organization.TitleData;
import org.dmfs.android.contactspal.data.organization.WorkOrganization;
import org.dmfs.android.contentpal.rowdata.DelegatingRowData;
import org.dmfs.jems.iterable.elementary.Seq;

public final class OrganizationRowData extends DelegatingRowData<ContactsContract.Data>
{

    public OrganizationRowData(Organization organization)
    {
        // Company and title are handed to WorkOrganization as a two-element sequence of row data,
        // which it wraps into a single row data; neither value is null-guarded here.
        super(
                new WorkOrganization(
                        new Seq<DelegatingRowData<ContactsContract.Data>>(
                                new CompanyData(organization.company()),
                                new TitleData(organization.title())
                        )
                )
        );
    }

}
