/*
 * Collects an email address and password and starts account setup from them. The setup button is
 * enabled as soon as the email is syntactically valid, and the keyboard's send action proceeds
 * only when a password is also present. Setup either opens LoginActivity, when the email's domain
 * maps to a provider whose incoming URI scheme starts with "rest", or otherwise builds an account
 * manually and continues with account type selection; the hosting activity finishes in both cases.
 * While resumed, the fragment listens on the default EventBus for FillLoginForm events that fill
 * both fields.
 */
package com.meltarix.portal.k9ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.melletix.k9.Account;
import com.melletix.k9.MailApplication;
import com.melletix.k9.R;
import com.melletix.k9.activity.setup.AccountProviderDetector;
import com.melletix.k9.activity.setup.AccountSetupHelper;
import com.melletix.k9.activity.setup.AccountSetupSelectAccountTypeActivity;
import com.melletix.k9.activity.setup.Provider;
import com.meltarix.portal.android.lib.email.EmailAddressValidator;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.developer.DeveloperDialog;
import com.meltarix.portal.k9ui.developer.events.FillLoginForm;
import com.meltarix.portal.k9ui.login.LoginActivity;
import com.meltarix.portal.tracking.Tracker;

import java.net.URI;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * A login fragment for entering email address and password.
 */
public class LoginFragment extends Fragment {

    public static final String WEB_DE = "@melvovel.de";
    @Inject
    Tracker trackerHelper;

    @Inject
    ExecutorService executorService;

    @Inject
    MailApplication application;

    /**
     * Text-Edit Field for the email
     */
    protected EditText txtEMail;
    /**
     * Text-Edit Field for the password
     */
    private EditText txtPassword;

    /**
     * Manual setup button.
     */
    private Button manualSetupButton;

    /**
     * Login helper button.
     */
    private Button loginHelperButton;

    /**
     * Default constructor.
     */
    public LoginFragment() {
        // Retaining the instance keeps the injected fields and view references across
        // configuration changes.
        this.setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injects the tracker, executor and application; application is needed later by
        // isValidForREST.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up through the activity, so the login layout must already be in the
        // activity's view hierarchy when this runs.
        inflateViews();

        // validate form fields with text change listener
        TextWatcher validatorWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Revalidates on every keystroke in either field, so the button state follows the
                // current input.
                validateFields();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Both fields share one watcher, so editing either one triggers the same validation.
        setupEmailTextInput(validatorWatcher);
        setupPasswordTextInput(validatorWatcher);
    }

    private void setupEmailTextInput(TextWatcher validatorWatcher) {
        txtEMail.addTextChangedListener(validatorWatcher);
    }

    private void setupPasswordTextInput(TextWatcher validatorWatcher) {
        txtPassword.addTextChangedListener(validatorWatcher);
        txtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // Unlike the button, this path requires a non-empty password as well as a
                    // valid email.
                    if (validateFields()) startManualSetupProcess();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * assign view references and set up button listeners.
     */
    private void inflateViews() {

        txtEMail = (EditText) getActivity().findViewById(R.id.emailText);

        txtPassword = (EditText) getActivity().findViewById(R.id.passwdText);

        manualSetupButton = (Button) getActivity().findViewById(R.id.manualSetupButton);
        // The button click skips the password check, so setup can start with an empty password.
        manualSetupButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startManualSetupProcess();
            }

        });

        loginHelperButton = (Button) getActivity().findViewById(R.id.login_helper);
        loginHelperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginHelper();
            }
        });
    }

    /**
     * Get the email entered by user as {@link String}
     */
    public String getEmail() {
        if (txtEMail != null && txtEMail.getText() != null) {
            return txtEMail.getText().toString().trim();
        } else {
            // Thrown when called before inflateViews has assigned the field.
            throw new IllegalArgumentException("Email address is null");
        }
    }

    /**
     * Get password entered by user as {@link String}
     */
    public String getPassword() {
        if (txtPassword != null && txtPassword.getText() != null) {
            // The password is returned untrimmed, because spaces may be part of it.
            return txtPassword.getText().toString();
        } else {
            throw new IllegalArgumentException("User password is null");
        }
    }

    void startManualSetupProcess() {
        // The REST check decides between the two setup paths.
        if (isValidForREST(getEmail(), application)) {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            Account account = AccountSetupHelper.manualSetupAccount(getActivity(), getEmail(), getPassword());
            AccountSetupSelectAccountTypeActivity.actionSelectAccountType(getActivity(), account, false);
        }


        // Finishing the activity is the same on both paths, so the login screen does not remain on
        // the back stack.
        getActivity().finish();
    }

    /**
     * Returns false for an empty address, an address without '@', an unknown provider or any
     * exception, which is logged.
     */
    protected boolean isValidForREST(String email, Context context) {
        boolean restAccount = false;
        try {
            if (!TextUtils.isEmpty(email) && email.contains("@")) {
                int at = email.indexOf('@');
                String domain = at > -1 ? email.substring(at + 1) : email;
                Provider provider = AccountProviderDetector.findProviderForDomainOnThread(domain, context);
                if (provider != null) {
                    restAccount = isRestURI(provider.getIncomingUriTemplate());
                }
            }
        } catch (Exception e) {
            Timber.e(e, "isValidForREST error");
        }
        return restAccount;
    }

    protected boolean isRestURI(URI incomingUriTemplate) {
        // A scheme such as "rest" or any other starting with "rest" counts, while "imap" or a
        // missing scheme does not.
        return incomingUriTemplate != null && incomingUriTemplate.getScheme() != null && incomingUriTemplate.getScheme().startsWith("rest");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated has assigned the views, so the button state matches any
        // restored text.
        validateFields();
        // Registration is paired with the unregister in onPause, so events arrive only while the
        // fragment is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Validate user input and enable the manual setup button for a valid email address.
     *
     * @return true if validation has been successfully completed
     */
    private boolean validateFields() {
        boolean isValid = false;
        String email = getEmail();

        // Decision table: an invalid email disables the button; a valid email with an empty
        // password enables it but returns false; a valid email with a password enables it and
        // returns true.
        if (!EmailAddressValidator.isValidAddressOnly(email)) {
            manualSetupButton.setEnabled(false);
        } else if (getPassword().length() <= 0) {
            manualSetupButton.setEnabled(true);
        } else {
            manualSetupButton.setEnabled(true);
            isValid = true;
        }
        return isValid;
    }

    public void showLoginHelper() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        // Any dialog already shown under this tag is removed in the same transaction, so only one
        // copy is ever visible.
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("DeveloperDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        // Adding to the back stack makes the back button close the dialog instead of leaving the
        // screen.
        ft.addToBackStack(null);

        // Create and show the dialog.
        DeveloperDialog newFragment = DeveloperDialog.newInstance(this);
        // show() adds the dialog under the tag and commits the transaction built above.
        newFragment.show(ft, "DeveloperDialog");
    }

    /**
     * Not sticky, so events posted while the fragment is paused are not delivered later.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onEvent(FillLoginForm event) {
        // Fills the form only when both values are present; setting the text fires the watchers
        // and revalidates the form.
        if (event.getUserEmail() != null && event.getUserPw() != null) {
            txtEMail.setText(event.getUserEmail());
            txtPassword.setText(event.getUserPw());
        }
    }
}
