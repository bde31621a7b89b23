/*
 * Drives the SMS verification-code step of registration, for both a new account and a phone-number
 * change. The fragment reads the registration state and flow flags from its arguments, starts a
 * one-minute countdown, and shows a resend link when the countdown ends; a resend asks the
 * RegistrationManager for a new code and replaces the stored state. Submitting the code, by
 * button, keyboard Done or an SMS event, runs a verify call on an IO thread. On success it writes
 * the returned tokens and phone data into MessengerSettings and tells the hosting activity. One Rx
 * subscription field guards against overlapping requests, and two flags saved with the instance
 * state let onResume resend a request that was in flight during recreation.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationFlowStatuses;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.gateway.token.TokenResult;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.events.SmsCodeReceivedEvent;
import com.meltarix.portal.mobilemessenger.library.ui.misc.RegistrationFlowActivity;
import com.meltarix.portal.mobilemessenger.library.ui.misc.TextDrawable;
import com.meltarix.portal.mobilemessenger.library.ui.view.ProgressButton;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;
import com.meltarix.portal.mobilemessenger.library.utils.TypefaceUtils;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Lets the user register a new number or update an existing one. Does phone number verification.
 */
public class RegistrationVerificationCodeFragment extends RegistrationBaseFragment {

    /**
     * Argument and saved-state keys; ARG_COUNT_DOWN_TIMESTAMP is used only as a saved-state key
     * holding the clock reading at save time.
     */
    public static final String ARG_CURRENT_REG_STATE = "current_registration_state";
    public static final String ARG_UPDATE_PHONE_FLOW = "update_phone_flow";
    public static final String ARG_COUNT_DOWN_TIMESTAMP = "count_down_timestamp";
    public static final String ARG_TOO_MANY_ATTEMPTS_REACHED_FLOW = "too_many_attempts_reached_flow";

    @Inject
    MessengerSettings messengerSettings;

    @Inject
    PrivatePublicKeyEncryption privatePublicKeyEncryption;

    @Inject
    RegistrationManager registrationManager;

    @Inject
    InputMethodManager inputMethodManager;

    @Inject
    AndroidClock androidClock;

    /**
     * Set from arguments in onCreate and replaced when a new code request returns
     * PHONE_NUMBER_VERIFICATION_CODE_REQUESTED; later request and verify calls read phone, brand
     * and token from it.
     */
    RegistrationManager.CurrentRegistrationState currentRegistrationState;
    boolean isUpdatePhoneFlow;
    /**
     * When true the countdown is never started and the too-many-attempts message is shown instead.
     */
    private boolean isTooManyAttemptsReachedFlow;

    /**
     * The single in-flight request, either a verify or a code request;
     * checkVerificationPreconditions and the SMS event handler treat a live subscription as busy,
     * and onPause unsubscribes it.
     */
    private Subscription subscription;
    private TextDrawable codeTextDrawable;
    private EditText verificationCodeEditText;
    TextView verificationCodeResendView;
    TextView verificationCodeCountdownView;
    private View verificationCodeCountdownLayout;
    private ProgressButton buttonDone;
    private View tooManyAttemptsMessageView;
    private View tooManyAttemptsHintView;

    /**
     * Survives onDestroyView/onCreateView while the fragment instance lives, so
     * startOrContinueCounter can resume its remaining seconds.
     */
    private CountDownHandler countDownHandler;
    // kept across recreation (recreate() or config change) to resume a pending request
    boolean isRequestingNewSmsCode;
    /**
     * Set just before a verify call and cleared on success; together with isRequestingNewSmsCode,
     * onResume uses it to reissue the call that onPause cut off.
     */
    boolean isVerifyingCode;
    static final String SI_IS_NEW_SMS_CODE_REQUESTED = "isNewSmsCodeRequested";
    static final String SI_IS_SMS_CODE_VERIFYING = "isSmsCodeVerifying";

    /**
     * Runs on the main thread after a verify call. It re-enables input first, so the screen is
     * usable whether or not tokens came back. The phone and brand saved come from the fragment's
     * own state, not from the emitted state; a null TokenResult leaves settings untouched and
     * shows the generic error.
     */
    private Action1<RegistrationManager.CurrentRegistrationState>
        onRegistrationSuccessAction = new Action1<RegistrationManager.CurrentRegistrationState>() {
        @Override
        public void call(RegistrationManager.CurrentRegistrationState currentRegistrationState) {
            setUiElementsEnabled(true);
            isVerifyingCode = false;
            TokenResult tokenResult = currentRegistrationState.getTokenResult();
            if (tokenResult != null) {
                messengerSettings.setToken(tokenResult.getLoginToken());
                messengerSettings.setRefreshToken(tokenResult.getRefreshToken());
                messengerSettings.setUserId(tokenResult.getUserID());
                messengerSettings.setReadOnlyMode(false);

                messengerSettings.setPhoneNumber(RegistrationVerificationCodeFragment.this.currentRegistrationState.getPhone());
                messengerSettings.setBrand(RegistrationVerificationCodeFragment.this.currentRegistrationState
                        .getBrand().getBackendValue());

                FragmentActivity activity = getActivity();
                // The argument is true for a new registration and false for a phone update; a host
                // that is not a RegistrationFlowActivity gets no callback.
                if (activity != null && activity instanceof RegistrationFlowActivity) {
                    ((RegistrationFlowActivity) activity).registrationDone(!isUpdatePhoneFlow);
                }
            } else {
                showUserAlert(R.string.msg_registrationverification_error);
            }
        }
    };

    /**
     * Handles the answer to a resend. The flag is cleared first so a later onResume does not
     * request again. A too-many-attempts result swaps in that UI. Otherwise the new state is kept
     * only when its status is PHONE_NUMBER_VERIFICATION_CODE_REQUESTED, and it is written back
     * into the arguments so onCreate after recreation reads the latest state rather than the first
     * one.
     */
    private final Action1<RegistrationManager.CurrentRegistrationState>
        onRequestCodeSuccessAction = new Action1<RegistrationManager.CurrentRegistrationState>() {
        @Override
        public void call(RegistrationManager.CurrentRegistrationState currentRegistrationState) {
            isRequestingNewSmsCode = false;
            boolean errorIsTooManyAttempts = checkIsTooManyAttemptsError(currentRegistrationState);
            if (errorIsTooManyAttempts) {
                displayTooManyAttemptsUI();
            } else {
                if (currentRegistrationState.getRegistrationFlowStatuses()
                                == RegistrationFlowStatuses.PHONE_NUMBER_VERIFICATION_CODE_REQUESTED) {
                    RegistrationVerificationCodeFragment.this.currentRegistrationState = currentRegistrationState;
                    getArguments().putSerializable(ARG_CURRENT_REG_STATE, currentRegistrationState);
                } else {
                    showUserAlert(R.string.msg_registrationverification_error);
                }
            }
        }
    };

    /**
     * Normal entry: the too-many-attempts flag is false, so onCreateView starts the countdown.
     */
    public static RegistrationVerificationCodeFragment newInstance(
            final RegistrationManager.CurrentRegistrationState currentRegistrationState, boolean isUpdatePhoneFlow) {
        final RegistrationVerificationCodeFragment fragment = new RegistrationVerificationCodeFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_REG_STATE, currentRegistrationState);
        args.putBoolean(ARG_UPDATE_PHONE_FLOW, isUpdatePhoneFlow);
        args.putBoolean(ARG_TOO_MANY_ATTEMPTS_REACHED_FLOW, false);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entry after the attempt limit: always a new-account flow, and onCreateView shows the limit
     * messages instead of a countdown.
     */
    public static RegistrationVerificationCodeFragment newInstanceForTooManyAttemptsReachedFlow(
            final RegistrationManager.CurrentRegistrationState currentRegistrationState) {
        final RegistrationVerificationCodeFragment fragment = new RegistrationVerificationCodeFragment();
        final Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_REG_STATE, currentRegistrationState);
        args.putBoolean(ARG_UPDATE_PHONE_FLOW, false);
        args.putBoolean(ARG_TOO_MANY_ATTEMPTS_REACHED_FLOW, true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection must run before anything reads the injected fields. Missing arguments leave the
     * state null and both flags false. The drawable is built here, before onCreateView attaches it
     * to the edit text. Only the two in-flight flags are restored from saved state; onResume acts
     * on them.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessengerModule.INSTANCE.getLibComponent().inject(this);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            currentRegistrationState =
                (RegistrationManager.CurrentRegistrationState) arguments.getSerializable(ARG_CURRENT_REG_STATE);
            isUpdatePhoneFlow = arguments.getBoolean(ARG_UPDATE_PHONE_FLOW, false);
            isTooManyAttemptsReachedFlow = arguments.getBoolean(ARG_TOO_MANY_ATTEMPTS_REACHED_FLOW, false);
        }

        initCodeTextDrawable();

        if (savedInstanceState != null) {
            isRequestingNewSmsCode = savedInstanceState.getBoolean(SI_IS_NEW_SMS_CODE_REQUESTED, false);
            isVerifyingCode = savedInstanceState.getBoolean(SI_IS_SMS_CODE_VERIFYING, false);
        }
    }

    /**
     * Builds the bold label drawn at the start of the code field, colored from the theme
     * attribute.
     */
    private void initCodeTextDrawable() {
        codeTextDrawable = new TextDrawable(getActivity());
        codeTextDrawable.setText(getString(R.string.msg_registrationverification_code));
        codeTextDrawable.setTextColor(Utils.getThemeColor(getContext(), R.attr.modalPrimaryTextColor));
        codeTextDrawable.setRawTextSize(getResources().getDimension(R.dimen.text_size_medium));
        codeTextDrawable.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Setup order matters: the edit text and countdown views must exist before
     * startOrContinueCounter ticks or displayTooManyAttemptsUI hides the countdown layout, and
     * initDoneButton reads the edit text to set its enabled state.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_registration_verification_code, container, false);
        initVerificationCodeEditText(view);
        initVerificationCodeCountdownView(view);
        initTooManyAttemptsReachedFlowViews(view);
        initDoneButton(view);
        if (!isTooManyAttemptsReachedFlow) {
            startOrContinueCounter();
        } else {
            displayTooManyAttemptsUI();
        }
        return view;
    }

    private void initVerificationCodeEditText(final View view) {
        verificationCodeEditText = view.findViewById(R.id.editVerificationCode);
        TypefaceUtils.setTypeface(verificationCodeEditText, "Roboto-Medium.ttf");
        verificationCodeEditText.addTextChangedListener(new VerificationCodeWatcher());
        // The keyboard Done action submits like the button; other actions fall through to default
        // handling.
        verificationCodeEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                continueWithRegistration();
                return true;
            }
            return false;
        });
        verificationCodeEditText.setCompoundDrawablesWithIntrinsicBounds(codeTextDrawable, null, null, null);
    }

    private void initVerificationCodeCountdownView(View view) {
        verificationCodeCountdownLayout = view.findViewById(R.id.verification_code_countdown_layout);
        verificationCodeCountdownView = view.findViewById(R.id.verification_code_countdown);
        verificationCodeCountdownView.setVisibility(View.VISIBLE);

        verificationCodeResendView = view.findViewById(R.id.verification_code_resend);
        // requestNewSmsCode hides this link until the next countdown ends.
        verificationCodeResendView.setOnClickListener(view1 -> {
            AnalyticsTrackerInstance.trackEvent("newcoderequest");
            requestNewSmsCode();
        });
    }

    /**
     * Both limit views start hidden; only displayTooManyAttemptsUI shows them.
     */
    private void initTooManyAttemptsReachedFlowViews(View view) {
        tooManyAttemptsMessageView = view.findViewById(R.id.registration_too_many_attempts_message);
        tooManyAttemptsHintView = view.findViewById(R.id.registration_too_many_attempts_hint);
        tooManyAttemptsMessageView.setVisibility(View.GONE);
        tooManyAttemptsHintView.setVisibility(View.GONE);
    }

    /**
     * Reuses an existing handler, so its remaining seconds carry on instead of starting again from
     * 60.
     */
    private void startOrContinueCounter() {
        if (countDownHandler == null) {
            countDownHandler = new CountDownHandler(this, currentRegistrationState.getPhone());
        }
        countDownHandler.startCountDown();
    }

    /**
     * Cancels the old handler's loop and starts a fresh one from 60 seconds; used when a new code
     * is requested.
     */
    private void startNewCounter() {
        if (countDownHandler != null) {
            countDownHandler.cancel();
        }
        countDownHandler = new CountDownHandler(this, currentRegistrationState.getPhone());
        countDownHandler.startCountDown();
    }

    private void initDoneButton(final View view) {
        buttonDone = view.findViewById(R.id.btnDone);
        buttonDone.setOnClickListener(view1 -> continueWithRegistration());
        updateButtonEnabled();
    }

    /**
     * Enabled as soon as the trimmed text has any character, a dash included; the code length is
     * not checked here.
     */
    void updateButtonEnabled() {
        buttonDone.setEnabled(verificationCodeEditText.getText().toString().trim().length() > 0);
    }

    /**
     * Hides the whole countdown layout, including the resend link, so no further code can be
     * requested from this screen.
     */
    void displayTooManyAttemptsUI() {
        verificationCodeCountdownLayout.setVisibility(View.GONE);
        tooManyAttemptsMessageView.setVisibility(View.VISIBLE);
        tooManyAttemptsHintView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configureToolbar(final View view) {
        super.configureToolbar(view);

        toolbarTextView.setText(R.string.msg_registrationverification_header);

        toolbarUpButton.setVisibility(View.VISIBLE);
        // Up pops the fragment back stack rather than finishing the activity.
        toolbarUpButton.setOnClickListener(view1 -> getFragmentManager().popBackStack());
    }

    /**
     * Registers for SMS events only while resumed. A verify takes priority over a resend if both
     * flags are set, and each call stops early when a subscription is already live. restart only
     * restarts a handler that was cancelled.
     */
    @Override
    public void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);

        AnalyticsTrackerInstance.trackPI("verification" + (isUpdatePhoneFlow ? ".update" : ".new"));

        if (isVerifyingCode) {
            continueWithRegistration();
        } else if (isRequestingNewSmsCode) {
            requestNewSmsCode();
        }

        if (countDownHandler != null) {
            countDownHandler.restart();
        }
    }

    /**
     * Unsubscribing here drops the pending result but keeps the flags, which is what lets onResume
     * send the request again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (subscription != null) {
            subscription.unsubscribe();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * cancel only sets a flag; queued ticks still run but return at once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownHandler != null) {
            countDownHandler.cancel();
        }
    }

    /**
     * Adjusts the countdown for the time that passed between saving state and now, using the saved
     * clock reading. Example: saved at 100000 ms and now at 112500 ms gives 12500 / 1000 = 12
     * whole seconds, so 60 becomes 48. A drift larger than the value leaves it at zero or below,
     * and the next tick then shows the confirmation note and resend link.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // If the counterTimeStamp wasn't set (very unlikely to happen) we use now as timestamp,
            // so that the time drift is 0 and we will update the counter as intended.
            long counterTimeStamp = savedInstanceState.getLong(ARG_COUNT_DOWN_TIMESTAMP, androidClock.elapsedRealtime());
            long now = androidClock.elapsedRealtime();
            // Check for time drift, since when this activity is finishing
            // we only have time saved and no information on how much seconds were elapsed
            if (now > counterTimeStamp && countDownHandler != null) {
                int driftSeconds = (int) ((now - counterTimeStamp) / CountDownHandler.COUNTDOWN_INTERVAL);
                countDownHandler.countdownValue = countDownHandler.countdownValue - driftSeconds;
            }
        }
    }

    /**
     * Stores the current elapsed-realtime reading rather than the remaining seconds;
     * onActivityCreated derives the elapsed time from it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SI_IS_NEW_SMS_CODE_REQUESTED, isRequestingNewSmsCode);
        outState.putBoolean(SI_IS_SMS_CODE_VERIFYING, isVerifyingCode);
        outState.putLong(ARG_COUNT_DOWN_TIMESTAMP, androidClock.elapsedRealtime());
    }

    /**
     * Only re-enables input; the in-flight flags are left as they are.
     */
    @Override
    public void onRegistrationError() {
        setUiElementsEnabled(true);
    }

    /**
     * An SMS code is filled in and submitted only when no request is live, so it interrupts
     * neither a verify nor a pending resend.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SmsCodeReceivedEvent event) {
        if (subscription == null || subscription.isUnsubscribed()) {
            verificationCodeEditText.setText(event.receivedCode);
            continueWithRegistration();
        }
    }

    /**
     * Deletes the stored key pair through the injected encryption service.
     */
    @Override
    protected void clearKeys() {
        privatePublicKeyEncryption.deletePrivatePublicKeyPair();
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(verificationCodeEditText.getWindowToken(), 0);
    }

    /**
     * Proceeds only after the activity, connectivity and busy checks pass; otherwise it returns
     * with the UI unchanged. Input is disabled before the call and restored by the success action
     * or onRegistrationError.
     */
    void continueWithRegistration() {
        if (!checkVerificationPreconditions()) {
            return;
        }

        hideKeyboard();
        setUiElementsEnabled(false);

        // Normalizes the typed code: "ab1-23c" becomes "AB123C", dropping the dash the watcher
        // inserts.
        String smsCode = verificationCodeEditText.getText().toString().trim().toUpperCase().replace("-", "");

        if (isUpdatePhoneFlow) {
            isVerifyingCode = true;
            subscription = registrationManager.updateExistingAccountPhoneVerifyCode(currentRegistrationState, smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRegistrationSuccessAction, onRegistrationErrorAction);
        } else {
            // For a new account the existing key pair is deleted before the public key is read;
            // the key is Base64-encoded without line breaks and sent with the code.
            privatePublicKeyEncryption.deletePrivatePublicKeyPair();
            byte[] publicEncryptionKey = privatePublicKeyEncryption.getPublicKey();
            String encodedPublicEncryptionKey = Base64.encodeToString(publicEncryptionKey, Base64.NO_WRAP);

            isVerifyingCode = true;
            subscription = registrationManager.registerNewAccountVerifyCode(currentRegistrationState, smsCode,
                    encodedPublicEncryptionKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRegistrationSuccessAction, onRegistrationErrorAction);
        }
    }

    /**
     * Cancels whatever request is live, even a verify, so a resend always replaces it. The
     * countdown restarts at once, before the network answers. The update flow sends the stored
     * token, brand and phone; a new registration sends only the phone.
     */
    void requestNewSmsCode() {

        //If we have already running subscription, unsubscribe previous one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        verificationCodeResendView.setVisibility(View.GONE);

        startNewCounter();
        isRequestingNewSmsCode = true;

        if (isUpdatePhoneFlow) {
            subscription =
                    registrationManager.updateExistingAccountPhoneRequestCode(currentRegistrationState.getLtsToken(),
                            currentRegistrationState.getBrand(), currentRegistrationState.getPhone())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onRequestCodeSuccessAction, onRegistrationErrorAction);
        } else {
            subscription = registrationManager.registerNewAccountRequestCode(currentRegistrationState.getPhone())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onRequestCodeSuccessAction, onRegistrationErrorAction);
        }
    }

    /**
     * Disable all the editable UI components while a verification code is verifying
     *
     * @param enabled the enabled state
     */
    void setUiElementsEnabled(boolean enabled) {
        // The button shows progress exactly when input is disabled; focus is turned off as well,
        // so the keyboard cannot target the field.
        buttonDone.setProgressVisible(!enabled);
        verificationCodeEditText.setEnabled(enabled);
        verificationCodeEditText.setFocusable(enabled);
        verificationCodeEditText.setFocusableInTouchMode(enabled);
        verificationCodeEditText.setClickable(enabled);
    }

    /**
     * Checks in order for a live activity, network access and no live subscription; only the
     * offline case shows an alert, and the other two fail silently.
     */
    private boolean checkVerificationPreconditions() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            LogUtils.d("Registration", "Activity is gone");
            return false;
        }

        if (!Utils.isOnlineOrConnected(activity)) {
            showUserAlert(R.string.msg_registrationverification_error_offline);
            return false;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            return false;
        }
        return true;
    }

    /**
     * Formats the code as three characters, a dash, then the rest, and removes the dash together
     * with the character after it when deleting.
     */
    private class VerificationCodeWatcher implements TextWatcher {

        int addedDigits;
        boolean deleteDash;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Example: with text "123-4", deleting the "4" at index 4 gives start 4, length 5,
            // count 1 and after 0, so the dash is flagged for removal. addedDigits is the number
            // of characters inserted minus the number removed.
            deleteDash = start == 4 && s.length() == 5 && after < count && s.charAt(3) == '-';
            addedDigits = after - count;
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            updateButtonEnabled();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Cases: backspace over the fourth character turns "123-4" into "123-", and deleting
            // index 3 leaves "123". Typing the third character into "12" gives length 3 with one
            // added, so the result is "123-". Pasting "123456" adds six characters and is rebuilt
            // as "123-456". Text already in that form is left alone, which also stops the nested
            // watcher call that replace triggers from repeating.
            if (deleteDash) {
                // also delete the dash
                editable.delete(3, 4);
            } else if (addedDigits == 1 && editable.length() == 3) {
                editable.append('-');
            } else if (addedDigits > 0) {
                String string = editable.toString();
                // remove dashes
                String valueWithoutDash = string.replace("-", "");
                // add dash at third position, if we have more than 2 digits
                String valueWithDash = valueWithoutDash.length() < 3 ? valueWithoutDash :
                                valueWithoutDash.substring(0, 3)
                                + "-"
                                + valueWithoutDash.substring(3);
                // if the string changed, set the new one
                if (!valueWithDash.equals(string)) {
                    editable.replace(0, string.length(), valueWithDash);
                }
            }
        }
    }

    /**
     * Runs the countdown on the looper of the thread that creates it. The fragment is held weakly,
     * so queued ticks do not keep it reachable.
     */
    private static class CountDownHandler extends Handler {

        private static final int COUNTDOWN_INITIAL_VALUE = 60;
        private static final long COUNTDOWN_INTERVAL = 1000;

        /**
         * Decremented before each display, so from 60 the first tick shows 59 immediately, 0
         * appears after about 59 seconds and the final note after about 60. onActivityCreated may
         * lower it directly.
         */
        int countdownValue = COUNTDOWN_INITIAL_VALUE;
        final String phoneNumber;

        String templateNoteCounter;
        String templateNote;
        final WeakReference<RegistrationVerificationCodeFragment> fragmentRef;

        /**
         * Checked by every tick; cancel sets it and restart clears it.
         */
        boolean isCancelled;

        CountDownHandler(RegistrationVerificationCodeFragment fragment, String phoneNumber) {
            this.phoneNumber = phoneNumber;
            fragmentRef = new WeakReference<>(fragment);

            // Templates are resolved from the fragment at construction; the counter template takes
            // the phone and the remaining seconds, the note template only the phone.
            templateNoteCounter = fragment.getString(R.string.msg_registrationverification_counter);
            templateNote = fragment.getString(R.string.msg_registrationverification_confirmation);
        }

        public void cancel() {
            isCancelled = true;
        }

        /**
         * Acts only after cancel; a loop that is still running is left alone.
         */
        void restart() {
            if (isCancelled) {
                isCancelled = false;
                startCountDown();
            }
        }

        void startCountDown() {
            // Drops the ticks still queued, so only one loop runs.
            removeCallbacksAndMessages(null);
            post(new Runnable() {
                @Override
                public void run() {
                    RegistrationVerificationCodeFragment fragment = fragmentRef.get();
                    // A missing, hidden or cancelled fragment ends the loop without rescheduling.
                    if (fragment == null || !fragment.isVisible() || isCancelled) {
                        return;
                    }
                    if (countdownValue > 0) {
                        countdownValue--;
                        fragment.verificationCodeCountdownView.setText(String.format(templateNoteCounter, phoneNumber,
                                countdownValue));
                        postDelayed(this, COUNTDOWN_INTERVAL);
                    } else {
                        // At zero the confirmation note replaces the counter and the resend link
                        // appears; nothing is rescheduled.
                        fragment.verificationCodeCountdownView.setText(String.format(templateNote, phoneNumber));
                        fragment.verificationCodeResendView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
