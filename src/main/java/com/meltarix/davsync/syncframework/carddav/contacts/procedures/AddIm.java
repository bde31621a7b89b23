/*
 * Appends an IMPP property for an instant-messaging account, taking the protocol scheme from the
 * account's protocol code. When a label is mapped, an X-ABLabel property with a display label is
 * added next to it. The IMPP and the label share a generated group name, which links the label to
 * its entry. generateGroup picks a name that no property on the card uses yet.
 */
package com.meltarix.davsync.syncframework.carddav.contacts.procedures;

import android.text.TextUtils;
import android.util.SparseArray;

import com.meltarix.davsync.syncframework.contracts.contacts.Im;

import ezvcard.VCard;
import ezvcard.property.Impp;
import ezvcard.property.RawProperty;
import ezvcard.property.VCardProperty;

import java.util.HashSet;
import java.util.Set;

import org.dmfs.iterables.decorators.Sieved;
import org.dmfs.jems.iterable.decorators.Mapped;
import org.dmfs.jems.procedure.Procedure;
import org.dmfs.jems.single.elementary.Collected;

public final class AddIm implements Procedure<VCard> {
    /**
     * Both maps are keyed by the same protocol codes. Codes 5 and 7 both map to xmpp and differ
     * only in their labels.
     */
    public static final SparseArray<String> PROTOCOL_MAP;
    public static final SparseArray<String> LABEL_MAP;

    static {
        PROTOCOL_MAP = new SparseArray<>();
        PROTOCOL_MAP.append(0, "aim");
        PROTOCOL_MAP.append(1, "msn");
        PROTOCOL_MAP.append(4, "qq");
        PROTOCOL_MAP.append(3, "skype");
        PROTOCOL_MAP.append(2, "ymsg");
        PROTOCOL_MAP.append(5, "xmpp");
        PROTOCOL_MAP.append(6, "icq");
        PROTOCOL_MAP.append(7, "xmpp");

        LABEL_MAP = new SparseArray<>();
        LABEL_MAP.append(0, "AOL");
        LABEL_MAP.append(1, "MSN");
        LABEL_MAP.append(4, "QQ");
        LABEL_MAP.append(3, "SKYPE");
        LABEL_MAP.append(2, "YAHOO");
        LABEL_MAP.append(5, "GTALK");
        LABEL_MAP.append(6, "ICQ");
        LABEL_MAP.append(7, "JABBER");
    }

    public final Im im;

    public AddIm(Im im) {
        this.im = im;
    }

    @Override
    public void process(VCard vCard) {
        // SparseArray.get returns null for a code missing from either map.
        String protocolName = PROTOCOL_MAP.get(im.protocol());
        String labelName = LABEL_MAP.get(im.protocol());
        // Without a protocol name nothing is added at all, so accounts with unmapped codes are
        // dropped.
        if (!TextUtils.isEmpty(protocolName)) {
            Impp impPropertyEntry = new Impp(protocolName, im.address());
            // The IMPP is already on the card when the group is generated, but its group is still
            // empty, so generateGroup's filter skips it.
            vCard.addImpp(impPropertyEntry);
            if (!TextUtils.isEmpty(labelName)) {
                String group = generateGroup(vCard);
                impPropertyEntry.setGroup(group);
                VCardProperty impLabel = new RawProperty("X-ABLabel", labelName);
                impLabel.setGroup(group);
                vCard.addProperty(impLabel);
            }
        }
    }

    /**
     * Collects every non-empty group already on the card, then tries item<n> starting at one more
     * than that count. For example, with item1 and item3 in use, the count is 2 and the loop
     * starts at 3. item3 is taken, so item4 is returned.
     */
    public static String generateGroup(VCard vCard) {
        Set<String> usedGroups = new Collected<>(HashSet::new,
                new Sieved<>(
                        value -> !TextUtils.isEmpty(value),
                        new Mapped<VCardProperty, String>(
                                VCardProperty::getGroup,
                                vCard.getProperties())
                )
        ).value();
        StringBuilder group = new StringBuilder("item");
        String result;
        int count = usedGroups.size() + 1;
        do {
            // Cuts the builder back to the four-character item prefix before the next number is
            // appended.
            group.setLength(4);
            group.append(count++);
            result = group.toString();
        }
        while (usedGroups.contains(result));
        return result;
    }
}
