/*
 * Decides whether a mail should be handled as PGP-encrypted. A mail counts as encrypted only if
 * its pgpType marks it as PGP and one of three things holds: its body URI cannot be resolved, its
 * body cannot be read, or the text read from the body contains the PGP message header.
 */
package com.meltarix.portal.ui.maildetails;

import android.net.Uri;

import com.meltarix.portal.android.mail.commons.security.PgpMailMetadata;
import com.meltarix.portal.core.BodyFileHelper;

public class EncryptedMailDecider {

    private BodyFileHelper bodyFileHelper;

    public EncryptedMailDecider(BodyFileHelper bodyFileHelper) {
        this.bodyFileHelper = bodyFileHelper;
    }

    public boolean isEncryptedMail(String pgpType, String bodyUriString) {
        if (!PgpMailMetadata.INSTANCE.isPgpMail(pgpType)) {
            return false;
        }
        else {
            Uri uri = bodyFileHelper.getUriFromString(bodyUriString);
            if (uri == null) {
                //Without a body uri the mail is treated as encrypted
                return true;
            }
            else {
                String matchedGroup = bodyFileHelper.readLine(uri);

                if (matchedGroup == null) {
                    //An unreadable body is treated as encrypted as well
                    return true;
                }
                else {
                    // Uses contains rather than startsWith, so the header may appear anywhere in
                    // the returned text. A PGP-typed mail whose text lacks the header, such as
                    // plain text, yields false.
                    if (matchedGroup.contains("-----BEGIN PGP MESSAGE-----")) {
                        return true;
                    }
                    else {
                        return false;
                    }
                }
            }
        }
    }

}
