/*
 * Collects a mobile number, either to register a new account or to change the number of an
 * existing one, and asks the registration backend to send a verification code for it. onCreate
 * injects the dependencies, reads the flow flags from the arguments and derives a dial prefix from
 * the detected country. onCreateView then builds the prefix field, the number field and the
 * continue button from that state. Each edit re-runs E.164 normalization of prefix plus number to
 * enable the button, and proceedRegistration subscribes to the matching request on an IO thread
 * and handles the result on the main thread. isRegistrationRunning is saved across recreation so
 * that onResume resends a request whose subscription was dropped in onPause.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.Brand;
import com.meltarix.portal.mobilemessenger.gateway.contacts.ContactUtilities;
import com.meltarix.portal.mobilemessenger.gateway.contacts.UserCountryDetector;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationFlowStatuses;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.analytics.TrackingInfo;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.data.Country;
import com.meltarix.portal.mobilemessenger.library.ui.misc.RegistrationFlowActivity;
import com.meltarix.portal.mobilemessenger.library.ui.view.ProgressButton;
import com.meltarix.portal.mobilemessenger.library.utils.CountryIsoToPhone;
import com.meltarix.portal.mobilemessenger.library.utils.DrawableTintUtils;
import com.meltarix.portal.mobilemessenger.library.utils.TypefaceUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fragment allowing the user to register with a phone number.
 */
public class RegistrationPhoneFragment extends RegistrationBaseFragment
        implements CountryPickerFragment.CountryPickerListener {

    /**
     * Argument key for a full number used to prefill the field; initPhoneNumberEditText uses it
     * only when it starts with the current dial prefix, and then strips that prefix.
     */
    public static final String EXTRA_PHONE_NUMBER = "phoneNumber";

    /**
     * Argument key; when true, proceedRegistration sends the account-update request instead of a
     * new registration, and the toolbar texts and page tracking switch to their update variants.
     */
    public static final String EXTRA_UPDATE_PHONE_NUMBER = "updatePhoneNumber";

    /**
     * Argument key that matters only in the update flow, where configureToolbar uses it to pick
     * the verify subheader.
     */
    public static final String EXTRA_FORCED_PHONE_NUMBER_UPDATE = "forcedPhoneNumberUpdate";

    /**
     * Tag the picker is added under; fragmentCountryPickerExists looks it up so that repeated
     * clicks don't stack a second picker.
     */
    private static final String COUNTRY_PICKER_FRAGMENT_TAG = "COUNTRY_PICKER_FRAGMENT_TAG";

    /**
     * Filled by populateTrackingInfo, and only in the new-registration flow.
     */
    @Inject
    TrackingInfo trackingInfo;

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    RegistrationManager registrationManager;

    /**
     * Used only by clearKeys, which deletes the stored key pair.
     */
    @Inject
    PrivatePublicKeyEncryption privatePublicKeyEncryption;

    /**
     * Supplies the fallback country in getUserLocale and the E.164 normalization in
     * normalizedPhoneNumber.
     */
    @Inject
    ContactUtilities contactUtilities;

    /**
     * Enabled only while the entered number normalizes; shows progress while a code request runs.
     */
    ProgressButton continueButton;

    /**
     * Used to hide the soft keyboard before a request starts.
     */
    @Inject
    InputMethodManager inputMethodManager;

    /**
     * Displays countryPhoneCode; a click opens the country picker rather than relying on typing.
     */
    private EditText countryEditText;

    // The field phoneNumberEditText contains the phone number without the country code.
    // This phone number does not constitute a valid phone number, because it does not have a country code!
    // This field is also called "mobileNumber".
    private EditText phoneNumberEditText;

    /**
     * Country from the locale or from the picked Country.code; sets the formatter region and the
     * tracked country, and may be null.
     */
    private String countryCode;

    /**
     * Dial prefix put in front of the typed number; after initCountryPhoneCode it is never null,
     * and onSelectCountry replaces it.
     */
    private String countryPhoneCode;

    /**
     * Kept so the old watcher can be removed before a new one is added; otherwise two formatters
     * would both rewrite each edit.
     */
    private PhoneNumberFormattingTextWatcher formattingTextWatcher;

    private boolean isUpdatePhoneNumberFlow;

    private boolean isForcedPhoneNumberUpdate;

    /**
     * The pending code request; null until the first request is made.
     */
    private Subscription subscription;

    /**
     * Set to true as soon as code requesting is started. It allows to proceed with the registration if the user
     * returns to the current fragment. Set to false as soon as the result of the code request is received.
     */
    boolean isRegistrationRunning;

    /**
     * Bundle key under which isRegistrationRunning is saved and restored.
     */
    public static final String SI_REGISTRATION_STARTED = "isRegistrationStarted";

    /**
     * Starts the updating phone number flow.
     */
    public static RegistrationPhoneFragment startUpdatePhoneNumber(boolean forcedPhoneNumberChange) {
        RegistrationPhoneFragment fragment = new RegistrationPhoneFragment();

        // Capacity hint for the two flags stored below.
        final Bundle startArguments = new Bundle(2);
        startArguments.putBoolean(EXTRA_UPDATE_PHONE_NUMBER, true);
        startArguments.putBoolean(EXTRA_FORCED_PHONE_NUMBER_UPDATE, forcedPhoneNumberChange);
        fragment.setArguments(startArguments);
        return fragment;
    }

    /**
     * Default base factory method to start the registration flow.
     */
    public static RegistrationPhoneFragment startRegistration() {
        // An empty bundle still makes getArguments() non-null; both flow flags then default to
        // false in onCreate.
        final Bundle startArguments = new Bundle(1);

        RegistrationPhoneFragment fragment = new RegistrationPhoneFragment();
        fragment.setArguments(startArguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register for the dependency injector
        MessengerModule.INSTANCE.getLibComponent().inject(this);

        // Without arguments, both flags keep their default of false.
        Bundle b = getArguments();
        if (b != null) {
            isUpdatePhoneNumberFlow = b.getBoolean(EXTRA_UPDATE_PHONE_NUMBER, false);
            isForcedPhoneNumberUpdate = b.getBoolean(EXTRA_FORCED_PHONE_NUMBER_UPDATE, false);
        }

        // The country must be resolved here, because onCreateView reads countryPhoneCode and
        // countryCode when it builds the fields.
        String userLocale = getUserLocale();
        initCountryPhoneCode(userLocale);

        // Restores the running flag, so that onResume resends the request after the fragment is
        // recreated.
        if (savedInstanceState != null) {
            isRegistrationRunning = savedInstanceState.getBoolean(SI_REGISTRATION_STARTED, false);
        }
    }

    /**
     * Prefers the detector of a hosting RegistrationFlowActivity and falls back to
     * contactUtilities.getLocale; the result can still be null, which initCountryPhoneCode
     * handles.
     */
    private String getUserLocale() {
        UserCountryDetector countryDetector = null;
        if (getActivity() instanceof RegistrationFlowActivity) {
            countryDetector = ((RegistrationFlowActivity) getActivity()).getUserCountryDetector();
        }

        String country = null;
        if (countryDetector != null) {
            country = countryDetector.getUserCountry(getActivity().getApplicationContext(), contactUtilities);
        }

        if (country == null) {
            country = contactUtilities.getLocale(getActivity(), null);
        }

        return country;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracks the page as "numberinput.update" or "numberinput.new".
        AnalyticsTrackerInstance.trackPI("numberinput" + (isUpdatePhoneNumberFlow ? ".update" : ".new"));

        // The earlier subscription was dropped in onPause, so its result never arrives; the
        // request is started again.
        if (isRegistrationRunning) {
            proceedRegistration();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SI_REGISTRATION_STARTED, isRegistrationRunning);
    }

    /**
     * A null locale, or one the lookup table doesn't know, yields the fixed default prefix.
     */
    private void initCountryPhoneCode(String userLocale) {
        countryPhoneCode =
                userLocale != null ? CountryIsoToPhone.toCountryCodePhone(userLocale) : null;
        if (countryPhoneCode == null) {
            // use Germany as default, if locale does not contain country code we know about
            countryPhoneCode = "+49";
        }

        // countryCode keeps the raw locale, which can be null; attachFormattingTextWatcher and
        // populateTrackingInfo then leave out the country.
        countryCode = userLocale;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View fragmentLayout = inflater.inflate(R.layout.fragment_registration_phone, container, false);

        // Order matters: initContinueButton runs last because updateButtonEnabled reads
        // phoneNumberEditText.
        initPhoneNumberEditText(fragmentLayout);
        initCountryEditText(fragmentLayout);
        initContinueButton(fragmentLayout);
        return fragmentLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The text should be only shown when the view is not too small.
        final RegistrationPhoneFragment self = this;
        // Runs on every layout pass, so the explanation hides or reappears as the height changes.
        // The isAdded check avoids getResources on a detached fragment, which throws.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (self.isAdded()) {
                int rootViewHeight = view.getHeight();
                LogUtils.d("Registration", "Root view height: " + rootViewHeight);
                // Example: if the root view is shorter than registration_minHeightToShowText, the
                // explanation is set to GONE.
                boolean showText = (rootViewHeight >= getResources().getDimensionPixelSize(R.dimen.registration_minHeightToShowText));
                view.findViewById(R.id.explanation).setVisibility(showText ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Hook from the base class; deletes the stored key pair.
     */
    @Override
    protected void clearKeys() {
        privatePublicKeyEncryption.deletePrivatePublicKeyPair();
    }

    private void initPhoneNumberEditText(View fragmentLayout) {
        phoneNumberEditText = (EditText) fragmentLayout.findViewById(R.id.editPhone);

        // The formatter is attached before the prefill, so a prefilled number is formatted too.
        attachFormattingTextWatcher();

        TypefaceUtils.setTypeface(phoneNumberEditText, "Roboto-Medium.ttf");

        if (getArguments() != null) {
            String mobileNumber = getArguments().getString(EXTRA_PHONE_NUMBER);
            // Example: with prefix "+49" and argument "+49123", the field gets "123"; a number
            // with any other prefix is ignored and the field stays empty.
            if (mobileNumber != null && mobileNumber.startsWith(countryPhoneCode)) {
                mobileNumber = mobileNumber.substring(countryPhoneCode.length());
                phoneNumberEditText.setText(mobileNumber);
            }
        }

        // Added after the prefill and before continueButton exists; added any earlier, setText
        // would call updateButtonEnabled while the button is still null.
        phoneNumberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires for the formatter's own edits, so the button always matches the
                // current text.
                updateButtonEnabled();
            }
        });

        final RegistrationPhoneFragment self = this;
        // The keyboard's Done action submits like the button; returning true consumes the action.
        phoneNumberEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                self.proceedRegistration();
                return true;
            }

            return false;
        });
    }

    /**
     * The region constructor exists only from API 21; older devices get the default formatter, and
     * so does a null countryCode. Example: "de" becomes the region "DE".
     */
    private void attachFormattingTextWatcher() {
        if (formattingTextWatcher != null) {
            phoneNumberEditText.removeTextChangedListener(formattingTextWatcher);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && countryCode != null) {
            formattingTextWatcher = new PhoneNumberFormattingTextWatcher(countryCode.toUpperCase());
        } else {
            formattingTextWatcher = new PhoneNumberFormattingTextWatcher();
        }

        phoneNumberEditText.addTextChangedListener(formattingTextWatcher);
    }

    private void initCountryEditText(View fragmentLayout) {
        countryEditText = (EditText) fragmentLayout.findViewById(R.id.phoneCountry);

        TypefaceUtils.setTypeface(countryEditText, "Roboto-Medium.ttf");

        // Initially shows the prefix derived in onCreate.
        countryEditText.setText(countryPhoneCode);
        final RegistrationPhoneFragment self = this;
        countryEditText.setOnClickListener(v -> {
            // Guards against fast repeated clicks adding two pickers.
            if (!fragmentCountryPickerExists()) {
                CountryPickerFragment countryPicker = CountryPickerFragment.newInstance(R.string.msg_registrationcountry_title);
                countryPicker.setCountryPickerListener(self);
                // Added to the back stack so that Back removes the picker; it slides up on entry
                // and slides down when popped.
                self.getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.slide_up, R.anim.do_nothing, R.anim.do_nothing, R.anim.slide_down)
                        .add(R.id.fragmentContainer, countryPicker, COUNTRY_PICKER_FRAGMENT_TAG)
                        .addToBackStack(null)
                        .commit();
            }
        });
    }

    private void initContinueButton(View fragmentLayout) {
        continueButton = (ProgressButton) fragmentLayout.findViewById(R.id.btnContinue);

        final RegistrationPhoneFragment self = this;
        continueButton.setOnClickListener(v -> {
            self.proceedRegistration();
        });
        // Sets the initial state, for example enabled for a valid prefilled number.
        updateButtonEnabled();
    }

    /**
     * The button is enabled exactly when normalizedPhoneNumber returns non-null.
     */
    void updateButtonEnabled() {

        String normalizedPhoneNumber = normalizedPhoneNumber();
        continueButton.setEnabled(normalizedPhoneNumber != null);
    }

    /**
     * @return trimmed phone number with country code or null if not a valid mobile number
     */
    private String normalizedPhoneNumber() {
        // An empty or all-blank field returns null without calling the utilities.
        String mobileNumber = phoneNumberEditText.getText().toString().trim();
        if (mobileNumber.isEmpty()) {
            return null;
        }

        // Example: prefix "+49" and field " 123 " give "+49123"; any separators the formatter
        // inserted are passed through unchanged.
        String phonePlusCountryCode = countryPhoneCode + mobileNumber;
        final String normalizedPhoneNumber;
        normalizedPhoneNumber = contactUtilities.getE164FormattedMobileNumber(phonePlusCountryCode);
        return normalizedPhoneNumber;
    }

    @Override
    public void onSelectCountry(Country country) {
        // A dial code without "+" goes through a format string resource; one already starting with
        // "+" is used as is.
        countryPhoneCode = country.dialCode.startsWith("+") ? country.dialCode :
                getString(R.string.msg_registrationphone_phone_format, country.dialCode);
        countryEditText.setText(countryPhoneCode);
        countryCode = country.code;

        // Re-attached so the formatter follows the newly picked region.
        attachFormattingTextWatcher();

        // The same digits may become valid or invalid under the new prefix.
        updateButtonEnabled();
    }

    /**
     * Clears the running flag so that onResume won't resend, and stops the progress indicator.
     */
    @Override
    public void onRegistrationError() {
        isRegistrationRunning = false;
        continueButton.setProgressVisible(false);
    }

    /**
     * An invalid number shows an alert and leaves the flag unset. When offline, the method returns
     * without starting anything. The flag is set before the request so that an interruption leads
     * to a resend.
     */
    void proceedRegistration() {

        String normalizedPhoneNumber = normalizedPhoneNumber();
        if (normalizedPhoneNumber == null) {
            showUserAlert(R.string.msg_registrationphone_error_number_invalid);
            return;
        }

        if (!isOnline()) {
            return;
        }

        isRegistrationRunning = true;

        if (isUpdatePhoneNumberFlow) {
            //
            // Update an existing account
            //
            continueButton.setProgressVisible(true);
            hideKeyboard();

            // Maps the stored backend brand value; the update request needs it together with the
            // refresh token.
            Brand brand = Brand.fromBackendValue(messengerSettings.getBrand());

            // Work runs on the IO scheduler and the callbacks on the main thread, since they touch
            // views.
            subscription = registrationManager.updateExistingAccountPhoneRequestCode(
                    messengerSettings.getRefreshToken(),
                    brand,
                    normalizedPhoneNumber).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(onRequestCodeSuccessAction, onRegistrationErrorAction);
        } else {
            //
            // Register new user
            //
            populateTrackingInfo();
            // As in the update branch, progress is shown and the keyboard hidden before the
            // request starts.
            continueButton.setProgressVisible(true);

            hideKeyboard();
            registerNewUser(normalizedPhoneNumber);
        }
    }

    /**
     * Same threading as the update request; the subscription is stored so that onPause can drop
     * it.
     */
    private void registerNewUser(String phoneNumber) {
        subscription = registrationManager.registerNewAccountRequestCode(phoneNumber).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(onRequestCodeSuccessAction, onRegistrationErrorAction);
    }

    /**
     * Shared by both flows. The flag is cleared first so that a later resume doesn't resend. When
     * the base too-many-attempts check returns true, nothing else happens here. Only the
     * code-requested status moves on to verification; any other status shows the generic error.
     */
    private final Action1<RegistrationManager.CurrentRegistrationState> onRequestCodeSuccessAction =
            new Action1<RegistrationManager.CurrentRegistrationState>() {
                @Override
                public void call(RegistrationManager.CurrentRegistrationState currentRegistrationState) {
                    isRegistrationRunning = false;
                    continueButton.setProgressVisible(false);
                    if (checkIsTooManyAttemptsError(currentRegistrationState)) {
                        return;
                    }
                    if (currentRegistrationState.getRegistrationFlowStatuses() == RegistrationFlowStatuses.PHONE_NUMBER_VERIFICATION_CODE_REQUESTED) {
                        goToCodeVerification(currentRegistrationState, false);
                    } else {
                        showUserAlert(R.string.msg_registrationphone_error);
                    }
                }
            };

    /**
     * Records the upper-cased country or null, the locale taken from resources, and the current
     * time as the sign-up date.
     */
    private void populateTrackingInfo() {
        trackingInfo.setCountryCode(countryCode != null ? countryCode.toUpperCase() : null);
        trackingInfo.setLocale(Utils.getLocale(getResources()));
        trackingInfo.setSignUpDate(new Date());
    }

    private void hideKeyboard() {
        // Flags 0 means no extra hide options.
        inputMethodManager.hideSoftInputFromWindow(phoneNumberEditText.getWindowToken(), 0);
    }

    @Override
    protected void configureToolbar(View fragmentLayout) {
        super.configureToolbar(fragmentLayout);

        Drawable closeIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_close);
        int tintColor = Utils.getThemeColor(getContext(), R.attr.modalNavigationBarTintColor);
        Drawable tintedIcon = DrawableTintUtils.tintDrawable(closeIcon, tintColor);
        toolbarUpButton.setImageDrawable(tintedIcon);
        // close icon navigates back
        toolbarUpButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        // update text
        if (isUpdatePhoneNumberFlow) {
            toolbarTextView.setText(R.string.msg_updatephone_header);
            if (isForcedPhoneNumberUpdate) {
                toolbarHintTextView.setText(R.string.msg_verifyphone_subheader);
            } else {
                toolbarHintTextView.setText(R.string.msg_registrationphone_subheader);
            }
        } else {
            toolbarTextView.setText(R.string.msg_registrationphone_header);
            toolbarHintTextView.setText(R.string.msg_registrationphone_subheader);
        }
    }

    /**
     * Does nothing unless hosted by RegistrationFlowActivity. isCallRequested is false on the
     * success path and true from the too-many-attempts dialog.
     */
    void goToCodeVerification(RegistrationManager.CurrentRegistrationState registrationState, boolean isCallRequested) {
        if (getActivity() instanceof RegistrationFlowActivity) {
            ((RegistrationFlowActivity) getActivity()).goToVerificationCodeScreen(registrationState,
                    isUpdatePhoneNumberFlow,
                    isCallRequested);
        }
    }

    @Override
    public void onInfoDialogPositiveButtonClicked(int dialogId) {
        // Any other dialog id is ignored; the state comes from the base class's stored
        // registration state.
        if (dialogId == REQUEST_TOO_MANY_ATTEMPTS) {
            goToCodeVerification(getStoredRegistrationState(), true);
        }
    }

    /**
     * False when detached from an activity; true only when a CountryPickerFragment is attached
     * under the picker tag.
     */
    public boolean fragmentCountryPickerExists() {
        return getActivity() != null && getActivity().getSupportFragmentManager()
                .findFragmentByTag(COUNTRY_PICKER_FRAGMENT_TAG) instanceof CountryPickerFragment;
    }
}
