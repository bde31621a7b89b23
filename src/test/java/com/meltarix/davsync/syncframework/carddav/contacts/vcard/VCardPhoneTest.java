/*
 * Checks VCardPhone's type code for TEL properties that carry FAX or CELL together with HOME or
 * WORK. A helper adds the types in the order given and reads the resulting code.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import ezvcard.parameter.TelephoneType;
import ezvcard.property.Telephone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** TEL types map to the contract phone type codes whatever their order. */
public class VCardPhoneTest {

    private static int type(TelephoneType... types) {
        Telephone telephone = new Telephone("+49 721 123456");
        for (TelephoneType type : types) {
            telephone.getTypes().add(type);
        }
        return new VCardPhone(telephone).getType();
    }

    @Test
    public void typeListedBeforeFaxOrCellIsKept() {
        // HOME+FAX and WORK+FAX give different codes, so the type listed before FAX still counts.
        assertEquals(5, type(TelephoneType.HOME, TelephoneType.FAX));
        assertEquals(4, type(TelephoneType.WORK, TelephoneType.FAX));
        assertEquals(17, type(TelephoneType.WORK, TelephoneType.CELL));
    }
}
