/*
 * Shared base for registration screens: it attaches a toolbar from the fragment's layout to the
 * host activity, and turns failures from the registration flow into snackbar messages and
 * analytics events. Subclasses must supply onRegistrationError and clearKeys, which the shared
 * error action calls. onRegistrationErrorAction is an Action1<Throwable>, the shape of an Rx error
 * callback. When the flow reports too many verification attempts, the current state is kept in a
 * field and a dialog is shown that targets this fragment, so getStoredRegistrationState can hand
 * that state back later. The view fields are only looked up in onViewCreated, so they are null
 * before then.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationError;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationFlowStatuses;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationManager;
import com.meltarix.portal.mobilemessenger.gateway.registration.RegistrationState;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import java.util.EnumMap;

import rx.functions.Action1;

public abstract class RegistrationBaseFragment extends Fragment implements InfoDialogFragment.OnInfoDialogListener {
    /**
     * Filled once in the static block below; a state with no entry makes getErrorMessageIdFor
     * return 0.
     */
    private static final EnumMap<RegistrationState, Integer> STATE_TO_ERROR_ID = new EnumMap<>(RegistrationState.class);
    private static final String TAG_TOO_MANY_ATTEMPTS_INFO_DIALOG = "too_many_attempts_info_dialog";
    protected static final String TAG = "Registration";
    /**
     * Passed with setTargetFragment so that dialog callbacks carrying this request code can be
     * told apart from other requests.
     */
    protected static final int REQUEST_TOO_MANY_ATTEMPTS = 14001;

    protected Toolbar toolbar;
    protected TextView toolbarTextView;
    protected TextView toolbarHintTextView;
    protected ImageButton toolbarUpButton;
    protected LinearLayout registrationInputLayout;
    /**
     * onRegistrationError runs first for every throwable, even one that is not a
     * RegistrationError; after that, UNEXPECTED and NETWORK kinds are handled by
     * checkHandleGeneralError, and REGISTRATION kinds are dispatched by state. For example, a
     * plain IOException skips both checks and shows the general message at the end.
     */
    protected final Action1<Throwable> onRegistrationErrorAction = e -> {
        onRegistrationError();

        if (e instanceof RegistrationError) {
            final RegistrationError registrationError = (RegistrationError) e;

            if (checkHandleGeneralError(registrationError)) {
                return;
            }

            // The null check is required because a switch on a null enum throws
            // NullPointerException.
            if (registrationError.getKind() == RegistrationError.Kind.REGISTRATION && registrationError.getRegistrationState() != null) {
                switch (registrationError.getRegistrationState()) {
                    // These two states use fixed message ids, because neither state is in
                    // STATE_TO_ERROR_ID.
                    case CREDENTIALS_WRONG:
                        showUserAlert(R.string.msg_registrationphone_error_wrong_credentials);
                        return;
                    case PHONE_NUMBER_NOT_YET_VERIFIED:
                        showUserAlert(R.string.msg_registrationphone_error_number_invalid);
                        return;
                    // All three code-sent states share one message and one event that records the
                    // error kind name and the HTTP status code.
                    case WAIT_FOR_VERIFICATION_CODE_SENT_BY_BACKEND:
                    case VERIFICATION_CODE_SENT_BY_BACKEND:
                    case VERIFICATION_CODE_SENT_BY_CLIENT:
                        showUserAlert(R.string.msg_registrationverification_error_code_failed);
                        AnalyticsTrackerInstance.trackEvent("event",
                                "verificationerror",
                                "label",
                                registrationError.getKind().name(),
                                "errcode",
                                Integer.toString(registrationError.getHttpStatusCode()));
                        return;
                    case VERIFICATION_CODE_WRONG:
                        AnalyticsTrackerInstance.trackEvent("event",
                            "verification",
                            "label",
                            "failedatt");
                        // The map gives msg_registrationverification_error_wrong_code for this
                        // state.
                        showUserAlert(getErrorMessageIdFor(registrationError.getRegistrationState()));
                        return;
                    case VERIFICATION_CODE_ERROR:
                        AnalyticsTrackerInstance.trackEvent("event",
                                "verification",
                                "label",
                                "failed");
                        showUserAlert(getErrorMessageIdFor(registrationError.getRegistrationState()));
                        // Only the code-error state also asks the subclass to clear its keys, and
                        // it does so after the alert is shown.
                        clearKeys();
                        return;
                    // Each of these three states has a map entry, so the lookup gives a real
                    // message id.
                    case ACCOUNT_CREATION_FAILED:
                    case PHONE_NUMBER_VALIDATION_ERROR:
                    case PHONE_NUMBER_INVALID:
                        showUserAlert(getErrorMessageIdFor(registrationError.getRegistrationState()));
                        return;
                }
            }
        }
        // Reached for non-registration throwables, for REGISTRATION errors with a null state, and
        // for any state the switch does not list.
        showUserAlert(R.string.msg_registrationphone_error_general);
    };

    /**
     * Set only when the too-many-attempts dialog is shown; until then it is null.
     */
    private RegistrationManager.CurrentRegistrationState tempRegistrationState;

    static {
        STATE_TO_ERROR_ID.put(RegistrationState.PHONE_NUMBER_INVALID, R.string.msg_registrationphone_error_phone_number_invalid);
        STATE_TO_ERROR_ID.put(RegistrationState.PHONE_NUMBER_VALIDATION_ERROR, R.string.msg_registrationphone_error_number_invalid);
        STATE_TO_ERROR_ID.put(RegistrationState.VERIFICATION_CODE_WRONG, R.string.msg_registrationverification_error_wrong_code);
        STATE_TO_ERROR_ID.put(RegistrationState.VERIFICATION_CODE_ERROR, R.string.msg_registrationverification_error_code_failed);
        STATE_TO_ERROR_ID.put(RegistrationState.ACCOUNT_CREATION_FAILED, R.string.msg_registrationverification_error_account_creation_failed);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureToolbar(view);
        registrationInputLayout = view.findViewById(R.id.registration_input_layout);
    }

    /**
     * The host activity must be an AppCompatActivity or the cast fails. The built-in title is
     * hidden, so toolbarTextView can show the title instead. The up button is looked up inside the
     * toolbar, while the other views are looked up in the whole fragment view.
     */
    protected void configureToolbar(final View view) {
        toolbar = view.findViewById(R.id.registration_toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbarTextView = view.findViewById(R.id.registration_toolbar_text);
        toolbarHintTextView = view.findViewById(R.id.explanation);
        toolbarUpButton = toolbar.findViewById(R.id.home);
    }

    public abstract void onRegistrationError();

    protected abstract void clearKeys();

    /**
     * Snackbar.make needs a view, so a detached fragment or one without a view only logs the
     * message.
     */
    protected void showUserAlert(final int messageId) {
        if (getActivity() != null && getView() != null) {
            Utils.showCustomSnackbar(Snackbar.make(getView(), getResources().getString(messageId), Snackbar.LENGTH_LONG), getActivity());
        } else {
            LogUtils.i(TAG, "No UI to display user message!");
        }
    }

    /**
     * Returns true once an alert has been shown, which tells the caller to stop; REGISTRATION
     * errors and any other kinds return false.
     */
    protected boolean checkHandleGeneralError(final RegistrationError registrationError) {
        if (registrationError.getKind() == RegistrationError.Kind.UNEXPECTED) {
            showUserAlert(R.string.msg_registrationphone_error_general);
            return true;
        }
        if (registrationError.getKind() == RegistrationError.Kind.NETWORK) {
            showUserAlert(R.string.msg_registrationphone_error_network);
            return true;
        }
        return false;
    }

    /**
     * EnumMap.get returns null both for an unmapped state and for a null key, and both cases give
     * 0 here.
     */
    protected int getErrorMessageIdFor(final RegistrationState registrationState) {
        final Integer errorId = STATE_TO_ERROR_ID.get(registrationState);
        return errorId != null ? errorId : 0;
    }

    /**
     * Shows the offline alert as a side effect, so callers only need to check the result.
     */
    protected boolean isOnline() {
        if (!Utils.isOnlineOrConnected(getActivity())) {
            showUserAlert(R.string.msg_registrationverification_error_offline);
            return false;
        }
        return true;
    }

    /**
     * Only PHONE_NUMBER_VERIFICATION_TOO_MANY_ATTEMPTS opens the dialog; the true result lets the
     * caller skip its normal handling.
     */
    protected boolean checkIsTooManyAttemptsError(final RegistrationManager.CurrentRegistrationState currentRegistrationState) {
        if (currentRegistrationState.getRegistrationFlowStatuses() == RegistrationFlowStatuses.PHONE_NUMBER_VERIFICATION_TOO_MANY_ATTEMPTS) {
            displayTooManyAttemptsReachedDialog(currentRegistrationState);
            return true;
        }
        return false;
    }

    private void displayTooManyAttemptsReachedDialog(final RegistrationManager.CurrentRegistrationState currentRegistrationState) {
        // Stored before the dialog opens, so a subclass can read it through
        // getStoredRegistrationState when a dialog button callback arrives.
        tempRegistrationState = currentRegistrationState;
        AnalyticsTrackerInstance.trackEvent("event",
                "verification",
                "label",
                "toomany");

        final InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(getActivity(),
                R.drawable.ic_messenger_message_warning,
                R.string.msg_registrationverification_error_title_code_limit_reached,
                R.string.msg_registrationverification_error_message_code_limit_reached,
                R.string.msg_registrationverification_error_use_old_code_code_limit_reached);
        // The target fragment and request code let the dialog route its button clicks back to this
        // fragment's OnInfoDialogListener methods.
        infoDialogFragment.setTargetFragment(this, REQUEST_TOO_MANY_ATTEMPTS);
        infoDialogFragment.show(getFragmentManager(), TAG_TOO_MANY_ATTEMPTS_INFO_DIALOG);
    }

    protected RegistrationManager.CurrentRegistrationState getStoredRegistrationState() {
        return tempRegistrationState;
    }

    /**
     * Both button callbacks do nothing by default; subclasses override them to react to
     * REQUEST_TOO_MANY_ATTEMPTS.
     */
    @Override
    public void onInfoDialogNegativeButtonClicked(int requestCode) { }

    @Override
    public void onInfoDialogPositiveButtonClicked(int requestCode) { }
}
