/*
 * Shows the welcome screen, whose only action is to start the registration activity class injected
 * under the RegistrationActivity qualifier. The register button starts hidden and becomes visible
 * only when initialize is called. In onResume that call goes through a FragmentInitializer, which
 * is the attached context, the parent fragment, or one passed to setFragmentInitializer. Tapping
 * the terms text opens the legal note link in a browser, and a snackbar appears if no app can open
 * it. Pending analytics data is sent on pause.
 */
package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.meltarix.portal.mobilemessenger.gateway.AnalyticsTrackerInstance;
import com.meltarix.portal.mobilemessenger.library.R;
import com.meltarix.portal.mobilemessenger.library.communication.FragmentInitializer;
import com.meltarix.portal.mobilemessenger.library.communication.InitializableFragment;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.di.qualifiers.RegistrationActivity;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import javax.inject.Inject;

/**
 * This welcome fragment does not check or load data - it just redirects you to the registration.
 * <p/>
 * In case you want to use this Fragment directly, you will want to call setFragmentInitializer
 * or alternatively implement the FragmentInitializer on your Activity or the parent fragment.
 */
public class WelcomeFragmentSimple extends Fragment implements View.OnClickListener, InitializableFragment {

    public static final String TAG = "WelcomeFragment";
    protected static final String LOG_TAG = "WelcomeFragment";
    /**
     * These view fields are bound in onViewCreated. initialize dereferences them, so it must run
     * only after the view exists, which holds for the call from onResume.
     */
    TextView mainWelcomeTosText;
    TextView textViewCheckingText;
    ProgressBar progressBarChecking;
    Button buttonRegister;
    View actionbarMock;
    @RegistrationActivity
    @Inject
    Class<? extends AppCompatActivity> registrationActivity;
    /**
     * Stays null when neither the context nor the parent fragment implements FragmentInitializer
     * and the setter was never called. In that case onResume skips initialization and the register
     * button stays hidden.
     */
    private FragmentInitializer fragmentInitializer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before startRegistration reads registrationActivity.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An implementing context takes precedence over the parent fragment. If neither matches,
        // an initializer set earlier through setFragmentInitializer is kept.
        if (context instanceof FragmentInitializer) {
            this.fragmentInitializer = (FragmentInitializer) context;
        } else if (getParentFragment() != null && getParentFragment() instanceof FragmentInitializer) {
            this.fragmentInitializer = (FragmentInitializer) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a cloned inflater applies the theme from Utils.getThemedContext to the
        // whole layout.
        Context themedContext = Utils.getThemedContext(getActivity());
        inflater = inflater.cloneInContext(themedContext);
        return inflater.inflate(R.layout.fragment_welcome, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        buttonRegister = (Button) view.findViewById(R.id.messenger_module_register);
        progressBarChecking = (ProgressBar) view.findViewById(R.id.check_existing_account);
        textViewCheckingText = (TextView) view.findViewById(R.id.check_existing_account_text);
        mainWelcomeTosText = (TextView) view.findViewById(R.id.main_welcome_tos);

        initTermsAndConditionsText();

        // The button stays hidden until initialize runs, so registration cannot start before the
        // initializer has been consulted.
        buttonRegister.setVisibility(View.GONE);

        buttonRegister.setOnClickListener(this);

        actionbarMock = view.findViewById(R.id.actionbar_mock);
        // isMockActionbar returns false as written, so the mock bar is hidden unless a subclass
        // overrides that method.
        actionbarMock.setVisibility(isMockActionbar() ? View.VISIBLE : View.GONE);

        if ("msngr".equals("gmx")) {
            AnalyticsTrackerInstance.trackPI("onboarding");
        }
    }

    @Override
    public void initialize() {
        // Safe to call repeatedly, since it only sets visibilities; onResume calls it again on
        // every resume.
        progressBarChecking.setVisibility(View.GONE);
        textViewCheckingText.setVisibility(View.GONE);
        buttonRegister.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.messenger_module_register) {
            startRegistration();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.fragmentInitializer != null) {
            // Runs on every resume, so the initializer is consulted each time the fragment returns
            // to the foreground.
            this.fragmentInitializer.initialize(this);
        }
    }

    /**
     * Compares two fixed strings and returns false; subclasses can override it to show the mock
     * action bar.
     */
    protected boolean isMockActionbar() {
        return "msngr".equals("gmx");
    }

    /**
     * Sets the FragmentInitializer that is asked to initialize this fragment on resume.
     *
     * @param fragmentInitializer
     */
    void setFragmentInitializer(FragmentInitializer fragmentInitializer) {
        this.fragmentInitializer = fragmentInitializer;
    }

    private void startRegistration() {
        // Starts the injected activity class with no extras.
        startActivity(new Intent(getContext(), registrationActivity));
    }

    private void initTermsAndConditionsText() {
        if (mainWelcomeTosText != null) {
            final WelcomeFragmentSimple fragment = this;
            // The listener is attached only when the layout contains the terms text view.
            mainWelcomeTosText.setOnClickListener(view -> {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(fragment.getString(R.string.registration_legalNoteLink)));
                    fragment.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app can handle ACTION_VIEW for the legal note
                    // link.
                    Snackbar.make(fragment.getView(), R.string.msg_welcome_no_browser_installed, Snackbar.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onPause() {
        // Sends pending analytics data before the fragment pauses.
        AnalyticsTrackerInstance.forceSend();
        super.onPause();
    }
}
