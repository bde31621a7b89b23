/*
 * Supplies the edit-profile presenter and the contacts interactor. The presenter method looks up
 * an existing EditProfilePresenter in the PresenterManager and builds and registers a new one only
 * when none is stored. The contacts interactor method wraps ContactUtilities in a
 * DefaultContactsInteractor.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.library.model.contacts.ContactsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.contacts.DefaultContactsInteractor;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.presenter.EditProfilePresenter;
import com.meltarix.portal.mobilemessenger.library.presenter.PresenterManager;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.TimeFormatter;

public class EditProfileModule {

    /**
     * Passed to each newly built presenter as its update timeout; a presenter that is already
     * stored keeps the value it was built with.
     */
    private static final long UPDATE_TIMEOUT_SEC = 5;

    EditProfilePresenter provideEditProfilePresenter(
            PresenterManager presenterManager,
            ProfileInteractor profileInteractor,
            ContactsInteractor contactsInteractor,
            RxServerCommunicationServiceBinder serverCommunicationServiceBinder,
            Context context,
            TimeFormatter timeFormatter) {

        // Keyed by class, so at most one EditProfilePresenter is looked up here; when it is found,
        // all the other arguments are left unused.
        EditProfilePresenter presenter = presenterManager.getPresenter(EditProfilePresenter.class);
        if (presenter == null) {
            presenter = new EditProfilePresenter(
                    profileInteractor,
                    contactsInteractor,
                    serverCommunicationServiceBinder,
                    context,
                    UPDATE_TIMEOUT_SEC,
                    timeFormatter);
            // The new presenter must be registered, or the next call would miss it and build a
            // second presenter with its own state.
            presenterManager.setPresenter(presenter);
        }

        return presenter;
    }

    /**
     * Each call returns a new DefaultContactsInteractor around the given ContactUtilities.
     */
    ContactsInteractor contactsInteractor(ContactUtilities contactUtilities) {
        return new DefaultContactsInteractor(contactUtilities);
    }
}
