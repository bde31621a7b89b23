package com.meltarix.portal.mobilemessenger.library.model.contacts;

import android.content.res.Resources;

import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;

import rx.Single;

/**
 * The default implementation for {@link ContactsInteractor}
 */
public class DefaultContactsInteractor implements ContactsInteractor {

    /**
     * @see ContactsInteractor
     */
    final ContactUtilities contactUtilities;

    /**
     * Default constructor for {@link DefaultContactsInteractor}
     *
     * @param contactUtilities instanz of {@link ContactUtilities}
     */
    public DefaultContactsInteractor(ContactUtilities contactUtilities) {
        this.contactUtilities = contactUtilities;
    }

    @Override
    public Single<String> formatPhone(Resources resources, String phoneNumber) {
        // The formatting call is deferred until subscription, so it runs on whatever scheduler the
        // subscriber picks and any exception it throws reaches the subscriber as an error.
        return Single.fromCallable(() -> contactUtilities.formatPhone(phoneNumber, resources));
    }
}
