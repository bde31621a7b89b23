package com.meltarix.portal.mobilemessenger.library.ui.misc;

import com.meltarix.portal.mobilemessenger.gateway.contacts.UserCountryDetector;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;

/**
 * The activity that leads the registration fragments from the phone number to the verified code.
 */
public interface RegistrationFlowActivity {

    UserCountryDetector getUserCountryDetector();

    void goToVerificationCodeScreen(RegistrationManager.CurrentRegistrationState registrationState,
            boolean isUpdatePhoneFlow, boolean isCallRequested);

    void registrationDone(boolean isNewRegistration);
}
