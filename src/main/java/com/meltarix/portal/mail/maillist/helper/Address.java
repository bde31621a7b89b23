package com.meltarix.portal.mail.maillist.helper;

import android.text.TextUtils;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;

import java.util.ArrayList;
import java.util.List;

/**
 * One mail address with its optional personal name, read from and written to the RFC 822 form of a header
 * ("Name <local@domain>", lists separated by commas).
 */
public class Address {
    private static final Address[] EMPTY_ADDRESS_ARRAY = new Address[0];

    private final String address;
    private final String personal;

    /**
     * The string is parsed as a header value: "Name <local@domain>" gives both parts; a bare address gives no name.
     */
    public Address(String address) {
        this(address, null);
    }

    public Address(String address, String personal) {
        Rfc822Token[] tokens = address == null ? new Rfc822Token[0] : Rfc822Tokenizer.tokenize(address);
        if (tokens.length > 0) {
            Rfc822Token token = tokens[0];
            this.address = token.getAddress();
            String name = token.getName();
            // A personal part given by the caller wins over one found in the address string.
            this.personal = !TextUtils.isEmpty(personal) ? personal : (TextUtils.isEmpty(name) ? null : name);
        } else {
            this.address = address;
            this.personal = TextUtils.isEmpty(personal) ? null : personal;
        }
    }

    public String getAddress() {
        return address;
    }

    public String getPersonal() {
        return personal;
    }

    /**
     * The personal name when there is one, else the address.
     */
    public CharSequence toFriendly() {
        return TextUtils.isEmpty(personal) ? address : personal;
    }

    @Override
    public String toString() {
        if (TextUtils.isEmpty(personal)) {
            return address;
        }
        return quoteAtoms(personal) + " <" + address + ">";
    }

    /**
     * Parses a header value holding one or more addresses; tokens without an address are dropped, null or empty
     * input gives an empty array.
     */
    public static Address[] parseUnencoded(String addressList) {
        if (TextUtils.isEmpty(addressList)) {
            return EMPTY_ADDRESS_ARRAY;
        }
        List<Address> addresses = new ArrayList<>();
        for (Rfc822Token token : Rfc822Tokenizer.tokenize(addressList)) {
            if (!TextUtils.isEmpty(token.getAddress())) {
                String name = token.getName();
                addresses.add(new Address(token.getAddress(), TextUtils.isEmpty(name) ? null : name));
            }
        }
        return addresses.toArray(EMPTY_ADDRESS_ARRAY);
    }

    /**
     * Reads the addresses a mail keeps in its to/cc/bcc fields (the header form).
     */
    public static Address[] unpack(String addressList) {
        return parseUnencoded(addressList);
    }

    /**
     * The friendly forms (name, else address) joined with ", ".
     */
    public static String getNames(Address[] addresses) {
        if (addresses == null) {
            return null;
        }
        List<CharSequence> names = new ArrayList<>(addresses.length);
        for (Address address : addresses) {
            names.add(address.toFriendly());
        }
        return TextUtils.join(", ", names);
    }

    /**
     * The header form of every address joined with ", ".
     */
    public static String toString(Address[] addresses) {
        if (addresses == null) {
            return null;
        }
        return TextUtils.join(", ", addresses);
    }

    /**
     * A name holding characters that are special in a header is put in quotes.
     */
    private static String quoteAtoms(String text) {
        for (int i = 0; i < text.length(); i++) {
            if ("()<>@,;:\\\".[]".indexOf(text.charAt(i)) >= 0) {
                return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            }
        }
        return text;
    }
}
