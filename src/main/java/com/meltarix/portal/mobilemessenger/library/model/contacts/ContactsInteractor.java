package com.meltarix.portal.mobilemessenger.library.model.contacts;

import android.content.res.Resources;

import rx.Single;

/**
 * Interface to interact with contacts. for example UI
 */
public interface ContactsInteractor {

    /**
     * Formats the given phone number for the according locale
     *
     * @param resources   {@link Resources} object needed for formatting.
     * @param phoneNumber raw phone number.
     * @return a {@link Single} which has the formatted string
     */
    Single<String> formatPhone(Resources resources, String phoneNumber);
}
