package com.meltarix.davsync.davclient.model.carddav;

import com.meltarix.davsync.davclient.xml.Serializable;

/**
 * Interface for addressbook multiget reports.
 *
 */
public interface AddressbookMultiGet extends Serializable<AddressbookMultiGet>
{
}
