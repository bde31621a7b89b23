/*
 * Describes a selectable country by dial code, country code and a preferred flag. A display name
 * and an icon resource are set afterwards, and two comparators sort lists of countries.
 */
package com.meltarix.portal.mobilemessenger.library.data;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Country {

    /**
     * Puts preferred countries first: true against false gives -1. Two countries with the same
     * flag tie at 0, so another comparator must decide their order.
     */
    public static final Comparator<Country> BY_PREFERRED          = (c1, c2) -> {
        if (c1.preferred == c2.preferred) {
            return 0;
        }

        return c1.preferred ? -1 : 1;
    };
    public static final Comparator<Country> BY_CODE_ALPHABETICAL  = (c1, c2) -> c1.code.compareTo(c2.code);
    /**
     * Gson reads and writes this field under the JSON key dial_code.
     */
    @SerializedName("dial_code")
    public final        String              dialCode;
    public final        String              code;
    public final        boolean             preferred;
    private             String              name;
    private             int                 iconRes;

    public Country(String dialCode, String code, boolean preferred) {
        this.dialCode = dialCode;
        this.code = code;
        this.preferred = preferred;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

}
