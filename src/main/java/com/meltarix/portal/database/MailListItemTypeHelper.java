package com.meltarix.portal.database;

import android.database.Cursor;

import com.meltarix.portal.android.mail.commons.core.Mail;
import com.meltarix.portal.mail.maillist.data.MailListContentItem;
import com.meltarix.portal.model.MessageType;

/**
 * Classifies mail rows as ads by their mailType value, whether read from a cursor, a list item or
 * a Mail.
 */
public class MailListItemTypeHelper {

    private MailListItemTypeHelper(){
        //to hide the implicit public one.
    }

    /**
     * Returns true if the mail is ad.
     */
    public static boolean isInboxAd(Cursor cursor) {
        // Throws IllegalArgumentException if the cursor has no mailType column.
        String mailType = cursor.getString(cursor.getColumnIndexOrThrow("mailType"));
        // Anything other than the EMAIL text counts as an ad, including a null mailType; the match
        // ignores case.
        return !MessageType.EMAIL.getText().equalsIgnoreCase(mailType);
    }

    /**
     * Returns true if the mail is ad.
     */
    public static boolean isInboxAd(MailListContentItem mailListContentItem) {
        return !MessageType.EMAIL.getText().equalsIgnoreCase(mailListContentItem.getMailType());
    }

    /**
     * Returns true if the mail is ad.
     */
    public static boolean isInboxAd(Mail mail) {
        return !MessageType.EMAIL.getText().equalsIgnoreCase(mail.getMailType());
    }
}
