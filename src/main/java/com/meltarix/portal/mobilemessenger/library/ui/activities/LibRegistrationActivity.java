/*
 * Runs registration or a phone number change as two screens in one activity. The phone entry
 * fragment comes first, then the verification code fragment that goToVerificationCodeScreen swaps
 * in. The two static factories build intents for the update and forced update variants, and
 * onCreate reads those extras to choose the first fragment. A server connection stays open from
 * onCreate to onDestroy while either screen is active, and registrationDone ends the flow.
 */
package com.meltarix.portal.mobilemessenger.library.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meltarix.portal.mobilemessenger.gateway.contacts.UserCountryDetector;
import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.feedback.FeedbackTracker;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.service.SyncManager;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationPhoneFragment;
import com.meltarix.portal.mobilemessenger.library.ui.fragments.RegistrationVerificationCodeFragment;
import com.meltarix.portal.mobilemessenger.library.ui.misc.RegistrationFlowActivity;

import javax.inject.Inject;

/**
 * Registers the user's phone number (or changes it): phone number first, then the verification code.
 */
public class LibRegistrationActivity extends AppCompatActivity implements RegistrationFlowActivity {

    /**
     * EXTRA_FORCED_UPDATE_PHONE is read only when EXTRA_UPDATE_PHONE is true, so the forced flag
     * on its own still starts a plain registration.
     */
    static final String EXTRA_UPDATE_PHONE = "update_phone";
    static final String EXTRA_FORCED_UPDATE_PHONE = "forced_update_phone";

    @Inject
    UserDataManager userDataManager;
    @Inject
    SyncManager syncManager;
    @Inject
    RxServerCommunicationServiceBinder serverCommunicationServiceBinder;
    @Inject
    LoginLogicProvider loginLogicProvider;
    @Inject
    MessengerSettings messengerSettings;
    @Inject
    FeedbackTracker feedbackTracker;

    public static Intent createForUpdatePhoneFlow(Class<? extends Activity> registrationActivityClass, Context context) {
        return new Intent(context, registrationActivityClass).putExtra(EXTRA_UPDATE_PHONE, true);
    }

    /**
     * Builds on the update intent, so both extras are true and onCreate calls
     * startUpdatePhoneNumber(true).
     */
    public static Intent createForForceUpdatePhoneFlow(Class<? extends Activity> registrationActivityClass, Context context) {
        return createForUpdatePhoneFlow(registrationActivityClass, context).putExtra(EXTRA_FORCED_UPDATE_PHONE, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the binder used below, so it has to happen before connect is called.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Paired with close in onDestroy, so the connection covers both screens of the flow.
        serverCommunicationServiceBinder.connect(this);
        // After recreation the fragment manager restores the current screen. Showing the phone
        // fragment again would replace a restored code screen.
        if (savedInstanceState == null) {
            // Not put on the back stack, so Back from the phone screen leaves the activity.
            show(getIntent().getBooleanExtra(EXTRA_UPDATE_PHONE, false)
                    ? RegistrationPhoneFragment.startUpdatePhoneNumber(getIntent().getBooleanExtra(EXTRA_FORCED_UPDATE_PHONE, false))
                    : RegistrationPhoneFragment.startRegistration(), false);
        }
    }

    @Override
    protected void onDestroy() {
        serverCommunicationServiceBinder.close();
        super.onDestroy();
    }

    /**
     * Uses replace, so the container holds one screen at a time. With addToBackStack, Back brings
     * the replaced screen back.
     */
    private void show(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public UserCountryDetector getUserCountryDetector() {
        // Returns a new detector on every call.
        return new UserCountryDetector();
    }

    @Override
    public void goToVerificationCodeScreen(RegistrationManager.CurrentRegistrationState registrationState,
            boolean isUpdatePhoneFlow, boolean isCallRequested) {
        // When a call was requested, the too-many-attempts variant is used and isUpdatePhoneFlow
        // is not passed on. The code screen goes on the back stack, so Back returns to the phone
        // entry.
        show(isCallRequested
                ? RegistrationVerificationCodeFragment.newInstanceForTooManyAttemptsReachedFlow(registrationState)
                : RegistrationVerificationCodeFragment.newInstance(registrationState, isUpdatePhoneFlow), true);
    }

    @Override
    public void registrationDone(boolean isNewRegistration) {
        setResult(RESULT_OK);
        // Only a new registration opens MainActivity. A phone update just returns RESULT_OK to the
        // caller.
        if (isNewRegistration) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
