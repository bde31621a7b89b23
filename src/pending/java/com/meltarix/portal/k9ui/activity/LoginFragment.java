/*
 * Sets up the login form from views in the host activity. It keeps the login and manual-setup
 * buttons enabled only while the entered address, and for login the password, pass validation.
 * getEmail builds the full address either from the long field or from the short field plus the
 * domain chosen in the spinner. startSetupProcess checks the network, asks LoginActivity to show
 * the progress dialog, and runs AccountSetupController.autoSetupAccount on a new thread. That
 * thread sends its exceptions to whatever LoginActivity the retained fragment is attached to at
 * that moment. Because the fragment is retained, onActivityCreated runs again for each new
 * activity and fetches the views again.
 */
package com.meltarix.portal.k9ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.R;
import com.melletix.k9.activity.setup.AccountSetupAccountType;
import com.melletix.k9.activity.setup.AccountSetupHelper;
import com.melletix.k9.activity.setup.AccountSetupNamesHelper;
import com.melletix.k9.mail.CertificateValidationException;
import com.meltarix.portal.android.lib.email.EmailAddressValidator;
import com.meltarix.portal.android.lib.util.NetworkUtils;
import com.meltarix.portal.k9ui.accountsetup.AccountSetupController;
import com.meltarix.portal.k9ui.accountsetup.AutomaticAccountSetupException;

public class LoginFragment extends Fragment {

    /**
     * View references from the activity's layout, assigned in onActivityCreated; they are null
     * before it runs, so no method that reads them may run earlier.
     */
    private TextView errorMessage;
    private EditText emailShort;
    private EditText emailLong;
    private EditText name;
    private EditText password;
    private Spinner emailDomainSpinner;
    private CheckBox syncContacts;
    private Button loginButton;
    private Button manualSetupButton;
    private TextView forgottenPasswordText;
    private TextView registerText;

    public LoginFragment() {
        // Retained so the setup thread's calls to getActivity() on this instance reach the current
        // activity after a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are found through the activity rather than this fragment's own view, so these ids
        // must be unique across the whole activity layout.
        Spinner domainSpinner = (Spinner) getActivity().findViewById(R.id.domainSpinner);
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                getActivity(), R.array.login_domains, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        domainSpinner.setAdapter(adapter);
        emailShort = (EditText) getActivity().findViewById(R.id.emailText);
        name = (EditText) getActivity().findViewById(R.id.nameText);
        emailLong = (EditText) getActivity().findViewById(R.id.emailFullText);
        password = (EditText) getActivity().findViewById(R.id.passwdText);
        syncContacts = (CheckBox) getActivity().findViewById(R.id.create_sync_service);
        forgottenPasswordText = (TextView) getActivity().findViewById(R.id.forgotPasswordText);
        registerText = (TextView) getActivity().findViewById(R.id.registerText);

        // The link texts are HTML string resources; tapping one opens the URL from a separate
        // string resource with ACTION_VIEW.
        forgottenPasswordText.setText(Html.fromHtml(getActivity().getText(R.string.login_forgotten_password).toString()));
        registerText.setText(Html.fromHtml(getActivity().getText(R.string.login_register).toString()));

        forgottenPasswordText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = getActivity().getText(R.string.loginForgottenPasswordUrl).toString();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String url = getActivity().getText(R.string.loginRegisterUrl).toString();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        // When a URL resource is empty, its link is hidden, so either link can be switched off in
        // resources alone.
        if (getActivity().getText(R.string.loginForgottenPasswordUrl).length() <= 0) {
            forgottenPasswordText.setVisibility(View.GONE);
        }
        if (getActivity().getText(R.string.loginRegisterUrl).length() <= 0) {
            registerText.setVisibility(View.GONE);
        }

        AccountSetupNamesHelper namesHelper = AccountSetupNamesHelper.getInstance();
        // Hidden when more than one account exists; otherTLDSelected, called at the end of this
        // method, also unchecks and hides it.
        if (namesHelper.getAccountCount(getActivity()) > 1) {
            syncContacts.setVisibility(View.GONE);
        }
        emailDomainSpinner = (Spinner) getActivity().findViewById(R.id.domainSpinner);
        errorMessage = (TextView) getActivity().findViewById(R.id.errorMessageText);
        domainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Only the last spinner entry switches to the long field; with 4 entries, position
                // 3 does this and positions 0 to 2 do nothing here.
                if (adapter.getCount() - 1 == pos) {
                    otherTLDSelected();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        loginButton = (Button) getActivity().findViewById(R.id.loginButton);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startSetupProcess();
            }
        });

        manualSetupButton = (Button) getActivity().findViewById(R.id.manualSetupButton);
        manualSetupButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startManualSetupProcess();
            }
        });

        // Any change to the password, short address or long address rechecks the button states;
        // the name field is not watched.
        TextWatcher validatorWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                validateFields();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        password.addTextChangedListener(validatorWatcher);
        emailShort.addTextChangedListener(validatorWatcher);
        emailLong.addTextChangedListener(validatorWatcher);

        // Called unconditionally, so the form always starts with the long address field shown and
        // the short-field container hidden.
        otherTLDSelected();
    }

    String getEmail() {

        String email = emailLong.getText().toString();
        if (email.length() <= 0) {
            String input = emailShort.getText().toString();
            if (input.contains("@")) {
                if (input.endsWith("@")) {
                    email = input + emailDomainSpinner.getSelectedItem();
                } else {
                    email = input;
                }
            } else {
                email = input + "@" + emailDomainSpinner.getSelectedItem();
            }
        } else {//this is the long version
            if (((K9) getActivity().getApplication()).hasDefaultTLDomain()) {
                if (!email.contains("@")) {
                    email = email + "@" + emailDomainSpinner.getSelectedItem();
                }
            }
        }
        return email;
    }

    String getPassword() {
        return password.getText().toString();
    }

    /**
     * Each attempt uses a new controller. Without a network connection it only shows a toast and
     * starts nothing.
     */
    void startSetupProcess() {
        hideErrorMessage();
        final AccountSetupController setupController = new AccountSetupController();

        if (!NetworkUtils.hasActiveNetworkConnection(getActivity())) {
            Toast.makeText(getActivity(), R.string.error_unable_to_connect, Toast.LENGTH_LONG).show();
        } else {
            // Disabled so the user cannot start a second run; showErrorMessage or the progress
            // dialog's onDismiss enables it again.
            loginButton.setEnabled(false);
            ((LoginActivity) getActivity()).showProgressDialog(setupController);
            // The address and the current activity are read on the UI thread before the worker
            // starts; the activity passed to autoSetupAccount stays the one from this moment.
            final String emailF = getEmail();
            final LoginActivity activityF = (LoginActivity) getActivity();
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        setupController.autoSetupAccount(emailF, getPassword(), activityF);
                    } catch (CertificateValidationException e) {
                        // Errors go to the activity the fragment is attached to now: the fragment
                        // is retained, so after a rotation that is the new activity. With none
                        // (closed), the error is not shown.
                        LoginActivity activity = (LoginActivity) getActivity();
                        if (activity != null) {
                            activity.handleCertificateException(e);
                        }

                    } catch (AutomaticAccountSetupException e) {
                        LoginActivity activity = (LoginActivity) getActivity();
                        if (activity != null) {
                            activity.handleAutomaticAccountSetupException(e, setupController);
                        }
                    }
                }
            }).start();

        }
    }

    /**
     * Skips detection: builds an account from the typed values, opens account-type selection, and
     * finishes the login activity, so going back from there does not return to this form.
     */
    void startManualSetupProcess() {
        hideErrorMessage();
        Account account = AccountSetupHelper.manualSetupAccount(getActivity(), getEmail(), getPassword(), true);
        AccountSetupAccountType.actionSelectAccountType(getActivity(), account, true);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the button states in line with field text restored while the fragment was away.
        validateFields();
    }

    /**
     * Also re-enables login so the user can retry; LoginActivity calls this on failure paths.
     */
    public void showErrorMessage(String message) {
        errorMessage.setText(message);
        errorMessage.setVisibility(View.VISIBLE);
        loginButton.setEnabled(true);
    }

    public void hideErrorMessage() {
        errorMessage.setVisibility(View.GONE);
    }

    private void validateFields() {

        String email = getEmail();
        if (email.length() > 5 && EmailAddressValidator.EMAIL_ADDRESS_PATTERN.matcher(email).matches()) {
            if (getPassword().length() <= 0) {
                loginButton.setEnabled(false);
                manualSetupButton.setEnabled(true);
            } else {
                loginButton.setEnabled(true);
                manualSetupButton.setEnabled(true);
            }
        } else {
            loginButton.setEnabled(false);
            manualSetupButton.setEnabled(false);
        }

    }

    protected void otherTLDSelected() {
        getActivity().findViewById(R.id.emailContainter).setVisibility(View.GONE);
        emailLong.setVisibility(View.VISIBLE);
        syncContacts.setChecked(false);
        syncContacts.setVisibility(View.GONE);
        if (emailShort.getText().length() > 0) {
            if (!emailShort.getText().toString().contains("@")) {
                emailLong.setText(emailShort.getText() + "@");
            } else {
                emailLong.setText(emailShort.getText());
            }
        }
        emailLong.requestFocus();
    }
}
