/*
 * Appends one ADR property to a vCard from an Address. Street, PO box, postal code, region,
 * country and city go into the matching ADR fields. The property is tagged home or work when the
 * type code calls for it.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import com.meltarix.davsync.syncframework.contracts.contacts.Address;

import ezvcard.VCard;
import ezvcard.parameter.AddressType;

import org.dmfs.jems.procedure.Procedure;

public final class AddAddress implements Procedure<VCard> {
    public final Address address;

    public AddAddress(Address address) {
        this.address = address;
    }

    @Override
    public void process(VCard vCard) {
        ezvcard.property.Address addressProperty = new ezvcard.property.Address();

        addressProperty.setStreetAddress(address.street());
        addressProperty.setPoBox(address.pobox());
        addressProperty.setPostalCode(address.postalCode());
        addressProperty.setRegion(address.region());
        addressProperty.setCountry(address.country());
        addressProperty.setLocality(address.city());
        // The neighbourhood value is stored in the ADR extended-address field.
        addressProperty.setExtendedAddress(address.neighbourhood());
        AddressType addressType = addressType(address);
        // A null type leaves the ADR without any TYPE parameter.
        if (addressType != null) {
            addressProperty.getTypes().add(addressType);
        }

        // Adds rather than replaces, so each call puts another ADR on the card.
        vCard.addAddress(addressProperty);
    }

    /**
     * Type code 1 maps to HOME and 2 to WORK; any other code, for example 3, yields null.
     */
    public static AddressType addressType(Address address) {
        switch (address.getType()) {
            case 1:
                return AddressType.HOME;
            case 2:
                return AddressType.WORK;
            default:
                return null;
        }
    }
}
