package com.meltarix.portal.mobilemessenger.gateway;

import java.util.List;

/**
 * Read access to the device's address book.
 */
public interface AddressBookConnection {

    /** Every contact that has a phone number or mail address, numbers read in the given country. */
    List<AddressBookContact> getFullAddressBook(String countryCode);
}
