/*
 * Answers name queries by reading the vCard's StructuredName and FormattedName on every call
 * rather than once at construction, so edits to the vCard show through at once. A missing property
 * yields null, and multi-valued parts are joined with single spaces.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.vcard;

import android.text.TextUtils;

import com.meltarix.davsync.syncframework.contracts.contacts.Name;
import com.meltarix.davsync.syncframework.model.Id;

import ezvcard.VCard;
import ezvcard.property.FormattedName;
import ezvcard.property.StructuredName;

/**
 * A simple {@link Name} implementation that holds a reference to the corresponding {@link StructuredName} v-card object.
 * <p>
 *
 *
 */
public final class VCardName implements Name {

    /**
     * The whole vCard is kept rather than one property, so a StructuredName added after
     * construction is still found.
     */
    public final VCard vCard;


    /**
     * Create a new {@link VCardName} instance.
     *
     * @param vCard
     *         The v-card to fetch the {@link StructuredName} from.
     */
    public VCardName(VCard vCard) {
        super();
        this.vCard = vCard;
    }


    @Override
    public Id<Name> id() {
        return Name.TYPE.idOf(this);
    }


    @Override
    public String prefix() {
        StructuredName name = vCard.getProperty(StructuredName.class);
        // Null covers both a missing StructuredName and an empty prefix list; prefixes ["Dr.",
        // "Prof."] come back as "Dr. Prof.".
        if (name == null || name.getPrefixes().isEmpty()) {
            return null;
        }
        return TextUtils.join(" ", name.getPrefixes());
    }


    @Override
    public String firstName() {
        StructuredName name = vCard.getProperty(StructuredName.class);
        if (name == null) {
            return null;
        }
        return name.getGiven();
    }


    @Override
    public String middleName() {
        StructuredName name = vCard.getProperty(StructuredName.class);
        // Additional names are joined the same way, so ["Anne", "Marie"] gives "Anne Marie".
        if (name == null || name.getAdditionalNames().isEmpty()) {
            return null;
        }
        return TextUtils.join(" ", name.getAdditionalNames());
    }


    @Override
    public String lastName() {
        StructuredName name = vCard.getProperty(StructuredName.class);
        if (name == null) {
            return null;
        }
        return name.getFamily();
    }


    @Override
    public String suffix() {
        StructuredName name = vCard.getProperty(StructuredName.class);
        if (name == null || name.getSuffixes().isEmpty()) {
            return null;
        }
        return TextUtils.join(" ", name.getSuffixes());
    }


    @Override
    public String displayName() {
        // Uses the FN property, which is separate from the structured parts, so the display name
        // need not match them.
        FormattedName formattedName = vCard.getProperty(FormattedName.class);
        if (formattedName == null) {
            return null;
        }
        return formattedName.getValue();
    }
}
