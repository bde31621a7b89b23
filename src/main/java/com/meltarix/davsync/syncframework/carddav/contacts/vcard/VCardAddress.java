/*
 * Exposes one vCard ADR property as an Address, with every accessor reading straight from the
 * wrapped property on each call, so later changes to it show through. getType turns the property's
 * TYPE parameters into a small numeric code, and id derives the identity through
 * Address.TYPE.idOf.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import com.meltarix.davsync.syncframework.contracts.contacts.Address;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.parameter.AddressType;

import java.util.Locale;

/**
 * A simple {@link Address} implementation that holds a reference to the corresponding {@link ezvcard.property.Address} v-card object.
 *
 *
 */
public final class VCardAddress implements Address {

    /**
     * The wrapped vCard property; the getters cache nothing and read from it every time.
     */
    public final ezvcard.property.Address addressProperty;


    /**
     * Create a new {@link VCardAddress} instance.
     *
     * @param addressProperty
     *         The {@link ezvcard.property.Address} v-card property to represent.
     */
    public VCardAddress(ezvcard.property.Address addressProperty) {
        super();
        this.addressProperty = addressProperty;
    }


    @Override
    public String street() {
        return addressProperty.getStreetAddress();
    }


    @Override
    public String city() {
        return addressProperty.getLocality();
    }


    @Override
    public String postalCode() {
        return addressProperty.getPostalCode();
    }


    @Override
    public String region() {
        return addressProperty.getRegion();
    }


    @Override
    public String country() {
        return addressProperty.getCountry();
    }


    @Override
    public String pobox() {
        return addressProperty.getPoBox();
    }


    @Override
    public String neighbourhood() {
        return addressProperty.getExtendedAddress();
    }


    @Override
    public int getType() {
        // Types are checked in list order and the first HOME or WORK decides, so types [POSTAL,
        // WORK, HOME] give 2. Values are upper-cased in the English locale, so "home" matches too.
        for (AddressType type : addressProperty.getTypes()) {
            switch (type.getValue().toUpperCase(Locale.ENGLISH)) {
                case "HOME":
                    return 1;
                case "WORK":
                    return 2;
                default:
                    // look at the next type
                    continue;
            }
        }

        // Reached when no type is HOME or WORK, including when the type list is empty.
        return 3;
    }


    @Override
    public Id<Address> id() {
        return Address.TYPE.idOf(this);
    }
}
