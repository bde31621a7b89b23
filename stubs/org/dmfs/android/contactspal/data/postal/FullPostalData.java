// Stand-in for dmfs ContactsPal (org.dmfs:contactspal, not served here): only the members the DAV sync calls.
package org.dmfs.android.contactspal.data.postal;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import org.dmfs.android.contentpal.RowData;
import org.dmfs.android.contentpal.TransactionContext;


public final class FullPostalData implements RowData<ContactsContract.Data>
{
    private final CharSequence m_street;
    private final CharSequence m_neighborhood;
    private final CharSequence m_region;
    private final CharSequence m_postcode;
    private final CharSequence m_pobox;
    private final CharSequence m_city;
    private final CharSequence m_country;


    public FullPostalData(CharSequence street, CharSequence neighborhood, CharSequence region, CharSequence postcode, CharSequence pobox, CharSequence city, CharSequence country)
    {
        m_street = street;
        m_neighborhood = neighborhood;
        m_region = region;
        m_postcode = postcode;
        m_pobox = pobox;
        m_city = city;
        m_country = country;
    }


    @Override
    public ContentProviderOperation.Builder updatedBuilder(TransactionContext transactionContext, ContentProviderOperation.Builder builder)
    {
        return builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                .withValue("data4", m_street == null ? null : m_street.toString())
                .withValue("data6", m_neighborhood == null ? null : m_neighborhood.toString())
                .withValue("data8", m_region == null ? null : m_region.toString())
                .withValue("data9", m_postcode == null ? null : m_postcode.toString())
                .withValue("data5", m_pobox == null ? null : m_pobox.toString())
                .withValue("data7", m_city == null ? null : m_city.toString())
                .withValue("data10", m_country == null ? null : m_country.toString());
    }
}
