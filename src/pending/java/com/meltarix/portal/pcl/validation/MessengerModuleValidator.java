package com.meltarix.portal.pcl.validation;

import android.text.TextUtils;

import com.melletix.k9.MailApplication;
import com.meltarix.portal.injection.ComponentProvider;

/**
 * {@link ModuleValidator} implementation for the Messenger module.
 *
 * This will validate if the Messenger module has the desired state.
 */
public class MessengerModuleValidator implements ModuleValidator {

    private static final String STATUS_UNREGISTERED = "unregistered";
    private static final String STATUS_REGISTERED = "registered";

    @Override
    public boolean isStatusFulfilled(final String requiredStatus) {
        // Starts true so a status other than the two known ones, or null, never blocks the module.
        boolean returnValue = true;
        // Read before the status is compared, so the modules manager is queried even when the
        // status is unknown.
        final boolean loggedInMessenger = isRegisteredMessengerUser();
        if (TextUtils.equals(requiredStatus, STATUS_REGISTERED)) {
            //if required status is registered, return if the user is logged in messenger
            returnValue = loggedInMessenger;
        } else if (TextUtils.equals(requiredStatus, STATUS_UNREGISTERED)) {
            //if required status is unregistered, return if the user is not logged in messenger
            if (!loggedInMessenger) {
                returnValue = true;
            } else {
                returnValue = false;
            }
        }
        return returnValue;
    }

    /**
     * Protected so a subclass can supply the registration state without the application component.
     */
    protected boolean isRegisteredMessengerUser() {
        MailApplication mailApplication = ComponentProvider.getApplicationComponent().getMailApplication();
        return mailApplication.getModulesManager().shouldMessengerBeEnabled(mailApplication);
    }
}
