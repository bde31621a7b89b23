package com.meltarix.portal.mail.maillist.helper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.Reusable;

/**
 * Injectable access to the static address parsing of {@link Address}, so its users can be tested with a fake.
 */
@Reusable
public class AddressWrapper {

    @Inject
    public AddressWrapper() {
    }

    public Address[] parseUnencoded(String addressList) {
        return Address.parseUnencoded(addressList);
    }

    /**
     * Every given header value is parsed; the friendly forms (name, else address) of all addresses are joined
     * with ", ".
     */
    public String getFriendlyNames(List<String> addressFields) {
        List<Address> addresses = new ArrayList<>();
        for (String field : addressFields) {
            Collections.addAll(addresses, Address.parseUnencoded(field));
        }
        return Address.getNames(addresses.toArray(new Address[0]));
    }
}
